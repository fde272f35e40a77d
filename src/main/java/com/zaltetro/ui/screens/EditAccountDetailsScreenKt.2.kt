package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.accounts.vehicle.Make
import com.zaltetro.repositories.dto.accounts.vehicle.Model
import com.zaltetro.repositories.dto.accounts.vehicle.VehicleTrimResponseDto
import com.zaltetro.ui.components.CurrencyTextField
import com.zaltetro.ui.components.InterestRateTextField
import com.zaltetro.ui.components.ShimmerForAccountDetails
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource
import java.util.regex.Pattern

// Edit form for one account: the shared interest rate and monthly payment fields,
// followed by the detail section for the account's type.
@Composable
fun EditAccountDetailsScreenContent(
    dto: AccountsDto,
    showShimmerForEditDetails: MutableState<Boolean>,
    interestRate: MutableState<TextFieldValue>,
    monthlyPayment: MutableState<TextFieldValue>,
    loanPurpose: MutableState<TextFieldValue>,
    schoolName: MutableState<TextFieldValue>,
    highestDegreeObtained: MutableState<TextFieldValue>,
    autoType: MutableState<TextFieldValue>,
    autoYear: MutableState<TextFieldValue>,
    autoMake: MutableState<TextFieldValue>,
    autoModel: MutableState<TextFieldValue>,
    autoTrim: MutableState<TextFieldValue>,
    autoMileage: MutableState<TextFieldValue>,
    autoCondition: MutableState<TextFieldValue>,
    isCurrentlyOwned: MutableState<Boolean>,
    autoCategory: MutableState<TextFieldValue>,
    streetAddress: MutableState<TextFieldValue>,
    city: MutableState<TextFieldValue>,
    state: MutableState<TextFieldValue>,
    zipcode: MutableState<TextFieldValue>,
    isInvalidZipcode: MutableState<Boolean>,
    pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>,
    propertyType: MutableState<TextFieldValue>,
    propertyUse: MutableState<TextFieldValue>,
    selfReportedValue: MutableState<TextFieldValue>,
    escrowPayment: MutableState<TextFieldValue>,
    loanTerm: MutableState<TextFieldValue>,
    isVaLoan: MutableState<Boolean>,
    isPaidOffMonthly: MutableState<Boolean>,
    autoMobileYearNames: List<Int>,
    autoMobileMakes: List<Make>,
    autoMobileModels: List<Model>,
    autoMobileTrims: List<VehicleTrimResponseDto>,
    updateAutomobileLists: () -> Unit,
    saveDetailsClicked: (String) -> Unit,
    dismissClicked: (String) -> Unit,
    onPlaceClick: (AutoCompletePrediction) -> Unit,
    onStreetAddressValueChange: (TextFieldValue) -> Unit,
    lookupZipCode: () -> Unit
) {
    // These fixed labels are passed to the save and dismiss callbacks so the caller can tell which
    // action fired. They are remembered so each recomposition passes the same instance.
    val saveDto = remember { "Save" }
    val cancelDto = remember { "Cancel" }
    // The bottom padding matches the bottom navigation bar height, so the last field can scroll
    // clear of the bar.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
            .padding(
                start = 20.dp,
                top = 30.dp,
                end = 20.dp,
                bottom = dimensionResource(R.dimen.bottom_navigation_bar_height)
            ),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // While the shimmer is shown, it replaces the whole form, including the title and shared
        // fields.
        if (showShimmerForEditDetails.value) {
            ShimmerForAccountDetails(getShimmerBrush())
        } else {
            // These flags are remembered inside the non-shimmer branch, so they reset to true (no
            // error shown) whenever the shimmer is shown and then hidden again.
            val interestRateState = remember { mutableStateOf(true) }
            val monthlyPaymentState = remember { mutableStateOf(true) }

            /* Main Title Text */
            Text(
                text = "${dto.accountTypeLabel} details",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = dmSerif400,
                textAlign = TextAlign.Center,
                lineHeight = 1.1.em
            )

            /* Interest Rate Field */
            InterestRateTextField(
                modifier = Modifier.fillMaxWidth(),
                interestRate = interestRate.value,
                isInputValid = interestRateState.value,
                labelText = "Interest Rate",
                maxLength = if (dto.type == "mortgage") 7 else 6,
                errorText = "Please enter a valid interest rate",
                onValueChange = { value ->
                    interestRate.value = value
                    interestRateState.value = if (value.text.isEmpty()) {
                        // An empty field counts as valid while typing. Emptiness is checked only
                        // when Save is pressed.
                        true
                    } else {
                        // Any text Kotlin can parse as a double is accepted. For example, "3.5"
                        // and ".5" pass, but "3.5%" fails.
                        value.text.toDoubleOrNull() != null
                    }
                },
                focusListener = { focusState ->
                    interestRateState.value = if (focusState.isFocused) {
                        // Focusing the field clears its error, so the error appears again only
                        // after the user leaves the field with text that fails to parse.
                        true
                    } else {
                        interestRate.value.text.isEmpty() || interestRate.value.text.toDoubleOrNull() != null
                    }
                }
            )

            /* Monthly Payment Field */
            if (dto.type != "creditCard") {
                // Credit card accounts have no monthly payment field. The mortgage label names
                // principal and interest only, and escrow is collected separately.
                CurrencyTextField(
                    modifier = Modifier.fillMaxWidth(),
                    text = monthlyPayment.value,
                    isInputValid = monthlyPaymentState.value,
                    labelText = if (dto.type == "mortgage") "Total Mo. Principal & Interest payment" else "Monthly Payment",
                    errorText = "Please enter valid monthly payment amount.",
                    onValueChange = { value ->
                        monthlyPayment.value = value
                        monthlyPaymentState.value =
                            value.text.isEmpty() || Pattern.matches("^(-)?(0|([1-9](\\d*)))(\\.\\d+)?\$", value.text)
                    },
                    focusListener = { focusState ->
                        if (!focusState.isFocused) {
                            // The pattern allows an optional minus sign, either a lone 0 or digits
                            // without a leading zero, and an optional fraction with at least one
                            // digit. For example, "0.50" and "-12" match, while "012", "12." and
                            // "1,200" do not. Pattern.matches must match the whole text, so the
                            // anchors change nothing.
                            val monthlyPaymentRegex = "^(-)?(0|([1-9](\\d*)))(\\.\\d+)?\$"
                            monthlyPaymentState.value = monthlyPayment.value.text.isEmpty() ||
                                    Pattern.matches(monthlyPaymentRegex, monthlyPayment.value.text)
                        } else monthlyPaymentState.value = true
                    }
                )
            }

            // Types other than the five listed show only the title and shared fields, with no save
            // or dismiss callback wired up.
            when (dto.type) {
                "personal" -> EditPersonalAccountDetails(
                    dto,
                    loanPurpose,
                    { _ ->
                        interestRateState.value = interestRate.value.text.isNotEmpty()
                        // Saving requires both fields to be non-empty. Setting a flag to false
                        // here makes the matching field show its error text, and the save callback
                        // runs only when both flags are true.
                        monthlyPaymentState.value = monthlyPayment.value.text.isNotEmpty()
                        if (interestRateState.value && monthlyPaymentState.value) {
                            saveDetailsClicked(saveDto)
                        }
                    },
                    { dismissClicked(cancelDto) }
                )

                "mortgage" -> EditMortgageAccountDetails(
                    monthlyPayment,
                    streetAddress,
                    city,
                    state,
                    zipcode,
                    isInvalidZipcode,
                    pickupLocationPlaces,
                    propertyType,
                    propertyUse,
                    selfReportedValue,
                    escrowPayment,
                    loanTerm,
                    isVaLoan,
                    onPlaceClick,
                    onStreetAddressValueChange,
                    lookupZipCode,
                    { _ ->
                        interestRateState.value = interestRate.value.text.isNotEmpty()
                        monthlyPaymentState.value = monthlyPayment.value.text.isNotEmpty()
                        if (interestRateState.value && monthlyPaymentState.value) {
                            // Same rule as the personal loan gate: both shared fields must be
                            // non-empty.
                            saveDetailsClicked(saveDto)
                        }
                    },
                    { dismissClicked(cancelDto) }
                )

                "auto" -> EditVehicleAccountDetails(
                    dto,
                    autoType,
                    autoYear,
                    autoMake,
                    autoModel,
                    autoTrim,
                    autoCondition,
                    isCurrentlyOwned,
                    autoCategory,
                    autoMileage,
                    autoMobileYearNames,
                    autoMobileMakes,
                    autoMobileModels,
                    autoMobileTrims,
                    { _ ->
                        interestRateState.value = interestRate.value.text.isNotEmpty()
                        monthlyPaymentState.value = monthlyPayment.value.text.isNotEmpty()
                        if (interestRateState.value && monthlyPaymentState.value) {
                            // Same rule as the personal loan gate: both shared fields must be
                            // non-empty.
                            saveDetailsClicked(saveDto)
                        }
                    },
                    { dismissClicked(cancelDto) },
                    updateAutomobileLists
                )

                "creditCard" -> EditCreditCardAccountDetails(
                    dto,
                    isPaidOffMonthly,
                    { _ ->
                        interestRateState.value = interestRate.value.text.isNotEmpty()
                        // Credit cards gate saving on the interest rate alone, because the monthly
                        // payment field is never shown for that type.
                        if (interestRateState.value) {
                            saveDetailsClicked(saveDto)
                        }
                    },
                    { dismissClicked(cancelDto) }
                )

                "student" -> EditStudentAccountDetails(
                    dto,
                    schoolName,
                    highestDegreeObtained,
                    { _ ->
                        interestRateState.value = interestRate.value.text.isNotEmpty()
                        monthlyPaymentState.value = monthlyPayment.value.text.isNotEmpty()
                        if (interestRateState.value && monthlyPaymentState.value) {
                            // Same rule as the personal loan gate: both shared fields must be
                            // non-empty.
                            saveDetailsClicked(saveDto)
                        }
                    },
                    { dismissClicked(cancelDto) }
                )

                else -> Unit
            }
        }
    }
}
