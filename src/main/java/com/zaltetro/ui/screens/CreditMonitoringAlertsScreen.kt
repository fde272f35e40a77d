/*
 * Builds a Compose screen that shows credit-monitoring alerts under a top app bar.
 * CreditMonitoringAlertsScreen puts the body inside SpringTopAppBar, whose leading click goes back
 * one destination, and hands the view models and nav controller to
 * CreditMonitoringAlertsScreenLambda. CreditMonitoringAlertsScreenContent stacks a dispute-center
 * card above a single item holding every alert, and passes the caller's callbacks down unchanged.
 * The address and detail helpers draw uppercase label and value pairs, falling back to "--" when
 * there is no usable address.
 */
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
    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        actions = ComposableSingletonsCreditMonitoringAlertsScreen.lambda1,
        content = {
            CreditMonitoringAlertsScreenLambda(homeScreenViewModel, springViewModel, navController).invoke()
        })
}

@Composable
fun CreditMonitoringAlertsScreenContent(
    alerts: List<CreditMonitoringAlertDto>,
    disputeCenterClicked: (actionStr: String) -> Unit,
    acknowledgeAlert: (alertId: String?) -> Unit,
    disputeAlert: (actionStr: String) -> Unit
) {
    // The context is read here and passed down to the alerts item instead of being read again
    // inside it.
    val context: Context = LocalContext.current
    // This one string is both the dispute button's text and the value handed to its callback.
    val disputeAlertText = remember { "Dispute This" }

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The card is the first lazy item, so it scrolls away together with the alerts.
            GoToDisputeCenterCard(disputeCenterClicked)
        }
        item {
            // The whole alert list goes into one lazy item, so all alerts are composed together as
            // a unit rather than one item per alert.
            CreditMonitoringAlertsItem(alerts, acknowledgeAlert, disputeAlertText, disputeAlert, context)
        }
    }
}

@Preview(showBackground = true)
@Composable
fun CreditMonitoringAlertsScreenPreview() {
    CreditMonitoringAlertsScreenContent(
        remember { mutableStateListOf(CreditMonitoringAlertDto("type", "", isNew = true)) },
        disputeCenterClicked = {},
        acknowledgeAlert = { _ -> },
        disputeAlert = {}
    )
}

@Composable
fun GoToDisputeCenterCard(disputeCenterClicked: (actionStr: String) -> Unit) {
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
            SecondaryButton(
                modifier = Modifier.fillMaxWidth(),
                buttonText = "Go To Dispute Center",
                onClick = {
                    disputeCenterClicked.invoke("Dispute Center")
                }
            )
        }
    }
}

@Composable
fun ShowAddressItem(label: String, address: Address?) {
    // The full address is shown only when the address is non-null and its isEmpty() returns false.
    // In every other case the value falls back to "--".
    if (address != null && address.isEmpty() == false) {
        // Worked example: street "1 Main", second line "Apt 2", city "Charlotte", state "NC" and
        // zip "28202" give "1 Main\nApt 2 \nCharlotte, NC 28202". A null or blank second line is
        // left out, so the city line comes straight after the first street line.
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
        // The two calls pass a default Address and one built from a single argument, so the
        // preview shows both rows side by side.
        ShowAddressItem(label = "Employer Address", address = Address("Charlotte"))
    }
}

/**
 * The modifier parameter applies only to the value text. The label always uses its own 15dp top
 * padding.
 */
@Composable
fun ShowCreditMonitoringDetailItem(
    modifier: Modifier = Modifier,
    label: String,
    value: String
) {
    Text(
        text = label.uppercase(),
        modifier = Modifier.padding(top = 15.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular,
        letterSpacing = 1.1.sp,
    )
    Text(
        modifier = modifier.padding(top = 5.dp),
        text = value,
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
        fontFamily = latoRegular
    )
}
