/*
 * Renders the screen for editing one account's details. It finds the account by identifier, logs a
 * view event per page name, and shows a form with shared interest rate and monthly payment fields
 * above a section for the account's type. Every field's text and answer lives in MutableState
 * holders passed down from the caller, so edits survive recomposition and the save gates read the
 * latest values. Each section keeps its own remembered validity flags, which start true so no
 * error shows before input. Its Save button recomputes those flags and reports to a gate in
 * EditAccountDetailsScreenContent. That gate re-checks the shared fields and only then calls
 * saveDetailsClicked with "Save"; Cancel always calls dismissClicked with "Cancel". Plain helper
 * functions below the composables read and write these flags and apply the same kinds of
 * validation rules outside composition.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.util.Constants
import com.zaltetro.util.prependDollarSign
import com.zaltetro.util.toDateOrNull
import com.zaltetro.viewmodels.EditAccountViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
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
import com.zaltetro.util.TextFieldValueValidations
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.setValue
import com.zaltetro.repositories.dto.accounts.MortgageTerm
import com.zaltetro.repositories.dto.accounts.PropertyType
import com.zaltetro.repositories.dto.accounts.PropertyUse
import com.zaltetro.ui.components.GenericSpinnerTextField
import com.zaltetro.ui.components.GenericZipCodeTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.RadioGroupYesNoComposable
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import androidx.compose.ui.res.stringArrayResource
import com.zaltetro.repositories.dto.accounts.LoanPurpose
import com.zaltetro.ui.components.GenericTextField

/**
 * Read-only summary rows shown under the personal and student sections; any missing or unparsable
 * value is shown as "-", and accounts of type "auto" hide the original amount and time remaining
 * rows.
 */
@Composable
fun AccountInformation(dto: AccountsDto) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null creditorName falls back to "-".
        AccountInformationRow(title = "Issuer", value = dto.creditorName ?: "-")
        // toDateOrNull turns an unparsable open date into null, so the row shows "-" instead of
        // failing; a parsed date is formatted with the shared month-day-year formatter.
        AccountInformationRow(
            title = "Open date",
            value = dto.openDate?.toDateOrNull()?.let { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it) } ?: "-"
        )

        // Only the exact type "auto" skips this row; every other type, null included, shows it.
        if (dto.type != "auto") {
            AccountInformationRow(
                title = "Original amount",
                value = prependDollarSign(dto.highestBalance) ?: "-"
            )
        }

        // A null result from prependDollarSign shows "-".
        AccountInformationRow(
            title = "Account balance", value = prependDollarSign(dto.balance) ?: "-"
        )
        if (dto.type != "auto") {
            AccountInformationRow(
                title = "Time remaining", value = dto.timeRemaining?.let {
                    // Each branch calls toInt on the same value: 12 gives "12 months", 1 gives "1
                    // month", and 0 or anything below gives "-".
                    if (it.toInt() > 1) "${it.toInt()} months"
                    else if (it.toInt() == 1) "1 month"
                    else "-"
                } ?: "-"
            )
        }
    }
}


fun showStudentAccountDetails(
    dto: AccountsDto,
) {
}

/**
 * This single parameter is going to communicate with all account details from the [String] since it will be one Identifier for each one of them.
 */
@Composable
fun EditAccountDetailsScreen(
    navController: NavHostController,
    homeScreenViewModel: HomeScreenViewModel,
    editAccountViewModel: EditAccountViewModel,
    springViewModel: SpringViewModel,
    accountToShow: String,
) {

    // The first account whose uniqueAccountIdentifier equals accountToShow wins if there are
    // duplicates; with no match, a default AccountsDto is used, so the screen still renders with
    // that object's defaults.
    val dto = homeScreenViewModel.accounts.firstOrNull {
        it.uniqueAccountIdentifier == accountToShow
    } ?: AccountsDto()

    // The context is used for in-app message registration and is also passed into the content
    // lambda.
    val context = LocalContext.current
    // The account comes from editAccountViewModel and is read through a delegate, so a change
    // recomposes the screen. Here only its type is used, to pick the page name; the form itself is
    // driven by dto from the home list.
    val account by editAccountViewModel.account

    // Maps the account type to a page name for analytics. For example, "mortgage" gives
    // "MortgageAccountEditPage", and an unlisted type gives null.
    val pageName = if (account?.type != null) {
        val accountType = account?.type
        when (accountType) {
            "creditCard" -> "CreditCardAccountEditPage"
            "personal" -> "PersonalAccountEditPage"
            "mortgage" -> "MortgageAccountEditPage"
            "auto" -> "VehicleAccountEditPage"
            "student" -> "StudentAccountEditPage"
            else -> null
        }
    } else {
        // There is no account yet, or it has no type.
        null
    }

    // Both calls run inside an effect keyed on pageName, so they run once per page name rather
    // than on each recomposition. A null pageName (no account yet, or an unlisted
    // type) sends nothing.
    if (pageName != null) {
        LaunchedEffect(pageName) {
            springViewModel.logViewEvent(pageName)
            springViewModel.registerForInAppMessagesToBlueShift(context, pageName)
        }
    }

    // The back handler is remembered with navController as its key, so the same lambda is reused
    // across recompositions until the controller changes.
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = remember(navController) { { navController.popBackStack() } },
        actions = ComposableSingletonsEditAccountDetailsScreen.lambda_1,
    ) {
        // The trailing () invokes the composable that EditAccountDetailsScreenLambda returns,
        // inside the app bar's content slot, passing it the looked-up dto, both view models, the
        // context and the nav controller.
        EditAccountDetailsScreenLambda(dto, homeScreenViewModel, editAccountViewModel, context, navController)()
    }
}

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
    isCurrentlyOwned: MutableState<Boolean?>,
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
    isVaLoan: MutableState<Boolean?>,
    isPaidOffMonthly: MutableState<Boolean?>,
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
    // These strings are the only values this content passes to saveDetailsClicked and
    // dismissClicked.
    val saveDto = remember { "Save" }
    val cancelDto = remember { "Cancel" }
    // The form scrolls vertically, and its bottom padding equals the bottom navigation bar height
    // dimension. Children, including those emitted directly by the type sections, are spaced 20dp
    // apart.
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
        // While the caller-owned shimmer flag is true, a placeholder replaces the whole form,
        // shared fields included.
        if (showShimmerForEditDetails.value) {
            ShimmerForAccountDetails(getShimmerBrush())
        } else {
            // Both flags are remembered inside this else branch. Showing the shimmer again drops
            // them from composition, so they reset to true when the form returns.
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
                isValid = interestRateState.value,
                label = "Interest Rate",
                maxLength = if (dto.type == "mortgage") 7 else 6,
                errorText = "Please enter a valid interest rate",
                onValueChange = { value ->
                    interestRate.value = value
                    interestRateState.value = if (value.text.isEmpty()) {
                        // Empty text counts as valid while typing; only text that does not parse
                        // as a Double is an error. For example, "3.5" is valid and "3.5.1" is not.
                        true
                    } else {
                        value.text.toDoubleOrNull() != null
                    }
                },
                onFocusChanged = { isFocused ->
                    interestRateState.value = if (isFocused) {
                        // Gaining focus clears the error; losing focus applies the same rule as
                        // typing.
                        true
                    } else {
                        interestRate.value.text.isEmpty() || interestRate.value.text.toDoubleOrNull() != null
                    }
                }
            )

            /* Monthly Payment Field */
            if (dto.type != "creditCard") {
                // Credit card accounts get no monthly payment field, and their save gate checks
                // only the interest rate. While typing, the regex accepts an optional minus, then
                // 0 or a number not starting with 0, then an optional fraction with at least one
                // digit: "120.50" and "-5" match, while "012" and "12." do not.
                CurrencyTextField(
                    modifier = Modifier.fillMaxWidth(),
                    amount = monthlyPayment.value,
                    isDisabled = false,
                    isError = !monthlyPaymentState.value,
                    label = if (dto.type == "mortgage") "Total Mo. Principal & Interest payment" else "Monthly Payment",
                    onValueChange = { value ->
                        monthlyPayment.value = value
                        monthlyPaymentState.value =
                            value.text.isEmpty() || Pattern.matches("^(-)?(0|([1-9](\\d*)))(\\.\\d+)?\$", value.text)
                    },
                    onFocusChanged = { isFocused ->
                        if (!isFocused) {
                            // The blur check uses the same pattern as typing; gaining focus resets
                            // the flag to true.
                            val monthlyPaymentRegex = "^(-)?(0|([1-9](\\d*)))(\\.\\d+)?\$"
                            monthlyPaymentState.value = monthlyPayment.value.text.isEmpty() ||
                                    Pattern.matches(monthlyPaymentRegex, monthlyPayment.value.text)
                        } else monthlyPaymentState.value = true
                    }
                )
            }

            // Dispatch is on the type of the looked-up dto. Any other type, null included, shows
            // only the shared fields and no Save or Cancel button, since those buttons belong to
            // the sections.
            when (dto.type) {
                "personal" -> EditPersonalAccountDetails(
                    dto,
                    loanPurpose,
                    { isValid ->
                        interestRateState.value = interestRate.value.text.toDoubleOrNull() != null
                        // Saving requires a parsable interest rate and a parsable monthly payment.
                        // Setting a flag to false here makes the matching field show its error,
                        // and the save callback runs only when both flags and the section are valid.
                        monthlyPaymentState.value = monthlyPayment.value.text.toDoubleOrNull() != null
                        if (isValid && interestRateState.value && monthlyPaymentState.value) {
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
                        interestRateState.value = interestRate.value.text.toDoubleOrNull() != null
                        // The underscore discards the section's Boolean.
                        // EditMortgageAccountDetails only calls back after its own checks pass, so
                        // those checks still apply before this gate.
                        monthlyPaymentState.value = monthlyPayment.value.text.toDoubleOrNull() != null
                        if (interestRateState.value && monthlyPaymentState.value) {
                            // Same rule as the personal loan gate for both shared
                            // fields.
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
                        interestRateState.value = interestRate.value.text.toDoubleOrNull() != null
                        // The Boolean the vehicle section passes is discarded, so only the two
                        // shared fields decide here.
                        monthlyPaymentState.value = monthlyPayment.value.text.toDoubleOrNull() != null
                        if (interestRateState.value && monthlyPaymentState.value) {
                            // Same rule as the personal loan gate for both shared
                            // fields.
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
                        interestRateState.value = interestRate.value.text.toDoubleOrNull() != null
                        // Only the interest rate is checked here, matching the missing monthly
                        // payment field; the credit card section's Boolean is discarded.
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
                        interestRateState.value = interestRate.value.text.toDoubleOrNull() != null
                        monthlyPaymentState.value = monthlyPayment.value.text.toDoubleOrNull() != null
                        // A school name and a degree must be given. The section's stricter name
                        // check (it rejects "University of California, Berkeley") does not block.
                        if (schoolName.value.text.isNotBlank() && highestDegreeObtained.value.text.isNotBlank() &&
                            interestRateState.value && monthlyPaymentState.value) {
                            // Same rule as the personal loan gate for both shared
                            // fields.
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

// Helpers that set and read validity flags, and the change, focus, dismiss and save
// handlers for the interest rate and monthly payment fields of the edit account details screen.

private fun setBooleanState(
    state: MutableState<Boolean>,
    value: Boolean
) {
    // Writing snapshot state makes every composable that reads this flag recompose.
    state.value = value
}

/**
 * Returns the current value of the flag.
 */
private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * The new value is stored first, because the validation reads interestRate.value. Assigning
 * afterwards would check the previous text. The rule comes from TextFieldValueValidations and
 * depends on the account type.
 */
private fun onInterestRateChanged(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    newValue: TextFieldValue
) {
    interestRate.value = newValue

    setBooleanState(
        state = isValidInterestRate,
        value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
}

/**
 * The focus argument is not read, so the rate is re-validated on both gaining and losing focus.
 * The inline handler in EditAccountDetailsScreenContent instead resets to valid on gaining focus.
 */
private fun onInterestRateFocusChanged(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    newValue: Boolean
) {
    setBooleanState(
        state = isValidInterestRate,
                value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
}

/**
 * A payment is valid when it is non-blank, does not parse to 0.0 and is not ".". For example,
 * "125" is valid, while "0.00", "." and "" are not.
 */
private fun onMonthlyPaymentChanged(
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    newValue: TextFieldValue
) {
    monthlyPayment.value = newValue
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )
}

/**
 * The focus argument is ignored; the same three-part rule as typing is applied to the stored text.
 */
private fun onMonthlyPaymentFocusChanged(
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    newValue: Boolean
) {
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )
}

/**
 * Both flags are recomputed before deciding, so untouched fields show their errors too. The
 * callback runs only when both are true.
 */
private fun onSaveDetailsClicked(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    saveDetailsText: String,
    saveDetailsClicked: (String) -> Unit
) {
    setBooleanState(
        state = isValidInterestRate,
        value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )
    // The snapshot writes just made are visible to these reads straight away.
    if (getBooleanState(isValidInterestRate) && getBooleanState(isValidMonthlyPayment)) {
        saveDetailsClicked(saveDetailsText)
    }
}

/**
 * Passes the given text straight through to the dismiss callback.
 */
private fun onDismissClicked(
    dismissClicked: (String) -> Unit,
    dismissText: String
) {
    dismissClicked(dismissText)
}

/**
 * This variant is for forms without a monthly payment: only the interest rate flag is recomputed
 * and checked.
 */
private fun onInterestRateOnlySaveClicked(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    saveDetailsText: String,
    saveDetailsClicked:  (String) -> Unit
) {
    setBooleanState(
        state = isValidInterestRate,
        value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
    if (getBooleanState(isValidInterestRate)) {
        saveDetailsClicked(saveDetailsText)
    }
}

/**
 * This does the same validation as onSaveDetailsClicked, with an extra enableSaveButton condition
 * on the call.
 */
private fun onSaveDetailsClickedIfEnabled(
    interestRate: MutableState<TextFieldValue>,
    account: AccountsDto,
    isValidInterestRate: MutableState<Boolean>,
    monthlyPayment: MutableState<TextFieldValue>,
    isValidMonthlyPayment: MutableState<Boolean>,
    saveDetailsText: String,
    saveDetailsClicked:  (String) -> Unit,
    enableSaveButton: Boolean
) {
    setBooleanState(
        state = isValidInterestRate,
                value = TextFieldValueValidations.isValidInterestRateForAccount(interestRate.value.text, account.type)
    )
    setBooleanState(
        state = isValidMonthlyPayment,
        value = monthlyPayment.value.text.isNotBlank() && monthlyPayment.value.text.toDoubleOrNull() != 0.0 && monthlyPayment.value.text != "."
    )

    // Validation always runs; saving only happens while the save action is enabled.
    if (enableSaveButton && getBooleanState(isValidInterestRate) && getBooleanState(isValidMonthlyPayment)) {
        saveDetailsClicked(saveDetailsText)
    }
}

/**
 * Emits its fields straight into the caller's Column: loan details first, then address, zip, city
 * and state, property, home value, and the buttons. Each field's error flag is local and starts
 * valid, and the Save button sets them all.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun EditMortgageAccountDetails(monthlyPayment: MutableState<TextFieldValue>, streetAddress: MutableState<TextFieldValue>,
                               city: MutableState<TextFieldValue>, state: MutableState<TextFieldValue>, zipcode: MutableState<TextFieldValue>,
                               isInvalidZip: MutableState<Boolean>, pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>,
                               propertyType: MutableState<TextFieldValue>, propertyUse: MutableState<TextFieldValue>, selfReportedValue: MutableState<TextFieldValue>,
                               escrowPayment: MutableState<TextFieldValue>, loanTerm: MutableState<TextFieldValue>, isVaLoan: MutableState<Boolean?>,
                               onPlaceClick: (AutoCompletePrediction) -> Unit, onStreetAddressValueChange: (TextFieldValue) -> Unit,
                               lookupZipCode: () -> Unit, saveDetailsClicked: (Boolean) -> Unit, dismissClicked: () -> Unit) {
    // remember keeps the caller's MutableState object from the first composition, and the delegate
    // reads and writes it. If a later call passes a different object, this one stays in use.
    var isZipInvalid by remember { isInvalidZip }
    var isInvalidStreetAddress by remember { mutableStateOf(false) }
    var isInvalidCityState by remember { mutableStateOf(false) }
    // Set once the read-only city and state summary is tapped, which switches to editable fields.
    // Nothing here sets it back to false.
    var isEditingCityState by remember { mutableStateOf(false) }
    var isValidPropertyUse by remember { mutableStateOf(true) }
    var isValidPropertyType by remember { mutableStateOf(true) }
    var isValidSelfReportedValue by remember { mutableStateOf(true) }
    var isValidEscrowPayment by remember { mutableStateOf(true) }
    var isValidLoanTerm by remember { mutableStateOf(true) }
    var isValidVaLoan by remember { mutableStateOf(true) }

    // A spinner error clears on the next composition once a value is chosen; only Save can set
    // these flags to false.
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
        // Typing clears the escrow error; losing focus flags only blank text, with no numeric
        // check.
        CurrencyTextField(Modifier.fillMaxWidth(), escrowPayment.value, isDisabled = false,
            isError = !isValidEscrowPayment,
            label = "Monthly Escrow Payment",
            onValueChange = {
                escrowPayment.value = it
                isValidEscrowPayment = true
            },
            onFocusChanged = {
                if (!it) {
                    isValidEscrowPayment = escrowPayment.value.text.isNotBlank()
                }
            })

        // Shows escrow plus monthly payment as a running total while either field changes.
        Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
            Text("Calculated Total Monthly Payment:", modifier = Modifier.weight(1f, fill = false),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoRegular)

            // Empty or unparsable text counts as 0.0. For example, escrow "250" and payment
            // "1200.50" give 1450.5; prependDollarSign formats it, and a null result shows "-".
            val escrowAmount = escrowPayment.value.text.toDoubleOrNull() ?: 0.0
            val monthlyAmount = monthlyPayment.value.text.toDoubleOrNull() ?: 0.0
            val combinedAmount = prependDollarSign(escrowAmount + monthlyAmount) ?: "-"

            Text(combinedAmount, modifier = Modifier.padding(start = 5.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                fontFamily = LatoBold)
        }

        // The options are MortgageTerm display names in declaration order. The spinner receives
        // the loanTerm MutableState itself rather than a change callback.
        GenericSpinnerTextField(modifier = Modifier.padding(top = 20.dp), value = loanTerm,
            list = MortgageTerm.entries.map { it.displayName },
            label = "Loan Term", errorMessage = if (isValidLoanTerm) null else "Please select a loan term")

        // A null isVaLoan means unanswered. Choosing stores the answer and clears the error; only
        // Save flags a missing answer.
        RadioGroupYesNoComposable(Modifier.padding(top = 20.dp), "Is this a VA loan.?", isVaLoan.value,
            isValid = isValidVaLoan,
            onSelected = {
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
        // Editing clears the address error and hands the text to onStreetAddressValueChange. This
        // field never assigns streetAddress itself, so the shown text changes only if that
        // callback writes it.
        OutlinedTextField(value = streetAddress.value,
            onValueChange = {
                isInvalidStreetAddress = false
                onStreetAddressValueChange(it)
            },
            modifier = Modifier.fillMaxWidth(),
            isError = isInvalidStreetAddress)

        // Each prediction becomes an item that calls onPlaceClick. The list is not cleared on a
        // pick here, so the menu stays open until pickupLocationPlaces becomes empty.
        ExposedDropdownMenu(expanded = pickupLocationPlaces.isNotEmpty(),
            onDismissRequest = { pickupLocationPlaces.clear() }) {
            pickupLocationPlaces.forEach { place ->
                DropdownMenuItem(onClick = { onPlaceClick(place) }) {
                    Text(place.name)
                }
            }
        }
    }

    Column {
        // Every edit stores the text, clears the error, blanks city and state, and calls
        // lookupZipCode, whatever the length. Autofill only sets the zip, without clearing or a
        // lookup.
        GenericZipCodeTextField(Modifier.fillMaxWidth(), zipcode.value, !isZipInvalid, "Zip Code",
            onValueChange = {
                zipcode.value = it
                isZipInvalid = false
                city.value = TextFieldValue("")
                state.value = TextFieldValue("")
                lookupZipCode()
            },
            onFocusChanged = {
                if (!it) {
                    // On blur only blank text is flagged; the length is not checked here.
                    isZipInvalid = zipcode.value.text.isBlank()
                }
            },
            onAutoFillCallBack = { zipcode.value = it })

        // City and state are shown read-only once the zip code lookup filled them in
        AnimatedVisibility(visible = city.value.text.isNotBlank() && state.value.text.isNotBlank() && !isEditingCityState,
            enter = fadeIn(), exit = fadeOut()) {
            // Tapping the summary hides it and shows the editable city and state fields below.
            Text(text = city.value.text + ", " + state.value.text,
                modifier = Modifier.clickable { isEditingCityState = true })
        }
    }

    // Uses the default exit transition, but isEditingCityState never turns false here, so it stays
    // visible once shown.
    AnimatedVisibility(visible = isEditingCityState, enter = fadeIn()) {
        Column {
            // City and state share one error flag; editing either clears it for both.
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

    // Property use and type options come from their enums' display names, and the spinners write
    // straight into the passed state.
    GenericSpinnerTextField(value = propertyUse,
        list = PropertyUse.entries.map { it.displayName },
        label = "Property Use", errorMessage = if (isValidPropertyUse) null else "Please select a property use")

    GenericSpinnerTextField(value = propertyType,
        list = PropertyType.entries.map { it.displayName },
        label = "Property Type", errorMessage = if (isValidPropertyType) null else "Please select a property type")

    Text("Home value", color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = DmSerif400, textAlign = TextAlign.Center, lineHeight = 1.1.em)

    // Typing clears the error; blur flags only blank text.
    CurrencyTextField(Modifier.fillMaxWidth(), selfReportedValue.value, isDisabled = false,
        isError = !isValidSelfReportedValue,
        label = "Self Reported Value",
        onValueChange = {
            selfReportedValue.value = it
            isValidSelfReportedValue = true
        },
        onFocusChanged = {
            if (!it) {
                isValidSelfReportedValue = selfReportedValue.value.text.isNotBlank()
            }
        })

    // Recomputes every flag from the current values, so untouched fields show errors. A blank city
    // marks both city and state; the state text itself is not checked.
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
                // The callback is only ever reached with true; invalid input just leaves the
                // errors showing.
                saveDetailsClicked(isValid)
            }
        })

    // Cancel calls dismissClicked with no checks.
    SecondaryButton(Modifier.fillMaxWidth(), "Cancel",
        onClick = { dismissClicked() })
}

//region Lambda invocations
private fun invokeDismissClicked(dismissClicked: () -> Unit) {
    dismissClicked()
}
//endregion

//region Validation state accessors and field handlers
private fun readInvalidZipCode(state: MutableState<Boolean>): Boolean = state.value

private fun writeInvalidZipCode(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readInvalidStreetAddress(state: MutableState<Boolean>): Boolean = state.value

internal fun writeInvalidStreetAddress(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun readInvalidCity(state: MutableState<Boolean>): Boolean = state.value

internal fun writeInvalidCity(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readFieldFlag(state: MutableState<Boolean>): Boolean = state.value

internal fun writeFieldFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidPropertyUse(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidPropertyUse(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidPropertyType(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidPropertyType(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidSelfReportedValue(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidSelfReportedValue(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidEscrowPayment(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidEscrowPayment(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidLoanTerm(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidLoanTerm(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun readValidVaLoan(state: MutableState<Boolean>): Boolean = state.value

private fun writeValidVaLoan(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Stores, then validates: text must be non-blank and not ".". Unlike the monthly payment rule, "0"
 * is accepted here.
 */
private fun escrowPaymentChanged(
    escrowPayment: MutableState<TextFieldValue>,
    isValidEscrowPayment: MutableState<Boolean>,
    textFieldValue: TextFieldValue
) {
    escrowPayment.value = textFieldValue
    writeValidEscrowPayment(
        isValidEscrowPayment,
        !escrowPayment.value.text.isBlank() && escrowPayment.value.text != ".",
    )
}

/**
 * The focus argument is ignored; the stored text is re-checked with the same rule.
 */
private fun escrowPaymentFocusChanged(
    escrowPayment: MutableState<TextFieldValue>,
    isValidEscrowPayment: MutableState<Boolean>,
    focusState: Boolean
) {
    writeValidEscrowPayment(
        isValidEscrowPayment,
        !escrowPayment.value.text.isBlank() && escrowPayment.value.text != ".",
    )
}

/**
 * Stores the selection and marks the VA question as answered.
 */
private fun vaLoanChanged(
    isVaLoan: MutableState<Boolean?>,
    isValidVALoan: MutableState<Boolean>,
    currentSelection: Boolean
) {
    isVaLoan.value = currentSelection
    writeValidVaLoan(isValidVALoan, true)
}

/**
 * Clears the predictions whatever the Boolean, matching the shape of an expanded-change callback.
 */
private fun clearPickupPlaces(pickupLocationPlaces: SnapshotStateList<*>, value: Boolean) {
    pickupLocationPlaces.clear()
}
//endregion

//region Zip code, self-reported value and save handlers
private fun zipcodeChanged(
    zipcode: MutableState<TextFieldValue>,
    city: MutableState<TextFieldValue>,
    state: MutableState<TextFieldValue>,
    lookupZipCode: () -> Unit,
    isInvalidZipCode: MutableState<Boolean>,
    it: TextFieldValue
) {
    // Input longer than five characters is dropped, leaving the state unchanged. For new text,
    // city and state are cleared, and the lookup runs only when the fifth character arrives; for
    // example, going from "9410" to "94103" triggers it once.
    if (it.text.length <= 5) {
        if (zipcode.value.text != it.text) {
            zipcode.value = it
            city.value = TextFieldValue("")
            state.value = TextFieldValue("")
            if (it.text.length == 5) {
                lookupZipCode()
            }
        }
        // This also stores cursor or selection changes when the text is identical.
        zipcode.value = it
    }

    // Once flagged, the error stays until the text passes isValidNumber with length 5. Before
    // that, only blank text is flagged.
    if (isInvalidZipCode.value) {
        writeInvalidZipCode(
            isInvalidZipCode,
            !TextFieldValueValidations.isValidNumber(it.text, 5)
        )
    } else {
        writeInvalidZipCode(isInvalidZipCode, it.text.isBlank())
    }
}

private fun zipcodeFocusChanged(
    zipcode: MutableState<TextFieldValue>,
    isInvalidZipCode: MutableState<Boolean>,
    focusState: Boolean
) {
    // Only losing focus runs the five-digit check.
    if (!focusState) {
        writeInvalidZipCode(
            isInvalidZipCode,
            !TextFieldValueValidations.isValidNumber(zipcode.value.text, 5)
        )
    }
}

/**
 * Used for autofill: sets the zip without clearing city and state or triggering a lookup.
 */
private fun zipcodeValueSet(zipcode: MutableState<TextFieldValue>, textFieldValue: TextFieldValue) {
    zipcode.value = textFieldValue
}

private fun selfReportedValueChanged(
    selfReportedValue: MutableState<TextFieldValue>,
    isValidSelfReportedValue: MutableState<Boolean>,
    textFieldValue: TextFieldValue
) {
    // Valid when non-blank, not "." and not parsing as the integer 0. For example, "250000" is
    // valid, while "0" and "." are not.
    selfReportedValue.value = textFieldValue
    writeValidSelfReportedValue(
        isValidSelfReportedValue,
        !selfReportedValue.value.text.isBlank() && (selfReportedValue.value.text.toIntOrNull() != 0) && selfReportedValue.value.text != ".",
    )
}

/**
 * The focus argument is ignored; the same rule is applied to the stored text.
 */
private fun selfReportedValueFocusChanged(
    selfReportedValue: MutableState<TextFieldValue>,
    isValidSelfReportedValue: MutableState<Boolean>,
    focusState: Boolean
) {
    writeValidSelfReportedValue(
        isValidSelfReportedValue,
        !selfReportedValue.value.text.isBlank() && (selfReportedValue.value.text.toIntOrNull() != 0) && selfReportedValue.value.text != ".",
    )
}

/**
 * Writes every flag, then reports the combined result. Unlike the composable's Save button, it
 * calls back with false too. Street address, zip and city use TextFieldValueValidations; state is
 * not checked.
 */
private fun saveDetails(
    streetAddress: MutableState<TextFieldValue>,
    zipcode: MutableState<TextFieldValue>,
    city: MutableState<TextFieldValue>,
    loanTerm: MutableState<TextFieldValue>,
    escrowPayment: MutableState<TextFieldValue>,
    selfReportedValue: MutableState<TextFieldValue>,
    propertyType: MutableState<TextFieldValue>,
    propertyUse: MutableState<TextFieldValue>,
    isVaLoan: MutableState<Boolean?>,
    saveDetailsClicked: (Boolean) -> Unit,
    isInvalidStreetAddress: MutableState<Boolean>,
    isInvalidZipCode: MutableState<Boolean>,
    isInvalidCity: MutableState<Boolean>,
    isValidLoanTerm: MutableState<Boolean>,
    isValidEscrowPayment: MutableState<Boolean>,
    isValidSelfReportedValue: MutableState<Boolean>,
    isValidPropertyType: MutableState<Boolean>,
    isValidPropertyUse: MutableState<Boolean>,
    isValidVALoan: MutableState<Boolean>
) {
    writeInvalidStreetAddress(
        isInvalidStreetAddress,
        !TextFieldValueValidations.isValidStreetAddress(streetAddress.value.text)
    )

    writeInvalidZipCode(isInvalidZipCode, !TextFieldValueValidations.isValidNumber(zipcode.value.text, 5))
    writeInvalidCity(isInvalidCity, !TextFieldValueValidations.isValidCity(city.value.text))

    writeValidLoanTerm(isValidLoanTerm, !loanTerm.value.text.isBlank())

    writeValidEscrowPayment(
        isValidEscrowPayment,
        !escrowPayment.value.text.isBlank() && escrowPayment.value.text != ".",
    )

    writeValidSelfReportedValue(
        isValidSelfReportedValue,
        !selfReportedValue.value.text.isBlank() && (selfReportedValue.value.text.toIntOrNull() != 0) && selfReportedValue.value.text != ".",
    )

    writeValidPropertyType(isValidPropertyType, !propertyType.value.text.isBlank())
    writeValidPropertyUse(isValidPropertyUse, !propertyUse.value.text.isBlank())
    writeValidVaLoan(isValidVALoan, isVaLoan.value != null)

    // The flags are read back right after being written, so the result reflects this call's
    // checks.
    saveDetailsClicked(
        !isInvalidStreetAddress.value
        && !isInvalidCity.value
        && !isInvalidZipCode.value
        && isValidLoanTerm.value
        && isValidEscrowPayment.value
        && isValidSelfReportedValue.value
        && isValidPropertyType.value
        && isValidPropertyUse.value
        && isValidVALoan.value
    )
}
//endregion

@Composable
fun EditPersonalAccountDetails(account: AccountsDto,
                               loanPurpose: MutableState<TextFieldValue>,
                               saveDetailsClicked: (Boolean) -> Unit,
                               dismissClicked: () -> Unit) {
    // Starts true so no error shows before a choice; a non-blank selection clears it on the next
    // composition.
    var isValidLoanPurpose = remember { mutableStateOf(true) }
    if (loanPurpose.value.text.isNotBlank()) {
        isValidLoanPurpose.setLoanPurposeValid(true)
    }
    GenericSpinnerTextField(
        value = loanPurpose,
        list = LoanPurpose.entries.map { it.displayName },
        label = "Loan purpose",
        errorMessage = if (isValidLoanPurpose.isLoanPurposeValid()) null else "Please select a loan purpose.",
    )

    HorizontalDivider(
        modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    // Save flags a blank loan purpose and passes the result on; the caller's gate still checks the
    // shared fields.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "Save",
        onClick = {
            isValidLoanPurpose.setLoanPurposeValid(loanPurpose.value.text.isNotBlank())
            saveDetailsClicked(isValidLoanPurpose.isLoanPurposeValid())
        }
    )
    // Cancel calls dismissClicked with no checks.
    SecondaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "Cancel",
        onClick = {
            dismissClicked()
        }
    )
}

/**
 * Extensions on any MutableState<Boolean>; the name only labels what the flag means.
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
    // Both flags start true so errors show only after input or Save.
    val isValidSchoolName = remember { mutableStateOf(true) }
    val isValidDegree = remember { mutableStateOf(true) }
    // Typing requires only non-blank text, while any focus change, gaining included, applies
    // TextFieldValueValidations.isValidName.
    GenericTextField(
        name = schoolName.value,
        modifier = Modifier.fillMaxWidth(),
        label = "School Name",
        supportingText = if (isValidSchoolName.isSchoolNameValid()) null else "Please enter a valid school name",
        onValueChange = { value ->
            schoolName.value = value
            isValidSchoolName.setSchoolNameValid(schoolName.value.text.isNotBlank())
        },
        onFocusChange = {
            isValidSchoolName
                .setSchoolNameValid(TextFieldValueValidations.isValidName(schoolName.value.text))
        }
    )
    // A chosen degree clears its error on the next composition.
    if (highestDegreeObtained.value.text.isNotBlank()) {
        isValidDegree.setDegreeValid(true)
    }

    // The options come from the degree_acquired string array resource.
    GenericSpinnerTextField(
        value = highestDegreeObtained,
        list = stringArrayResource(id = R.array.degree_acquired).toList(),
        label = "Highest degree obtained",
        errorMessage = if (isValidDegree.isDegreeValid()) null else "Please select the highest degree obtained.",
    )

    HorizontalDivider(
        modifier = Modifier.padding(top = 15.dp))

    AccountInformation(account)

    // Save recomputes both flags so their errors show, and passes their combined result.
    PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "Save",
        onClick = {
            isValidSchoolName.setSchoolNameValid(TextFieldValueValidations.isValidName(schoolName.value.text))
            isValidDegree.setDegreeValid(highestDegreeObtained.value.text.isNotBlank())
            saveDetailsClicked(isValidDegree.isDegreeValid() && isValidSchoolName.isSchoolNameValid())
        }
    )
    // Cancel calls dismissClicked with no checks.
    SecondaryButton(
        modifier = Modifier.fillMaxWidth(),
        buttonText = "Cancel",
        onClick = {
            dismissClicked()
        }
    )
}

/**
 * Same flag read and write pattern as the loan purpose helpers, named for the school name.
 */
private fun MutableState<Boolean>.isSchoolNameValid() = this.value
private fun MutableState<Boolean>.setSchoolNameValid(isValid: Boolean) {
    this.value = isValid
}

/**
 * Same pattern, named for the degree flag.
 */
private fun MutableState<Boolean>.isDegreeValid() = this.value
private fun MutableState<Boolean>.setDegreeValid(isValid: Boolean) {
    this.value = isValid
}
