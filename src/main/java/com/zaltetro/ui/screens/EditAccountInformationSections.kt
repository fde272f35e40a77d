/*
 * Read-only detail sections for card, personal loan and mortgage accounts. Each is a column of
 * AccountInformationRow title and value pairs that shows "-" for any missing or unusable value,
 * plus a payment dialog opened from an edit icon. Every section keeps a dialog visibility flag,
 * the text being edited and an error flag, and hands the dialog callbacks that store each
 * keystroke and close it once an update ends. showVehicleAccountDetails is a plain function that
 * forwards the vehicle field states together with an account copy carrying their current text.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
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
import com.zaltetro.ui.components.SpringToolbarTitle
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

// Account information sections with a payment-edit dialog (CreditCardInformation, PersonalInformation,
// MortageInformation) and showVehicleAccountDetails, moved out of EditAccountDetailsScreenKt.kt: the edit
// screen shows its form (EditAccountDetailsScreenLambda -> EditAccountDetailsScreenContent) and nothing calls
// these. They call a design that stands nowhere in the tree (paymentOptionsMaterialAlertDialog,
// mortgagePaymentMaterialAlertDialog, changePaymentNewValues, oldMonthlyPayment, showVehicleDetails and
// AccountsDto members cardholderName, minimumPayment, escrowPayment, piPayment, escrowBalance, make, model,
// modelYear, mileage, vin), so this file stays in build/excludes.txt.

fun showVehicleAccountDetails(
    dto: AccountsDto,
    make: MutableState<TextFieldValue>,
    model: MutableState<TextFieldValue>,
    year: MutableState<TextFieldValue>,
    miles: MutableState<TextFieldValue>,
    vin: MutableState<TextFieldValue>,
    selectedYear: MutableState<String?>,
    vehicleDetailsVisibility: MutableState<Boolean>,
    yearStates: MutableState<Boolean>,
    yearRange: List<Int>,
    makesList: List<String>,
    modelsList: List<String>,
    yearsList: List<String>,
    selectedModel: (newValue: String) -> Unit,
    onTextFieldClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    width: Int,
    height: Int,
) {

    // The copy overrides the vehicle fields with the current text-field contents, so the details
    // reflect in-progress edits rather than the stored values.
    showVehicleDetails(
        dto.copy(
            make = make.value.text,
            model = model.value.text,
            modelYear = year.value.text,
            mileage = miles.value.text,
            vin = vin.value.text,
        ),
        make,
        model,
        year,
        miles,
        vin,
        selectedYear,
        vehicleDetailsVisibility,
        yearStates,
        yearRange,
        makesList,
        modelsList,
        yearsList,
        selectedModel,
        onTextFieldClicked,
        onDismissClicked,
        width,
        height
    )
}

/**
 * The dialog flag is owned by the caller here, unlike the other two sections, so the caller
 * decides whether it survives recreation. The Cardholder Name and Monthly Payment edit icons set
 * this same flag, so both open the one payment dialog.
 */
@Composable
fun CreditCardInformation(dto: AccountsDto, paymentVisible: MutableState<Boolean>) {

    // remember is keyed on dto, so the payment is derived from the current dto. A
    // later dto for the same call site recomputes it.
    val mLoanPayment by remember(dto) {
        derivedStateOf { oldMonthlyPayment(dto) }
    }

    // Saved across recreation. The dialog receives its negation as isError, so true means the
    // field shows no error.
    val isValidEditTextPayment = rememberSaveable { mutableStateOf(true) }
    // Seeded with the stored monthly payment as text, or empty when it is null. Being saveable and
    // not keyed on dto, it keeps the user's edit across recreation and is not reset when a new dto
    // arrives. After an update, updatedAmount puts the cursor at the end, so the text "300" gets
    // TextRange(3).
    val editPayment = rememberSaveable { mutableStateOf(TextFieldValue(dto.monthlyPayment?.toString() ?: "")) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountInformationRow(
            title = "Issuer", value = dto.creditorName ?: "-"
        )
        AccountInformationRow(
            title = "Cardholder Name",
            value = dto.cardholderName ?: "-",
            onEditIconClicked = { paymentVisible.value = true }
        )
        // An openDate that is null or that toDateOrNull cannot parse shows "-" instead of failing.
        AccountInformationRow(
            title = "Open date",
            value = dto.openDate?.toDateOrNull()?.let { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it) } ?: "-"
        )
        // For cards, highestBalance is shown as the credit limit. The other sections label the
        // same field as the original amount.
        AccountInformationRow(title = "Credit Limit", value = dto.highestBalance.prependDollarSign() ?: "-")

        // Whenever prependDollarSign yields null, the row falls back to "-"; the same pattern is
        // used by every amount row in this file.
        AccountInformationRow(
            title = "Account balance",
            value = dto.balance.prependDollarSign() ?: "-"
        )
        // The value passes through toInt before formatting, so the row shows a whole amount.
        // Monthly Payment in PersonalInformation formats monthlyPayment without this step.
        AccountInformationRow(
            title = "Minimum Monthly Payment",
            value = dto.minimumPayment?.toInt().prependDollarSign() ?: "-",
        )
        // Saving from the dialog sends editPayment's text, not the stored value. The flag is
        // cleared on both success and failure, so the dialog closes however the update ends.
        AccountInformationRow(
            title = "Monthly Payment",
            value = dto.monthlyPayment?.toInt().prependDollarSign() ?: "-",
            onEditIconClicked = { paymentVisible.value = true },
        )
        // The dialog is always part of the composition. Whether it appears is controlled only by
        // the paymentVisible flag.
        paymentOptionsMaterialAlertDialog(
            dto = dto,
            isVisible = paymentVisible,
            mLoanPayment = mLoanPayment,
            onEditTextFieldChanged = {
                if (it.text.isEmpty()) {
                    // Empty and non-empty input are stored the same way, so clearing the field
                    // keeps an empty value rather than restoring the old payment.
                    editPayment.value = it
                    return@paymentOptionsMaterialAlertDialog
                }
                editPayment.value = it
            },
            onUpdateMonthlyPayment = {
                changePaymentNewValues(
                    dto,
                    newMonthlyPayment = editPayment.value.text,
                    null,
                    updatedAmount = {
                        editPayment.value = editPayment.value.copy(
                            selection = TextRange(
                                editPayment.value.text.length,
                            ),
                        )
                    },
                    onSuccess = {
                        paymentVisible.value = false
                    },
                    onFailure = {
                        paymentVisible.value = false
                    },
                    context = it
                )
            },
            isError = !isValidEditTextPayment.value,
        )
    }
}

/**
 * Owns its dialog flag and passes its own context parameter to the update call.
 * CreditCardInformation instead uses the value its dialog hands to onUpdateMonthlyPayment.
 */
@Composable
fun PersonalInformation(dto: AccountsDto, context: Context) {

    // Plain remember, unlike the saveable fields below, so the dialog is closed again after the
    // activity is recreated.
    val paymentVisible = remember { mutableStateOf(false) }

    val mLoanPayment by remember(dto) {
        derivedStateOf { oldMonthlyPayment(dto) }
    }

    // Same saveable edit state as in CreditCardInformation: it survives recreation, starts from
    // monthlyPayment or empty, and is not reset by a new dto.
    val isValidEditTextPayment = rememberSaveable { mutableStateOf(true) }
    val editPayment = rememberSaveable { mutableStateOf(TextFieldValue(dto.monthlyPayment?.toString() ?: "")) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountInformationRow(
            title = "Issuer", value = dto.creditorName ?: "-"
        )
        AccountInformationRow(
            title = "Open date",
            value = dto.openDate?.toDateOrNull()?.let { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it) } ?: "-"
        )
        AccountInformationRow(
            title = "Original amount", value = dto.highestBalance.prependDollarSign() ?: "-"
        )
        AccountInformationRow(
            title = "Account balance", value = dto.balance.prependDollarSign() ?: "-"
        )
        // Shown as whole months: a value above 1 reads "N months", exactly 1 reads "1 month", and
        // 0 or less shows "-". For example, 12 gives "12 months".
        AccountInformationRow(
            title = "Time remaining",
            value = dto.timeRemaining?.let {
                if (it.toInt() > 1) "${it.toInt()} months"
                else if (it.toInt() == 1) "1 month"
                else "-"
            } ?: "-"
        )
        // Formats monthlyPayment as it is, without the toInt step used in the card section.
        AccountInformationRow(title = "Monthly Payment",
            value = dto.monthlyPayment?.prependDollarSign() ?: "-",
            onEditIconClicked = { paymentVisible.value = true })
        // The Monthly Payment edit icon is the only place in this section that opens the dialog,
        // and both outcomes of the update close it again.
        paymentOptionsMaterialAlertDialog(dto = dto,
            isVisible = paymentVisible,
            mLoanPayment = mLoanPayment,
            onEditTextFieldChanged = {
                if (it.text.isEmpty()) {
                    editPayment.value = it
                    return@paymentOptionsMaterialAlertDialog
                }
                editPayment.value = it
            },
            onUpdateMonthlyPayment = {
                changePaymentNewValues(dto,
                    newMonthlyPayment = editPayment.value.text,
                    null,
                    updatedAmount = {
                        editPayment.value = editPayment.value.copy(
                            selection = TextRange(
                                editPayment.value.text.length,
                            ),
                        )
                    },
                    onSuccess = {
                        paymentVisible.value = false
                    },
                    onFailure = {
                        paymentVisible.value = false
                    },
                    context = context)
            },
            isError = !isValidEditTextPayment.value)


    }
}

/**
 * Mortgage section: its edit icon sits on the escrow payment and opens the mortgage payment
 * dialog. Text typed in that dialog is kept in escrowPayment.
 */
@Composable
fun MortageInformation(dto: AccountsDto) {

    // Plain remember, as in PersonalInformation, so the dialog starts closed after recreation.
    val paymentVisible = remember { mutableStateOf(false) }
    // Saveable and not keyed on dto, so a new dto does not reset it. It is built with toString, so
    // a null escrowPayment starts as the text "null" rather than an empty string.
    val escrowPayment = rememberSaveable { mutableStateOf(dto.escrowPayment.toString()) }


    val mLoanPayment by remember(dto) {
        derivedStateOf { oldMonthlyPayment(dto) }
    }

    val isValidEditTextPayment = rememberSaveable { mutableStateOf(true) }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountInformationRow(
            title = "Loan servicer", value = dto.creditorName ?: "-"
        )
        AccountInformationRow(
            title = "Open date",
            value = dto.openDate?.toDateOrNull()?.let { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it) } ?: "-"
        )
        // For mortgages the balance is labelled as remaining, and no original amount or credit
        // limit row is shown.
        AccountInformationRow(
            title = "Remaining balance", value = dto.balance.prependDollarSign() ?: "-"
        )
        // Same month wording as PersonalInformation: 1 gives "1 month", 24 gives "24 months", and
        // anything not above 0 gives "-".
        AccountInformationRow(
            title = "Time remaining",
            value = dto.timeRemaining?.let {
                if (it.toInt() > 1) "${it.toInt()} months"
                else if (it.toInt() == 1) "1 month"
                else "-"
            } ?: "-"
        )
        // Escrow Payment is the only row here with an edit icon, so it is the only way to open the
        // mortgage dialog.
        AccountInformationRow(
            title = "Escrow Payment",
            value = dto.escrowPayment.prependDollarSign() ?: "-",
            onEditIconClicked = { paymentVisible.value = true },
        )
        // piPayment passes through toInt like the card's minimum payment, while escrowPayment and
        // escrowBalance are formatted as they are.
        AccountInformationRow(
            title = "PM / PI Payment",
            value = dto.piPayment?.toInt().prependDollarSign() ?: "-",
        )
        AccountInformationRow(
            title = "Escrow Balance",
            value = dto.escrowBalance.prependDollarSign() ?: "-",
        )
        // The dialog receives the whole dto and the derived old payment. Every change of its field
        // overwrites escrowPayment with the field's text, empty text included.
        mortgagePaymentMaterialAlertDialog(dto = dto,
            isVisible = paymentVisible,
            mLoanPayment = mLoanPayment,
            onEditTextFieldChanged = {
                if (it.text.isEmpty()) {
                    // Only the text is kept, because escrowPayment holds a String, so cursor and
                    // selection from the dialog field are dropped.
                    escrowPayment.value = it.text
                    return@mortgagePaymentMaterialAlertDialog
                }
                escrowPayment.value = it.text
            },
            onUpdateMonthlyPayment = {
            },
            isError = !isValidEditTextPayment.value)
    }
}

