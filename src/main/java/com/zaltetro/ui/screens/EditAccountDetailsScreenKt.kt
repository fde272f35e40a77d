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
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.screens.accounts.AccountInformationRow
import com.zaltetro.util.Constants
import com.zaltetro.util.prependDollarSign
import com.zaltetro.util.toDateOrNull
import com.zaltetro.viewmodels.EditAccountViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun AccountInformation(dto: AccountsDto) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        AccountInformationRow(title = "Issuer", value = dto.creditorName ?: "-")
        AccountInformationRow(
            title = "Open date",
            value = dto.openDate?.toDateOrNull()?.let { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it) } ?: "-"
        )

        // Auto accounts hide the original amount and the time remaining. Other types that reach
        // this function show both.
        if (dto.type != "auto") {
            AccountInformationRow(
                title = "Original amount",
                value = dto.highestBalance.prependDollarSign() ?: "-"
            )
        }

        AccountInformationRow(
            title = "Account balance", value = dto.balance.prependDollarSign() ?: "-"
        )
        if (dto.type != "auto") {
            AccountInformationRow(
                title = "Time remaining", value = dto.timeRemaining?.let {
                    // toInt() is applied before choosing the wording. 24 gives "24 months", 1
                    // gives "1 month", and anything whose integer value is 0 or below shows "-".
                    if (it.toInt() > 1) "${it.toInt()} months"
                    else if (it.toInt() == 1) "1 month"
                    else "-"
                } ?: "-"
            )
        }
    }
}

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

fun showStudentAccountDetails(
    dto: AccountsDto,
) {
}

@Composable
fun CreditCardInformation(dto: AccountsDto, paymentVisible: MutableState<Boolean>) {

    // remember has no key, so the payment is derived from the dto seen on first composition. A
    // later dto for the same call site does not recompute it.
    val mLoanPayment by remember {
        derivedStateOf { oldMonthlyPayment(dto) }
    }

    val isValidEditTextPayment = rememberSaveable { mutableStateOf(true) }
    val editPayment = rememberSaveable { mutableStateOf(TextFieldValue(dto.monthlyPayment.toString())) }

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
        AccountInformationRow(
            title = "Open date",
            value = dto.openDate?.toDateOrNull()?.let { Constants.TO_MONTH_DAY_YEAR_FORMATTER.format(it) } ?: "-"
        )
        // For cards, highestBalance is shown as the credit limit. The other sections label the
        // same field as the original amount.
        AccountInformationRow(title = "Credit Limit", value = dto.highestBalance.prependDollarSign() ?: "-")

        AccountInformationRow(
            title = "Account balance",
            value = dto.balance.prependDollarSign() ?: "-"
        )
        AccountInformationRow(
            title = "Minimum Monthly Payment",
            value = dto.minimumPayment?.toInt().prependDollarSign() ?: "-",
        )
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

@Composable
fun PersonalInformation(dto: AccountsDto, context: Context) {

    // Plain remember, unlike the saveable fields below, so the dialog is closed again after the
    // activity is recreated.
    val paymentVisible = remember { mutableStateOf(false) }

    val mLoanPayment by remember {
        derivedStateOf { oldMonthlyPayment(dto) }
    }

    val isValidEditTextPayment = rememberSaveable { mutableStateOf(true) }
    val editPayment = rememberSaveable { mutableStateOf(TextFieldValue(dto.monthlyPayment.toString())) }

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
        AccountInformationRow(
            title = "Time remaining",
            value = dto.timeRemaining?.let {
                if (it.toInt() > 1) "${it.toInt()} months"
                else if (it.toInt() == 1) "1 month"
                else "-"
            } ?: "-"
        )
        AccountInformationRow(title = "Monthly Payment",
            value = dto.monthlyPayment?.prependDollarSign() ?: "-",
            onEditIconClicked = { paymentVisible.value = true })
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

@Composable
fun MortageInformation(dto: AccountsDto) {

    val paymentVisible = remember { mutableStateOf(false) }
    val escrowPayment = rememberSaveable { mutableStateOf(dto.escrowPayment.toString()) }


    val mLoanPayment by remember {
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
        AccountInformationRow(
            title = "Remaining balance", value = dto.balance.prependDollarSign() ?: "-"
        )
        AccountInformationRow(
            title = "Time remaining",
            value = dto.timeRemaining?.let {
                if (it.toInt() > 1) "${it.toInt()} months"
                else if (it.toInt() == 1) "1 month"
                else "-"
            } ?: "-"
        )
        AccountInformationRow(
            title = "Escrow Payment",
            value = dto.escrowPayment.prependDollarSign() ?: "-",
            onEditIconClicked = { paymentVisible.value = true },
        )
        AccountInformationRow(
            title = "PM / PI Payment",
            value = dto.piPayment?.toInt().prependDollarSign() ?: "-",
        )
        AccountInformationRow(
            title = "Escrow Balance",
            value = dto.escrowBalance.prependDollarSign() ?: "-",
        )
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

    // The account row comes from homeScreenViewModel by uniqueAccountIdentifier, but which section
    // shows is decided by editAccountViewModel.account further down. With no match, an empty
    // AccountsDto is used, so every row falls back to "-".
    val dto = homeScreenViewModel.accounts.firstOrNull {
        it.uniqueAccountIdentifier == accountToShow
    } ?: AccountsDto()

    val context = LocalContext.current
    val account by editAccountViewModel.account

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
        null
    }

    // This is called directly in the composable body, not inside an effect, so both calls run
    // again each time this function recomposes. A null pageName (no account yet, or an unlisted
    // type) sends nothing.
    if (pageName != null) {
        springViewModel.logViewEvent(pageName)
        springViewModel.registerForInAppMessagesToBlueShift(context, pageName)
    }

    SpringTopAppBar(
        true,
        onBackPressed = remember(navController) { { navController.popBackStack() } },
        title = { androidx.compose.material3.Text(text = "Edit Account", style = androidx.compose.material3.MaterialTheme.typography.titleLarge) },
        includeText = false) {

        // String?.equals is null-safe, so a null type drops into the empty else. The "auto" and
        // "student" types also render no section here.
        when {
            account?.type.equals("personal") -> PersonalInformation(dto, context)
            account?.type.equals("mortgage") -> MortageInformation(dto)
            // This remember sits inside a when branch, so the dialog flag is tied to this branch.
            // It starts again at false if another branch is taken in between.
            account?.type.equals("creditCard") -> CreditCardInformation(dto, remember { mutableStateOf(false) })
            else -> {}
        }
        androidx.compose.material3.Text(
            text = "Updating my account information on ExampleLender will not improve or change any credit for which I may qualify.",
            style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
            modifier = Modifier
                .padding(vertical = 16.dp),
            textAlign = TextAlign.Center
        )
        HorizontalDivider(thickness = 1.dp, color = Color.LightGray)
        AppButtons(text = "Request Updates",
            iconResId = null,
            modifier = Modifier,
            buttonHeight = 56.dp,
            state = if (dto.type.equals("mortgage")) ButtonState.Pressed else ButtonState.Enabled,
            onClick = {
            }
        )
    }
}
