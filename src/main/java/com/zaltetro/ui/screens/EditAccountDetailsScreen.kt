package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.Auto
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.RadioGroupYesNoComposable
import com.zaltetro.ui.components.SecondaryButton

@Preview(showBackground = true)
@Composable
fun EditAccountDetailsScreenPreview() {
    val auto = Auto(items = emptyList(), automobile = "Automobile")
    val accountDto = AccountsDto(
        subType = "auto",
        auto = auto,
    )

    // Every state starts empty, false or as an empty list, so the preview shows the screen with
    // nothing entered.
    EditAccountDetailsScreenContent(
        accountDto,
        remember { mutableStateOf(false) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(false) },
        remember { mutableStateListOf() },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(TextFieldValue("")) },
        remember { mutableStateOf(false) },
        remember { mutableStateOf(false) },
        remember { mutableStateListOf() },
        remember { mutableStateListOf() },
        remember { mutableStateListOf() },
        remember { mutableStateListOf() },
        {},
        {},
        {},
        {},
        {},
        {},
    )
}

@Composable
fun EditCreditCardAccountDetails(
    account: AccountsDto,
    isPaidOffMonthly: MutableState<Boolean?>,
    saveDetailsClicked: (paidMonthly: Boolean) -> Unit,
    dismissClicked: () -> Unit,
) {

    // Starts as true, so an untouched form reports true. Save sends this value, not
    // isPaidOffMonthly, to the callback.
    val purchaseState = remember {
        mutableStateOf(true)
    }
    // -1 means no answer has been seen yet. The null branch below leaves it alone, so it never
    // goes back to -1 once an answer has appeared.
    var selectOption by remember { mutableIntStateOf(-1) }

    // Radio index of the current answer: 0 for yes, 1 for no
    when (isPaidOffMonthly.value == null) {
        false -> {
            // The !! cannot throw here, because this branch runs only when the value is non-null.
            selectOption = if (isPaidOffMonthly.value!!) {
                0
            } else {
                1
            }
        }
        true -> {

        }
    }

    // This runs on every composition. While an answer exists, it sets purchaseState back to true,
    // which also re-enables Yes.
    if(selectOption!=-1) setPaidOffSelection(purchaseState,true)

    RadioGroupYesNoComposable(
        modifier = Modifier.padding(top = 15.dp),
        description = "Do you pay off this card monthly.?",
        selectedOption =isPaidOffMonthly.value,
        yesEnabled = readPaidOffFlag(purchaseState),
        updateEnabledState = {
            isPaidOffMonthly.value  = it
            setPaidOffSelection(purchaseState,it)
        }
    )

    HorizontalDivider(modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    // Save copies purchaseState back into isPaidOffMonthly before calling back, so a null answer
    // is stored as true.
    PrimaryButton(modifier = Modifier.fillMaxWidth(), text = "Save", action = { isPaidOffMonthly.value = readPaidOffFlag(purchaseState)
        saveDetailsClicked(readPaidOffFlag(purchaseState))
    })

    SecondaryButton(
        modifier = Modifier.fillMaxWidth(), text ="Cancel" , action = {dismissClicked()})
}

private fun readPaidOffFlag(purchaseState: MutableState<Boolean>): Boolean {
    return purchaseState.value
}

private fun setPaidOffSelection(
    purchaseState: MutableState<Boolean>,
    value: Boolean
) {
    purchaseState.value = value
}
