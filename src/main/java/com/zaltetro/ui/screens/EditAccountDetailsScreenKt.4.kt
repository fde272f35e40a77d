package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.accounts.MortgageTerm
import com.zaltetro.repositories.dto.accounts.PropertyType
import com.zaltetro.repositories.dto.accounts.PropertyUse
import com.zaltetro.ui.components.CurrencyTextField
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericZipCodeTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.RadioGroupYesNoComposable
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.prependDollarSign

/**
 * Form for editing a mortgage account. Field values live in caller-owned states that this
 * composable writes directly. Most validity flags are local, so they reset when the composable
 * leaves composition.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditMortgageAccountDetails(monthlyPayment: MutableState<TextFieldValue>, streetAddress: MutableState<TextFieldValue>,
                               city: MutableState<TextFieldValue>, state: MutableState<TextFieldValue>, zipcode: MutableState<TextFieldValue>,
                               isInvalidZip: MutableState<Boolean>, pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>,
                               propertyType: MutableState<TextFieldValue>, propertyUse: MutableState<TextFieldValue>, selfReportedValue: MutableState<TextFieldValue>,
                               escrowPayment: MutableState<TextFieldValue>, loanTerm: MutableState<TextFieldValue>, isVaLoan: MutableState<Boolean>,
                               onPlaceClick: (AutoCompletePrediction) -> Unit, onStreetAddressValueChange: (TextFieldValue) -> Unit,
                               lookupZipCode: () -> Unit, saveDetailsClicked: (Boolean) -> Unit, dismissClicked: () -> Unit) {
    // Remembering the passed state keeps the same object, so setting isZipInvalid also updates the
    // caller's isInvalidZip.
    var isZipInvalid by remember { isInvalidZip }
    var isInvalidStreetAddress by remember { mutableStateOf(false) }
    var isInvalidCityState by remember { mutableStateOf(false) }
    var isEditingCityState by remember { mutableStateOf(false) }
    var isValidPropertyUse by remember { mutableStateOf(true) }
    var isValidPropertyType by remember { mutableStateOf(true) }
    var isValidSelfReportedValue by remember { mutableStateOf(true) }
    var isValidEscrowPayment by remember { mutableStateOf(true) }
    var isValidLoanTerm by remember { mutableStateOf(true) }
    var isValidVaLoan by remember { mutableStateOf(true) }

    // The spinners take no change callback, so a missing-selection error is cleared here on
    // recomposition once a value is present. Only Save sets these flags to false.
    if (propertyType.value.text.isNotBlank()) {
        isValidPropertyType = true
    }

    if (propertyUse.value.text.isNotBlank()) {
        isValidPropertyUse = true
    }

    if (loanTerm.value.text.isNotBlank()) {
        isValidLoanTerm = true
    }

    Column {
        CurrencyTextField(Modifier.fillMaxWidth(), escrowPayment.value, isValidEscrowPayment,
            label = "Monthly Escrow Payment", errorMessage = "Please enter valid amount.",
            onValueChange = {
                escrowPayment.value = it
                isValidEscrowPayment = true
            },
            onFocusChanged = {
                if (!it.isFocused) {
                    // Losing focus flags the field only when it is blank. The amount itself is not
                    // checked here.
                    isValidEscrowPayment = escrowPayment.value.text.isNotBlank()
                }
            })

        Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
            Text("Calculated Total Monthly Payment:", modifier = Modifier.weight(1f, fill = false),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoRegular)

            // Blank or unparsable text counts as zero, so the total still shows while one field is
            // empty. For example, escrow "250.50" plus monthly "1200" gives 1450.5.
            val escrowAmount = escrowPayment.value.text.toDoubleOrNull() ?: 0.0
            val monthlyAmount = monthlyPayment.value.text.toDoubleOrNull() ?: 0.0
            // "-" is shown whenever prependDollarSign returns null.
            val combinedAmount = prependDollarSign(escrowAmount + monthlyAmount) ?: "-"

            Text(combinedAmount, modifier = Modifier.padding(start = 5.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoBold)
        }

        // The options are display names, so loanTerm holds display text rather than an enum name.
        GenericSpinnerTextField(modifier = Modifier.padding(top = 20.dp), selectedValue = loanTerm,
            isValid = isValidLoanTerm, options = MortgageTerm.entries.map { it.displayName },
            label = "Loan Term", errorMessage = "Please select a loan term")

        RadioGroupYesNoComposable(Modifier.padding(top = 20.dp), "Is this a VA loan.?", isVaLoan.value,
            isValid = isValidVaLoan,
            onSelectionChanged = {
                isVaLoan.value = it
                isValidVaLoan = true
            })
    }

    HorizontalDivider(modifier = Modifier.padding(top = 15.dp))

    Text("Property details", color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = DmSerif400, textAlign = TextAlign.Center, lineHeight = 1.1.em)

    // The suggestion menu is open while there are address predictions to pick from
    ExposedDropdownMenuBox(expanded = pickupLocationPlaces.isNotEmpty(),
        onExpandedChange = { pickupLocationPlaces.clear() }) {
        // The field only displays streetAddress. Storing the typed text is left to
        // onStreetAddressValueChange.
        OutlinedTextField(value = streetAddress.value,
            onValueChange = {
                isInvalidStreetAddress = false
                onStreetAddressValueChange(it)
            },
            modifier = Modifier.fillMaxWidth(),
            isError = isInvalidStreetAddress)

        // The menu stays open exactly while predictions exist. Clearing the list is what closes
        // it, and picking a place does not clear it here.
        ExposedDropdownMenu(expanded = pickupLocationPlaces.isNotEmpty(),
            onDismissRequest = { pickupLocationPlaces.clear() }) {
            pickupLocationPlaces.forEach { place ->
                DropdownMenuItem(onClick = { onPlaceClick(place) }) {
                    Text(place.description)
                }
            }
        }
    }

    Column {
        // Each edit clears city and state before calling lookupZipCode, so an older result is
        // dropped. If the lookup fills them synchronously, reversing this order would erase the
        // new values.
        GenericZipCodeTextField(Modifier.fillMaxWidth(), zipcode.value, !isZipInvalid, "Zip Code",
            onValueChange = {
                zipcode.value = it
                isZipInvalid = false
                city.value = TextFieldValue("")
                state.value = TextFieldValue("")
                lookupZipCode()
            },
            onFocusChanged = {
                if (!it.isFocused) {
                    // Losing focus flags the zip code only when it is blank.
                    isZipInvalid = zipcode.value.text.isBlank()
                }
            },
            onValueFormatted = { zipcode.value = it })

        // City and state are shown read-only once the zip code lookup filled them in
        AnimatedVisibility(visible = city.value.text.isNotBlank() && state.value.text.isNotBlank() && !isEditingCityState,
            enter = fadeIn(), exit = fadeOut()) {
            // Tapping switches to editable fields. isEditingCityState is never set back to false
            // here, so this text stays hidden afterwards.
            Text(text = city.value.text + ", " + state.value.text,
                modifier = Modifier.clickable { isEditingCityState = true })
        }
    }

    AnimatedVisibility(visible = isEditingCityState, enter = fadeIn()) {
        Column {
            // City and state share one error flag, so editing either clears the error on both.
            // Save sets the flag from city alone.
            OutlinedTextField(value = city.value,
                onValueChange = {
                    city.value = it
                    isInvalidCityState = false
                },
                modifier = Modifier.fillMaxWidth(),
                isError = isInvalidCityState)

            OutlinedTextField(value = state.value,
                onValueChange = {
                    state.value = it
                    isInvalidCityState = false
                },
                modifier = Modifier.fillMaxWidth(),
                isError = isInvalidCityState)
        }
    }

    GenericSpinnerTextField(selectedValue = propertyUse, isValid = isValidPropertyUse,
        options = PropertyUse.entries.map { it.displayName },
        label = "Property Use", errorMessage = "Please select a property use")

    GenericSpinnerTextField(selectedValue = propertyType, isValid = isValidPropertyType,
        options = PropertyType.entries.map { it.displayName },
        label = "Property Type", errorMessage = "Please select a property type")

    Text("Home value", color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = DmSerif400, textAlign = TextAlign.Center, lineHeight = 1.1.em)

    CurrencyTextField(Modifier.fillMaxWidth(), selfReportedValue.value, isValidSelfReportedValue,
        label = "Self Reported Value", errorMessage = "Please enter valid amount.",
        onValueChange = {
            selfReportedValue.value = it
            isValidSelfReportedValue = true
        },
        onFocusChanged = {
            if (!it.isFocused) {
                isValidSelfReportedValue = selfReportedValue.value.text.isNotBlank()
            }
        })

    // Every flag is recomputed before checking, so all empty fields show their errors together
    // rather than only the first.
    PrimaryButton(Modifier.fillMaxWidth(), "Save",
        onClick = {
            isInvalidStreetAddress = streetAddress.value.text.isBlank()
            isZipInvalid = zipcode.value.text.isBlank()
            isInvalidCityState = city.value.text.isBlank()
            isValidLoanTerm = loanTerm.value.text.isNotBlank()
            isValidEscrowPayment = escrowPayment.value.text.isNotBlank()
            isValidSelfReportedValue = selfReportedValue.value.text.isNotBlank()
            isValidPropertyType = propertyType.value.text.isNotBlank()
            isValidPropertyUse = propertyUse.value.text.isNotBlank()
            isValidVaLoan = isVaLoan.value != null

            val isValid = !isInvalidStreetAddress && !isZipInvalid && !isInvalidCityState && isValidLoanTerm &&
                    isValidEscrowPayment && isValidSelfReportedValue && isValidPropertyType && isValidPropertyUse &&
                    isValidVaLoan
            if (isValid) {
                // Reached only when isValid is true, so the argument is always true.
                saveDetailsClicked(isValid)
            }
        })

    SecondaryButton(Modifier.fillMaxWidth(), "Cancel",
        onClick = { dismissClicked() })
}
