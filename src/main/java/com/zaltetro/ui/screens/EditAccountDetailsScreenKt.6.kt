package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.LoanPurpose
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.util.TextFieldValueValidations

@Composable
fun EditPersonalAccountDetails(account: AccountsDto,
                               loanPurpose: MutableState<TextFieldValue>,
                               saveDetailsClicked: (Boolean) -> Unit,
                               dismissClicked: () -> Unit) {
    // Starts true so no error shows before the user has picked anything or pressed Save.
    var isValidLoanPurpose = remember { mutableStateOf(true) }
    // Runs on every recomposition and only ever sets true, so picking a purpose clears an error
    // left by a failed Save; only Save can set it false.
    if (loanPurpose.value.text.isNotBlank()) {
        isValidLoanPurpose.setLoanPurposeValid(true)
    }
    GenericSpinnerTextField(
        value = loanPurpose,
        isValid = isValidLoanPurpose.isLoanPurposeValid(),
        items = LoanPurpose.entries.map { it.displayName },
        label = "Loan purpose",
        errorMessage = "Please select a loan purpose.",
    )

    HorizontalDivider(
        modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Save",
        onClick = {
            isValidLoanPurpose.setLoanPurposeValid(loanPurpose.value.text.isNotBlank())
            saveDetailsClicked(isValidLoanPurpose.isLoanPurposeValid())
        }
    )
    SecondaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Cancel",
        onClick = {
            dismissClicked()
        }
    )
}

/**
 * These helpers only read or write the flag; any MutableState<Boolean> works.
 */
private fun MutableState<Boolean>.isLoanPurposeValid() = this.value
private fun MutableState<Boolean>.setLoanPurposeValid(isValid: Boolean) {
    this.value = isValid
}

@Composable
fun EditStudentAccountDetails(account: AccountsDto,
                               schoolName: MutableState<TextFieldValue>,
                              highestDegreeObtained: MutableState<TextFieldValue>,
                               saveDetailsClicked: (Boolean) -> Unit,
                               dismissClicked: () -> Unit) {
    val isValidSchoolName = remember { mutableStateOf(true) }
    val isValidDegree = remember { mutableStateOf(true) }
    GenericTextField(
        value = schoolName.value,
        modifier = Modifier.fillMaxWidth(),
        isValid = isValidSchoolName.isSchoolNameValid(),
        label = "School Name",
        errorMessage = "Please enter a valid school name",
        onValueChanged = { value ->
            schoolName.value = value
            isValidSchoolName.setSchoolNameValid(schoolName.value.text.isNotBlank())
        },
        onTouched = {
            isValidSchoolName
                .setSchoolNameValid(TextFieldValueValidations.isValidName(schoolName.value.text))
        }
    )
    // Same as the loan purpose flag: a chosen degree clears an earlier error, and only Save can
    // raise it.
    if (highestDegreeObtained.value.text.isNotBlank()) {
        isValidDegree.setDegreeValid(true)
    }

    GenericSpinnerTextField(
        value = highestDegreeObtained,
        isValid = isValidDegree.isDegreeValid(),
        items = stringArrayResource(id = R.array.degree_acquired).toList(),
        label = "Highest degree obtained",
        errorMessage = "Please select the highest degree obtained.",
    )

    HorizontalDivider(
        modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Save",
        onClick = {
            isValidSchoolName.setSchoolNameValid(TextFieldValueValidations.isValidName(schoolName.value.text))
            isValidDegree.setDegreeValid(highestDegreeObtained.value.text.isNotBlank())
            saveDetailsClicked(isValidDegree.isDegreeValid() && isValidSchoolName.isSchoolNameValid())
        }
    )
    SecondaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Cancel",
        onClick = {
            dismissClicked()
        }
    )
}

private fun MutableState<Boolean>.isSchoolNameValid() = this.value
private fun MutableState<Boolean>.setSchoolNameValid(isValid: Boolean) {
    this.value = isValid
}

private fun MutableState<Boolean>.isDegreeValid() = this.value
private fun MutableState<Boolean>.setDegreeValid(isValid: Boolean) {
    this.value = isValid
}
