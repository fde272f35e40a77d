/*
 * Renders the expanded body of one credit monitoring alert as Compose UI, driven entirely by the
 * alert object the instance holds. When invoke runs for an alert still flagged new, it first
 * clears that flag, stamps today's acknowledgement date on the alert and reports the alert's
 * details uid through onAcknowledged. It then draws a gray card whose label/value rows are picked
 * by matching the alert's type string against the enum's alertType values. Each row appears only
 * when its source field has content. Optional insight and impact paragraphs and a dispute button
 * follow, and a divider separates this alert from the next one in the list.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitorAlertTypeEnum
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.callOrDial
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatPhoneNumber
import com.zaltetro.util.toDateOrNull
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.Locale

/**
 * Holds everything one alert row needs. dto is both read and mutated, and its isNew flag and
 * acknowledgementDate are written during composition. index and alerts are read only to decide
 * whether a trailing divider is drawn. disputeAlert is both the dispute button's label and the
 * value handed to onDisputeClick. context is used only to start a call or dialer from a tapped
 * phone row. onAcknowledged receives the details uid of an alert the first time it is shown while
 * new.
 */
internal class CreditMonitoringAlertItemContent(
    private val dto: CreditMonitoringAlertDto,
    private val onAcknowledged: (String) -> Unit,
    private val index: Int,
    private val alerts: List<CreditMonitoringAlertDto>,
    private val disputeAlert: String,
    private val onDisputeClick: (String) -> Unit,
    private val context: Context,
) {
    /**
     * Composable entry point for the alert body; it must be called from a composition, since it
     * uses remember, stringResource and colorResource. The work happens in order: an
     * acknowledgement side effect for new alerts, the type-specific detail card, the two optional
     * explanation sections, the optional dispute button, then the divider. The
     * animatedVisibilityScope argument is not read by any line of the body.
     */
    @Composable
    fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
    ) {
        // Opening a new alert marks it as acknowledged
        if (dto.isNew) {
            // The flag is cleared on the shared dto object before the callback runs. Later
            // recompositions of this same object therefore skip the whole block, so onAcknowledged
            // fires at most once per dto instance rather than on every frame that recomposes the
            // item.
            dto.isNew = false
            // LocalDate.toString yields the ISO-8601 form year-month-day, taken from the device's
            // default clock and time zone. The value is written locally, so the screen can show
            // the alert as acknowledged without waiting for any response to the callback.
            dto.details.acknowledgementDate =
                LocalDate.now().toString()
            // Only the details uid is passed out. Whatever persists the acknowledgement elsewhere
            // has to key on that identifier, not on the list index or on the alert object itself.
            onAcknowledged(
                dto.details.detailsUid,
            )
        }
        // The outer column stacks the white content block and the optional divider. It has no
        // modifier of its own, so its width and spacing come entirely from the caller's layout.
        Column(
            modifier =
                Modifier,
            verticalArrangement =
                Arrangement.Top,
            horizontalAlignment =
                Alignment.Start,
        ) {
            // White block that holds the card, the explanation texts and the button. Its children
            // are centered horizontally, but the card, texts and button each fill the width, so
            // the centering only matters for a child that is narrower than the block.
            Column(
                modifier =
                    Modifier
                        .background(
                            color =
                                Color.White,
                        ).padding(
                            top =
                                5.dp,
                            bottom =
                                20.dp,
                        ),
                verticalArrangement =
                    Arrangement.Top,
                horizontalAlignment =
                    Alignment.CenterHorizontally,
            ) {
                // Gray rounded card that holds the label/value rows. Background is applied before
                // padding in the modifier chain, so the 15dp side insets and the 5dp/20dp vertical
                // insets fall inside the colored area rather than around it.
                Column(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                color =
                                    colorResource(
                                        R.color.zaltetro_lt_gray_lighten_3,
                                    ),
                                shape = RoundedCornerShape(5.dp),
                            ).padding(
                                start =
                                    15.dp,
                                top =
                                    5.dp,
                                end =
                                    15.dp,
                                bottom =
                                    20.dp,
                            ),
                    verticalArrangement =
                        Arrangement.Top,
                    horizontalAlignment =
                        Alignment.Start,
                ) {
                    // Matches the raw alertType string against each enum entry's alertType
                    // property in the order written, and the first equal value wins. There is no
                    // else branch, so an alert whose type matches no entry still gets the padded
                    // gray card, just with no rows inside it.
                    when (dto.alertType) {
                        // Employment alert: employer name, then an employer address block, then a
                        // tappable employer phone row.
                        CreditMonitorAlertTypeEnum.NewEmployment.alertType -> {
                            val employerName =
                                dto.details.info
                                    .employerName
                            // The null-safe check treats null as false, because null == true is
                            // false. The same test also skips empty and whitespace-only names, so
                            // the row is drawn only when there is visible text. The same pattern
                            // guards every optional text field below.
                            if (employerName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Employer Name",
                                    value = employerName,
                                )
                            }
                            // The address block is called without a guard. What is shown for a
                            // missing address is decided inside ShowAddressItem, not in this
                            // branch.
                            ShowAddressItem(
                                "Employer Address",
                                dto.details.info
                                    .address,
                            )
                            val phone =
                                dto.details.info
                                    .phone
                            if (phone?.isNotBlank() == true) {
                                // The displayed value keeps only ASCII letters and digits before
                                // formatting, so "+1 (555) 010-2030" becomes "15550102030". A
                                // phone made only of punctuation passes the blank check but
                                // reaches formatPhoneNumber as an empty string.
                                ShowCreditMonitoringDetailItem(
                                    modifier =
                                        Modifier.clickable {
                                            // The tap handler reads the stored phone field again,
                                            // unstripped, rather than the cleaned text that is
                                            // displayed. callOrDial therefore receives the phone
                                            // exactly as it arrived in the alert details.
                                            callOrDial(context, dto.details.info.phone)
                                        },
                                    label = "Employer Phone Number",
                                    value = formatPhoneNumber(phone.replace(Regex("[^a-zA-Z0-9]"), "")),
                                )
                            }
                        }

                        // Paid tradeline alert: creditor name, the credit limit of the most
                        // recently paid trade line, and the date it was paid off.
                        CreditMonitorAlertTypeEnum.PaidTradelines.alertType -> {
                            val creditLongName =
                                dto.details.info
                                    .creditLongName
                            if (creditLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = creditLongName,
                                )
                            }
                            // This field is tested for null only, not for blank, and is then
                            // converted with toString before formatting. Any non-null value,
                            // including zero, produces a Credit Limit row.
                            if (dto.details.info.creditLimitOfMostRecentlyPaidTradeLine != null) {
                                // A null result from convertToUSDFormat becomes an empty string.
                                // The row is still drawn in that case, with a label and an empty
                                // value.
                                val formattedCreditLimit =
                                    convertToUSDFormat(
                                        dto.details.info.creditLimitOfMostRecentlyPaidTradeLine.toString(),
                                    ).orEmpty()
                                ShowCreditMonitoringDetailItem(
                                    label = "Credit Limit",
                                    value = formattedCreditLimit,
                                )
                            }
                            val datePaidOfMostRecentlyPaidTradeLine =
                                dto.details.info.datePaidOfMostRecentlyPaidTradeLine
                            if (datePaidOfMostRecentlyPaidTradeLine?.isNotBlank() == true) {
                                // remember has no keys, so the formatted date is computed on the
                                // first composition of this call site and reused afterwards. A
                                // change to the underlying date string is not picked up while this
                                // branch stays in the composition.
                                val formattedDate =
                                    remember {
                                        // toDateOrNull returning null leads to an empty value
                                        // rather than the raw text. The Date Paid Off row still
                                        // appears, because the blank check above ran on the
                                        // unparsed string. The pattern gives an abbreviated
                                        // English month name, the day without a leading zero, and
                                        // a four-digit year.
                                        datePaidOfMostRecentlyPaidTradeLine.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Paid Off",
                                    value = formattedDate,
                                )
                            }
                        }

                        // New account alert: the fullest layout, in the order creditor, industry
                        // type, phone, address, preferred contact, account number, balance,
                        // payment status and consumer statement.
                        CreditMonitorAlertTypeEnum.NewAccount.alertType -> {
                            val creditLongName =
                                dto.details.info
                                    .creditLongName
                            if (creditLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = creditLongName,
                                )
                            }
                            val creditIndustryType =
                                dto.details.info
                                    .industryType
                            if (creditIndustryType?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Industry Type",
                                    value = creditIndustryType,
                                )
                            }
                            val phone =
                                dto.details.info
                                    .phone
                            if (phone?.isNotBlank() == true) {
                                // Tapping anywhere on this row starts a call or the dialer through
                                // callOrDial. The value shown is the phone reduced to letters and
                                // digits and then passed through formatPhoneNumber.
                                ShowCreditMonitoringDetailItem(
                                    modifier =
                                        Modifier.clickable {
                                            callOrDial(context, dto.details.info.phone)
                                        },
                                    label = "Creditor Phone Number",
                                    value = formatPhoneNumber(phone.replace(Regex("[^a-zA-Z0-9]"), "")),
                                )
                            }
                            // Unlike the text rows, the address block is drawn whether or not any
                            // address data is present, so its position in the list is fixed.
                            ShowAddressItem(
                                "Creditor Address",
                                dto.details.info
                                    .address,
                            )
                            val creditPreferredContact =
                                dto.details.info
                                    .creditorPreferredContact
                            if (creditPreferredContact?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor Preferred Contact",
                                    value = creditPreferredContact,
                                )
                            }
                            val accountNumber =
                                dto.details.info
                                    .accountNumber
                            // The account number is shown exactly as received, with no masking or
                            // formatting applied in this branch.
                            if (accountNumber?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Number",
                                    value = accountNumber,
                                )
                            }
                            // accountBalance is passed to convertToUSDFormat directly, without
                            // toString, unlike the credit limit fields elsewhere. The row exists
                            // for any non-null balance, and a null formatter result shows an empty
                            // value.
                            if (dto.details.info.accountBalance != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.accountBalance)
                                            .orEmpty(),
                                )
                            }
                            val paymentStatus =
                                dto.details.info
                                    .paymentStatus
                            if (paymentStatus?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Payment Status",
                                    value = paymentStatus,
                                )
                            }
                            val consumerStatement =
                                dto.details.info
                                    .consumerStatement
                            if (consumerStatement?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Consumer Statement",
                                    value = consumerStatement,
                                )
                            }
                        }

                        // Public record alert: record type, date reported, reference number,
                        // closing date, court name, plaintiff, liability amount, asset amount and
                        // status.
                        CreditMonitorAlertTypeEnum.NewPublicRecord.alertType -> {
                            val publicRecordType =
                                dto.details.info
                                    .publicRecordType
                            if (publicRecordType?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Public Record Type",
                                    value = publicRecordType,
                                )
                            }
                            val dateReported =
                                dto.details.info
                                    .dateReported
                            if (dateReported?.isNotBlank() == true) {
                                // Each remember here occupies its own slot because it sits at a
                                // distinct position in the code. The reported-date and
                                // closing-date strings are cached independently of each other.
                                val formattedDate =
                                    remember {
                                        dateReported.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported",
                                    value = formattedDate,
                                )
                            }
                            val referenceNumber =
                                dto.details.info
                                    .referenceNumber
                            if (referenceNumber?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Reference Number",
                                    value = referenceNumber,
                                )
                            }
                            val closingDate =
                                dto.details.info
                                    .closingDate
                            if (closingDate?.isNotBlank() == true) {
                                // Same parse-and-format steps as the reported date, applied to
                                // closingDate. An unparseable non-blank value produces a labeled
                                // row with an empty value.
                                val formattedDate =
                                    remember {
                                        closingDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "CLosing Date",
                                    value = formattedDate,
                                )
                            }
                            val courtName =
                                dto.details.info
                                    .courtName
                            if (courtName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Court Name",
                                    value = courtName,
                                )
                            }
                            val plaintiff =
                                dto.details.info
                                    .plaintiff
                            if (plaintiff?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Plaintiff",
                                    value = plaintiff,
                                )
                            }
                            // Liability and asset amounts are checked for null only. A present
                            // zero amount is still formatted and shown.
                            if (dto.details.info.liabilityAmount != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Liability Amount",
                                    value =
                                        convertToUSDFormat(dto.details.info.liabilityAmount)
                                            .orEmpty(),
                                )
                            }
                            if (dto.details.info.assetAmount != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Asset Amount",
                                    value =
                                        convertToUSDFormat(dto.details.info.assetAmount)
                                            .orEmpty(),
                                )
                            }
                            val status =
                                dto.details.info
                                    .status
                            if (status?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Status",
                                    value = status,
                                )
                            }
                        }

                        // Inquiry alert: inquirer name, tappable inquirer phone, industry type,
                        // and an address block built from inquirerAddress rather than the shared
                        // address field.
                        CreditMonitorAlertTypeEnum.NewInquiry.alertType -> {
                            val inquirerName =
                                dto.details.info
                                    .inquirerName
                            if (inquirerName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Inquirer",
                                    value = inquirerName,
                                )
                            }
                            val phone =
                                dto.details.info
                                    .phone
                            if (phone?.isNotBlank() == true) {
                                // The phone row is built with the same strip-and-format steps as
                                // the creditor and employer phone rows, and it dials the raw
                                // stored field when tapped.
                                ShowCreditMonitoringDetailItem(
                                    modifier =
                                        Modifier.clickable {
                                            callOrDial(context, dto.details.info.phone)
                                        },
                                    label = "Inquirer Phone Number",
                                    value = formatPhoneNumber(phone.replace(Regex("[^a-zA-Z0-9]"), "")),
                                )
                            }
                            val industryType =
                                dto.details.info
                                    .industryType
                            if (industryType?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Industry Type",
                                    value = industryType,
                                )
                            }
                            // This branch passes inquirerAddress, so an alert whose address sits
                            // only in the general address field shows whatever ShowAddressItem
                            // renders for the inquirer field.
                            ShowAddressItem(
                                "Inquirer Address",
                                dto.details.info
                                    .inquirerAddress,
                            )
                        }

                        // Bankruptcy alert: the creditor label is filled from creditorName, unlike
                        // the other creditor rows, which read creditLongName. It is followed by
                        // industry type and the reported date.
                        CreditMonitorAlertTypeEnum.AccountIncludedInBankruptcy.alertType -> {
                            val creditorName =
                                dto.details.info
                                    .creditorName
                            if (creditorName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = creditorName,
                                )
                            }
                            val industryType =
                                dto.details.info
                                    .industryType
                            if (industryType?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Industry Type",
                                    value = industryType,
                                )
                            }
                            val dateReported =
                                dto.details.info
                                    .dateReported
                            if (dateReported?.isNotBlank() == true) {
                                // The reported date goes through the same cached parse and
                                // US-locale formatting as in the other branches. An unparseable
                                // value yields an empty Date Reported row.
                                val formattedDate =
                                    remember {
                                        dateReported.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported",
                                    value = formattedDate,
                                )
                            }
                        }

                        // Fraud alert: only a reported date and free-text comments. The comments
                        // are shown exactly as received.
                        CreditMonitorAlertTypeEnum.FraudAlert.alertType -> {
                            val dateReported =
                                dto.details.info
                                    .dateReported
                            if (dateReported?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        dateReported.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported",
                                    value = formattedDate,
                                )
                            }
                            val comments =
                                dto.details.info
                                    .comments
                            if (comments?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Comments",
                                    value = comments,
                                )
                            }
                        }

                        // Delinquent account alert: the same order as the new account layout, but
                        // with no industry type row and with an Amount Delinquent row placed
                        // before the account balance.
                        CreditMonitorAlertTypeEnum.DelinquentAccount.alertType -> {
                            val creditLongName =
                                dto.details.info
                                    .creditLongName
                            if (creditLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = creditLongName,
                                )
                            }
                            val phone =
                                dto.details.info
                                    .phone
                            if (phone?.isNotBlank() == true) {
                                // The creditor phone row is tappable across its whole width and
                                // shows the cleaned, formatted number, while the tap handler uses
                                // the stored value.
                                ShowCreditMonitoringDetailItem(
                                    modifier =
                                        Modifier.clickable {
                                            callOrDial(context, dto.details.info.phone)
                                        },
                                    label = "Creditor Phone Number",
                                    value = formatPhoneNumber(phone.replace(Regex("[^a-zA-Z0-9]"), "")),
                                )
                            }
                            ShowAddressItem(
                                "Creditor Address",
                                dto.details.info
                                    .address,
                            )
                            val creditPreferredContact =
                                dto.details.info
                                    .creditorPreferredContact
                            if (creditPreferredContact?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor Preferred Contact",
                                    value = creditPreferredContact,
                                )
                            }
                            val accountNumber =
                                dto.details.info
                                    .accountNumber
                            if (accountNumber?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Number",
                                    value = accountNumber,
                                )
                            }
                            // amountDelinquent and accountBalance are each formatted straight from
                            // the field without toString. Each row is skipped only when its field
                            // is null.
                            if (dto.details.info.amountDelinquent != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Amount Delinquent",
                                    value =
                                        convertToUSDFormat(dto.details.info.amountDelinquent)
                                            .orEmpty(),
                                )
                            }
                            if (dto.details.info.accountBalance != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.accountBalance)
                                            .orEmpty(),
                                )
                            }
                            val paymentStatus =
                                dto.details.info
                                    .paymentStatus
                            if (paymentStatus?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Payment Status",
                                    value = paymentStatus,
                                )
                            }
                            val consumerStatement =
                                dto.details.info
                                    .consumerStatement
                            if (consumerStatement?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Consumer Statement",
                                    value = consumerStatement,
                                )
                            }
                        }

                        // Improved account alert: the union of the other account layouts, in the
                        // order creditor, industry type, phone, address, preferred contact,
                        // account number, amount delinquent, balance, payment status and
                        // statement.
                        CreditMonitorAlertTypeEnum.ImprovedAccount.alertType -> {
                            val creditLongName =
                                dto.details.info
                                    .creditLongName
                            if (creditLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = creditLongName,
                                )
                            }
                            val industryType =
                                dto.details.info
                                    .industryType
                            if (industryType?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Industry Type",
                                    value = industryType,
                                )
                            }
                            val phone =
                                dto.details.info
                                    .phone
                            if (phone?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    modifier =
                                        Modifier.clickable {
                                            callOrDial(context, dto.details.info.phone)
                                        },
                                    label = "Creditor Phone Number",
                                    value = formatPhoneNumber(phone.replace(Regex("[^a-zA-Z0-9]"), "")),
                                )
                            }
                            ShowAddressItem(
                                "Creditor Address",
                                dto.details.info
                                    .address,
                            )
                            val creditPreferredContact =
                                dto.details.info
                                    .creditorPreferredContact
                            if (creditPreferredContact?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor Preferred Contact",
                                    value = creditPreferredContact,
                                )
                            }
                            val accountNumber =
                                dto.details.info
                                    .accountNumber
                            if (accountNumber?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Number",
                                    value = accountNumber,
                                )
                            }
                            // Both money rows follow the same rule: any non-null amount is
                            // formatted, and an empty string is shown when the formatter returns
                            // null.
                            if (dto.details.info.amountDelinquent != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Amount Delinquent",
                                    value =
                                        convertToUSDFormat(dto.details.info.amountDelinquent)
                                            .orEmpty(),
                                )
                            }
                            if (dto.details.info.accountBalance != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.accountBalance)
                                            .orEmpty(),
                                )
                            }
                            val paymentStatus =
                                dto.details.info
                                    .paymentStatus
                            if (paymentStatus?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Payment Status",
                                    value = paymentStatus,
                                )
                            }
                            val consumerStatement =
                                dto.details.info
                                    .consumerStatement
                            if (consumerStatement?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Consumer Statement",
                                    value = consumerStatement,
                                )
                            }
                        }

                        // New address alert: the presence of streetAddress1 alone chooses between
                        // a composed multi-line address row and a fixed placeholder row. The
                        // remaining parts are concatenated without checks of their own.
                        CreditMonitorAlertTypeEnum.NewAddress.alertType -> {
                            if (dto.details.info.streetAddress1 != null) {
                                // The second street line is included only when it has visible
                                // text. It is then followed by a space and a newline, so a blank
                                // second line leaves no empty line in the result.
                                val streetAddress2 =
                                    if (dto.details.info.streetAddress2
                                            ?.isNotBlank() == true
                                    ) {
                                        dto.details.info.streetAddress2 + " \n"
                                    } else {
                                        ""
                                    }
                                // With a blank second line, the value reads street line one, a
                                // newline, then city, comma, space, state, a space and the zip
                                // code. With a second line present, that line and its trailing
                                // space and newline sit between street line one and the city.
                                ShowCreditMonitoringDetailItem(
                                    label = "Address",
                                    value =
                                        dto.details.info.streetAddress1 +
                                            "\n" +
                                            streetAddress2 +
                                            dto.details.info.city +
                                            ", " +
                                            dto.details.info.state +
                                            " " +
                                            dto.details.info.zipCode,
                                )
                            } else {
                                // A null first street line shows this fixed placeholder under a
                                // different label, so a new address alert always displays exactly
                                // one address row.
                                ShowCreditMonitoringDetailItem(
                                    label = "New Address",
                                    value = "No record shown",
                                )
                            }
                        }

                        // Lost or stolen card alert: one date drawn from
                        // closedDateOfMostRecentCard is labeled as both reported and closed,
                        // followed by the creditor and the card's account number.
                        CreditMonitorAlertTypeEnum.LostStolenCard.alertType -> {
                            val dateReportedAndClosed =
                                dto.details.info.closedDateOfMostRecentCard
                            if (dateReportedAndClosed?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        dateReportedAndClosed.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported and Closed",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // This branch reads accountNumberOfMostRecentCard, not the general
                            // accountNumber field used by the account-type alerts.
                            val accountNumber =
                                dto.details.info
                                    .accountNumberOfMostRecentCard
                            if (accountNumber?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Account Number",
                                    value = accountNumber,
                                )
                            }
                        }

                        // Charge-off alert: the charge-off date is shown under the Date Reported
                        // label, followed by the creditor and the recent charge-off balance.
                        CreditMonitorAlertTypeEnum.NewChargeOff.alertType -> {
                            val newChargeOffDate =
                                dto.details.info
                                    .newChargeOffDate
                            if (newChargeOffDate?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        newChargeOffDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // The charge-off balance is formatted straight from the field, and the
                            // row exists for any non-null value.
                            if (dto.details.info.recentChargeOffBalance != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.recentChargeOffBalance)
                                            .orEmpty(),
                                )
                            }
                        }

                        // Foreclosure alert: the newForeClosureDate field fills the Date Reported
                        // row, followed by the creditor and the trade balance.
                        CreditMonitorAlertTypeEnum.NewForeclosure.alertType -> {
                            val foreclosureDate =
                                dto.details.info
                                    .newForeClosureDate
                            if (foreclosureDate?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        foreclosureDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // tradeBalance is shown under the plain Balance label. It is formatted
                            // the same way as the other direct-amount rows.
                            if (dto.details.info.tradeBalance != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.tradeBalance)
                                            .orEmpty(),
                                )
                            }
                        }

                        // Paid collection alert: creditor first, then the date the most recent
                        // collection was paid, shown as Date Paid Off.
                        CreditMonitorAlertTypeEnum.PaidCollections.alertType -> {
                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            val datePaidForMostRecentPaidCollection =
                                dto.details.info
                                    .datePaidForMostRecentPaidCollection
                            if (datePaidForMostRecentPaidCollection?.isNotBlank() == true) {
                                // The paid-off date is cached per composition with remember and
                                // formatted in the same way as the other dates. An unparseable
                                // non-blank value produces an empty row.
                                val formattedDate =
                                    remember {
                                        datePaidForMostRecentPaidCollection.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Paid Off",
                                    value = formattedDate,
                                )
                            }
                        }

                        // Retail card over-limit alert: the date verified for the most recent
                        // retail card fills the Date Reported Over Limit row, followed by the
                        // creditor, balance and credit limit.
                        CreditMonitorAlertTypeEnum.RetailCardGoesOverLimit.alertType -> {
                            val retailCardDate =
                                dto.details.info
                                    .dateVerifiedOfMostRecentRetailCard
                            if (retailCardDate?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        retailCardDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported Over Limit",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // The retail card balance and limit are converted with toString before
                            // formatting, so convertToUSDFormat receives text whatever type these
                            // fields hold.
                            if (dto.details.info.balanceOfMostRecentRetailCard != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.balanceOfMostRecentRetailCard.toString())
                                            .orEmpty(),
                                )
                            }

                            if (dto.details.info.creditLimitOfMostRecentRetailCard != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Credit Limit",
                                    value =
                                        convertToUSDFormat(dto.details.info.creditLimitOfMostRecentRetailCard.toString())
                                            .orEmpty(),
                                )
                            }
                        }

                        // Closed tradeline alert: date closed, creditor, and the credit limit of
                        // the most recently closed trade line.
                        CreditMonitorAlertTypeEnum.ClosedTradelines.alertType -> {
                            val closedDateOfMostRecentlyClosedTrade =
                                dto.details.info
                                    .closedDateOfMostRecentlyClosedTrade
                            if (closedDateOfMostRecentlyClosedTrade?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        closedDateOfMostRecentlyClosedTrade.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Closed",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // Only null suppresses this row. The limit is turned into text with
                            // toString before currency formatting.
                            if (dto.details.info.creditLimitOfMostRecentlyClosedTradeLine != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Credit Limit",
                                    value =
                                        convertToUSDFormat(dto.details.info.creditLimitOfMostRecentlyClosedTradeLine.toString())
                                            .orEmpty(),
                                )
                            }
                        }

                        // Bank card over-limit alert: same layout as the retail card branch. Here
                        // the local retailCardDate holds dateVerifiedOfMostRecentBankCard, and the
                        // bank card balance and limit fields are used.
                        CreditMonitorAlertTypeEnum.BankCardGoesOverLimit.alertType -> {
                            val retailCardDate =
                                dto.details.info
                                    .dateVerifiedOfMostRecentBankCard
                            if (retailCardDate?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        retailCardDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Date Reported Over Limit",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // Bank card balance and limit each go through toString and currency
                            // formatting, and each row is independent of the other.
                            if (dto.details.info.balanceOfMostRecentBankCard != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.balanceOfMostRecentBankCard.toString())
                                            .orEmpty(),
                                )
                            }

                            if (dto.details.info.creditLimitOfMostRecentBankCard != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Credit Limit",
                                    value =
                                        convertToUSDFormat(dto.details.info.creditLimitOfMostRecentBankCard.toString())
                                            .orEmpty(),
                                )
                            }
                        }

                        // Auto lease alert: only the lease opened date and the creditor are shown.
                        CreditMonitorAlertTypeEnum.NewAutoLease.alertType -> {
                            val newAutoLeaseDate =
                                dto.details.info
                                    .dateOfMostRecentLease
                            if (newAutoLeaseDate?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        newAutoLeaseDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Lease Opened Date",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }
                        }

                        // Authorized user alert: the local newAutoLeaseDate holds the open date of
                        // the most recently opened authorized-user trade. The date row is followed
                        // by the creditor, the authorized credit limit and the balance.
                        CreditMonitorAlertTypeEnum.AuthorizedCardUsers.alertType -> {
                            val newAutoLeaseDate =
                                dto.details.info
                                    .openDateOfMostRecentlyOpenedAutherizedUserTrade
                            if (newAutoLeaseDate?.isNotBlank() == true) {
                                val formattedDate =
                                    remember {
                                        newAutoLeaseDate.toDateOrNull()?.let { date ->
                                            SimpleDateFormat(
                                                "MMM d, yyyy",
                                                Locale.US,
                                            ).format(date)
                                        }.orEmpty()
                                    }
                                ShowCreditMonitoringDetailItem(
                                    label = "Open Date",
                                    value = formattedDate,
                                )
                            }

                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // The authorized credit limit and balance follow the
                            // toString-then-format path used by the card branches. A null
                            // formatter result shows an empty value.
                            if (dto.details.info.creditLimitOfMostRecentlyOpenedAutherizedUserTrade != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Authorized Credit Limit",
                                    value =
                                        convertToUSDFormat(dto.details.info.creditLimitOfMostRecentlyOpenedAutherizedUserTrade.toString())
                                            .orEmpty(),
                                )
                            }

                            if (dto.details.info.balanceOfMostRecentlyOpenedAutherizedUserTrade != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Balance",
                                    value =
                                        convertToUSDFormat(dto.details.info.balanceOfMostRecentlyOpenedAutherizedUserTrade.toString())
                                            .orEmpty(),
                                )
                            }
                        }

                        // Collections alert: creditor and the balance owed, where the balance is
                        // taken from derogatoryAmount.
                        CreditMonitorAlertTypeEnum.CollectionsExcludingMedical.alertType -> {
                            val formattedLongName =
                                dto.details.info
                                    .creditLongName
                            if (formattedLongName?.isNotBlank() == true) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Creditor",
                                    value = formattedLongName,
                                )
                            }

                            // derogatoryAmount is converted to text before formatting and shown
                            // under the Balance Owed label whenever it is not null.
                            if (dto.details.info.derogatoryAmount != null) {
                                ShowCreditMonitoringDetailItem(
                                    label = "Balance Owed",
                                    value =
                                        convertToUSDFormat(dto.details.info.derogatoryAmount.toString())
                                            .orEmpty(),
                                )
                            }
                        }
                    }
                }
                // insightInformation is read without a null-safe call, so it is a non-null string.
                // Blank or whitespace-only text hides both the question heading and the body.
                val insightInformation =
                    dto.insightInformation
                if (insightInformation.isNotBlank()) {
                    // The heading text comes from a string resource, so it is the same for every
                    // alert type. Only the body below it varies per alert.
                    Text(
                        text = stringResource(com.zaltetro.R.string.credit_monitor_faq_question_one),
                        modifier =
                            Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth(),
                        color =
                            colorResource(
                                R.color.zaltetro_lt_blue_darken_3,
                            ),
                        fontSize =
                            fontDimensionResource(
                                R.dimen.figma_common_font_16,
                            ),
                        fontFamily = latoBold,
                    )

                    // The insight body is shown exactly as supplied, with a slightly enlarged line
                    // height so that multi-line text does not crowd.
                    Text(
                        text = insightInformation,
                        modifier =
                            Modifier
                                .padding(
                                    top = 5.dp,
                                ).fillMaxWidth(),
                        color =
                            colorResource(
                                R.color.zaltetro_lt_deep_blue,
                            ),
                        fontSize =
                            fontDimensionResource(
                                R.dimen.figma_common_font_16,
                            ),
                        fontFamily = latoRegular,
                        lineHeight = 1.1.em,
                    )
                }

                // The impact section follows the same rule as the insight section: the heading and
                // body appear together, only when this non-null string has visible text.
                val impactInformation = dto.impactInformation
                if (impactInformation.isNotBlank()) {
                    // The second question heading uses the deep blue color, while the first
                    // heading above uses the darker light-blue color resource.
                    Text(
                        text = stringResource(com.zaltetro.R.string.credit_monitor_faq_question_two),
                        modifier =
                            Modifier
                                .padding(top = 20.dp)
                                .fillMaxWidth(),
                        color =
                            colorResource(
                                R.color.zaltetro_lt_deep_blue,
                            ),
                        fontSize =
                            fontDimensionResource(
                                R.dimen.figma_common_font_16,
                            ),
                        fontFamily = latoBold,
                    )

                    Text(
                        text = impactInformation,
                        modifier =
                            Modifier
                                .padding(
                                    top = 5.dp,
                                ).fillMaxWidth(),
                        color =
                            colorResource(
                                R.color.zaltetro_lt_deep_blue,
                            ),
                        fontSize =
                            fontDimensionResource(
                                R.dimen.figma_common_font_16,
                            ),
                        fontFamily = latoRegular,
                        lineHeight = 1.1.em,
                    )
                }

                // The dispute button depends only on the showDisputeLink flag in the alert
                // details, not on the alert type.
                if (dto.details.showDisputeLink) {
                    // The click passes the button's own label string, disputeAlert, to
                    // onDisputeClick. The receiver therefore gets the same text the user tapped,
                    // not an alert identifier.
                    PrimaryButton(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .padding(top = 20.dp),
                        buttonText = disputeAlert,
                        onClick = { onDisputeClick(disputeAlert) },
                    )
                }
            }

            // The divider is drawn between items only. For a list of three alerts, lastIndex is 2,
            // so indexes 0 and 1 get a divider and index 2 does not. With an empty alerts list,
            // lastIndex is -1, so every index draws one.
            if (index != alerts.lastIndex) {
                HorizontalDivider()
            }
        }
    }
}
