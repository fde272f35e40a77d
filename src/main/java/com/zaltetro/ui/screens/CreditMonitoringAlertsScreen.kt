package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditmonitoring.Address
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun CreditMonitoringAlertsScreen(
    navController: NavHostController,
    homeScreenViewModel: HomeScreenViewModel,
    springViewModel: SpringViewModel
) {
    // Back pops the navigation stack instead of navigating to a fixed route, so it returns to
    // whichever screen opened this one.
    SpringTopAppBar(
        showBackButton = true,
        onBackClicked = { navController.popBackStack() },
        title = { Text(text = stringResource(R.string.alerts)) },
        content = {
            CreditMonitoringAlertsScreenContent(
                springViewModel.creditMonitoringAlerts,
                disputeAlert = { alertId ->
                    springViewModel.disputeAlert(navController, alertId)
                },
                acknowledgeAlert = { alertId ->
                    springViewModel.acknowledgeAlert(alertId)
                },
                disputeCenterClicked = {
                    navController.navigate(Routes.creditMonitoringDisputeCenter)
                })
        })
}

@Composable
fun CreditMonitoringAlertsScreenContent(
    alerts: List<CreditMonitoringAlertDto>,
    disputeAlert: (alertId: String) -> Unit,
    acknowledgeAlert: (alertId: String) -> Unit,
    disputeCenterClicked: (actionStr: String) -> Unit
) {
    val context: Context = LocalContext.current
    // This one string serves as both the button text and the toast message prefix, so changing it
    // changes both.
    val disputeAlertText = remember { "Dispute This" }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The dispute-center card is always the first item and appears even when the alert
            // list is empty.
            GoToDisputeCenterCard(disputeCenterClicked)
        }
        // Every alert is composed inside this single lazy item. The cards therefore scroll as one
        // block below the dispute-center card and are not created lazily one by one.
        item {
            alerts.forEach { alert ->
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(dimensionResource(R.dimen.figma_padding_20)),
                    shape = RoundedCornerShape(10.dp),
                    backgroundColor = colorResource(id = R.color.white),
                    border = BorderStroke(
                        width = 1.dp,
                        color = colorResource(id = R.color.zaltetro_lt_grey_medium)
                    )
                ) {
                    Column {
                        // Every detail row shows "--" when its source value is null, so each card
                        // always has the same set of base rows.
                        ShowCreditMonitoringDetailItem(
                            label = "ALERT TYPE",
                            value = alert.alertType ?: "--"
                        )

                        ShowCreditMonitoringDetailItem(
                            label = "DATE AND TIME",
                            value = alert.alertDate ?: "--"
                        )

                        ShowCreditMonitoringDetailItem(
                            label = "CREDITOR NAME",
                            value = alert.data?.userName ?: "--"
                        )

                        ShowCreditMonitoringDetailItem(
                            label = "ALERT STATUS",
                            value = alert.alertStatus ?: "--"
                        )

                        // Previous and current values are shown only for personal-info-change
                        // alerts. An Address becomes a multi-line block, a String is shown as is,
                        // and any other value type falls back to "--".
                        if (alert.alertType == AlertType.PERSONAL_INFO_CHANGE.value) {
                            if (alert.data?.previousValue is Address) {
                                ShowAddressItem(
                                    label = "PREVIOUS VALUE",
                                    address = alert.data?.previousValue as Address
                                )
                            } else {
                                ShowCreditMonitoringDetailItem(
                                    label = "PREVIOUS VALUE",
                                    value = alert.data?.previousValue as? String ?: "--"
                                )
                            }

                            if (alert.data?.currentValue is Address) {
                                ShowAddressItem(
                                    label = "CURRENT VALUE",
                                    address = alert.data?.currentValue as Address
                                )
                            } else {
                                ShowCreditMonitoringDetailItem(
                                    label = "CURRENT VALUE",
                                    value = alert.data?.currentValue as? String ?: "--"
                                )
                            }
                        }

                        // A null acknowledgement flag shows "--" rather than a yes/no value.
                        ShowCreditMonitoringDetailItem(
                            label = "ACKNOWLEDGED",
                            value = alert.isAcknowledged?.yesNo() ?: "--"
                        )

                        // The acknowledged date row appears only when the flag is exactly true.
                        // False and null both hide it.
                        if (alert.isAcknowledged == true) {
                            ShowCreditMonitoringDetailItem(
                                label = "ACKNOWLEDGED DATE AND TIME",
                                value = alert.acknowledgedDate ?: "--"
                            )
                        }

                        ShowCreditMonitoringDetailItem(
                            label = "RESPONSE FROM ACCOUNT HOLDER",
                            value = alert.alertReason ?: "--"
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(
                                    top = dimensionResource(id = R.dimen.figma_padding_25),
                                    start = dimensionResource(id = R.dimen.figma_padding_20),
                                    end = dimensionResource(id = R.dimen.figma_padding_20),
                                    bottom = dimensionResource(id = R.dimen.figma_padding_20)
                                )
                        ) {
                            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                // Acknowledge takes priority: an alert allowed both actions shows
                                // only Acknowledge. An alert allowed neither shows no button at
                                // all.
                                if (alert.allowToAcknowledged == true) {
                                    alert.alertId?.let { alrtId ->
                                        SecondaryButton(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = "Acknowledge",
                                            onClick = {
                                                acknowledgeAlert.invoke(alrtId)
                                            }
                                        )
                                    }
                                } else if (alert.allowToDispute == true) {
                                    // A disputed alert shows a plain "Disputed" label in place of
                                    // the button, so it cannot be disputed a second time from
                                    // here.
                                    if (alert.alertStatus != ALERT_STATUS_DISPUTED) {
                                        alert.alertId?.let { alrtId ->
                                            SecondaryButton(
                                                modifier = Modifier.fillMaxWidth(),
                                                text = disputeAlertText,
                                                onClick = {
                                                    if (alrtId.isNotBlank()) {
                                                        disputeAlert.invoke(alrtId)
                                                    } else {
                                                        toast(
                                                            "Error",
                                                            "$disputeAlertText, Payload is null",
                                                            context
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                    } else {
                                        Text(
                                            modifier = Modifier.fillMaxWidth(),
                                            text = "Disputed",
                                            textAlign = TextAlign.Center,
                                            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                                            fontFamily = latoRegular
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CreditMonitoringAlertsScreenPreview() {
    // A mutableStateListOf is remembered so the preview holds a stable list across recompositions.
    CreditMonitoringAlertsScreenContent(
        remember { mutableStateListOf(CreditMonitoringAlertDto("type", "", null, null, null, true)) },
        disputeAlert = {},
        acknowledgeAlert = { _ -> },
        disputeCenterClicked = {}
    )
}

@Composable
fun GoToDisputeCenterCard(disputeCenterClicked: (actionStr: String) -> Unit) {
    // The salmon background is applied before the padding, so it fills the whole card including
    // the 20.dp inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = colorResource(id = R.color.zaltetro_lt_salmon))
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = "Check out your latest credit alerts.",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
            lineHeight = 1.1.em
        )
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = "These monitoring updates come directly from the credit bureau, TransUnion. If you see something suspicious, you can file a dispute.",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start,
        )

        Box(
            modifier = Modifier
                .background(color = Color.Transparent)
                .padding(top = 25.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // This always passes the fixed text "Dispute Center" as the action string.
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = "Go To Dispute Center",
                onClick = {
                    disputeCenterClicked.invoke("Dispute Center")
                }
            )
        }
    }
}

@Composable
fun ShowAddressItem(label: String, address: Address?) {
    // A null address and an address whose isEmpty() is true both render as "--".
    if (address != null && address.isEmpty() == false) {
        // Example: "1 Main St", "Apt 2", "Charlotte", "NC", "28202" renders as "1 Main St\nApt 2
        // \nCharlotte, NC 28202". With a blank streetAddress2 it renders as "1 Main St\nCharlotte,
        // NC 28202".
        ShowCreditMonitoringDetailItem(
            label = label,
            value = "${address.streetAddress1}\n${
                if (address.streetAddress2.isNullOrBlank() == false) {
                    address.streetAddress2 + " " + "\n"
                } else {
                    ""
                }
            }" +
                    "${address.city}, ${address.state} ${address.zipCode}"
        )
    } else {
        ShowCreditMonitoringDetailItem(label = label, value = "--")
    }
}

@Preview(showBackground = true)
@Composable
fun ShowAddressItemPreview() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ShowAddressItem(label = "Employer Address", address = Address())
        ShowAddressItem(label = "Employer Address", address = Address("Charlotte"))
    }
}

@Composable
fun ShowCreditMonitoringDetailItem(
    modifier: Modifier = Modifier,
    label: String,
    value: String
) {
    // Labels are upper-cased here, so callers may pass mixed case, as the address preview does.
    Text(
        text = label.uppercase(),
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.1.sp,
    )
    // The caller's modifier is applied only to the value text. The label always uses its own fixed
    // top padding.
    Text(
        modifier = modifier.padding(top = 5.dp),
        text = value,
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular
    )
}
