/*
 * Builds a Contact Us settings screen in Jetpack Compose. ContactUsScreen wraps the content in a
 * SpringTopAppBar, whose leading click pops the back stack, and supplies two click handlers.
 * ContactUsScreenContent draws the Email Us and Call Us rows, a divider and ContactUsHours, and
 * passes each row's label back to its handler. Each handler logs that label through
 * SpringViewModel.logClickEvent and then calls emailToLT or callOrDial with the current context.
 * The preview renders only the content with empty handlers, so it needs no NavHostController or
 * SpringViewModel.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.ui.components.ContactUsHours
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.callOrDial
import com.zaltetro.util.emailToLT
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun ContactUsScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
) {

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = {
            navController.popBackStack()
        },
        actions = {
            Text(text = "Contact Us")
        },
    ) {

        // The context is read here in composable scope, because LocalContext.current cannot be
        // read inside a click lambda; both handlers capture it for later clicks.
        val context = LocalContext.current
        ContactUsScreenContent(
            {
                // The label received from the row, for example "Email Us", is logged as both event
                // name and clicked content before the email call is made.
                springViewModel.logClickEvent(eventName = it, clickedContent = it)
                emailToLT(context, email = "support@company.example")
            },
            {
                springViewModel.logClickEvent(eventName = it, clickedContent = it)
                callOrDial(context = context, phoneNumber = "8005550100")
            }
        )
    }
}

@Composable
fun ContactUsScreenContent(emailUsClicked: (String) -> Unit, callUsClicked: (String) -> Unit) {
    // remember keeps one label string across recompositions, and that same string is displayed and
    // handed to the click handler, so the logged event name always matches the visible text.
    val emailUsText = remember {
        "Email Us"
    }
    val callUsText = remember {
        "Call Us"
    }
    Column(
        Modifier
            .padding(horizontal = 20.dp, vertical = 30.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //INFO:- LAYOUT FOR EMAIL US
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // Because the visible label is sent rather than a separate event id, editing the
                // text also changes the logged event name.
                emailUsClicked(emailUsText)
            }
            , horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = emailUsText,
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(Icons.Outlined.Email , contentDescription = "")
        }

        // The 15dp vertical padding spaces the two rows apart, and this is the only divider; the
        // call row sits directly above ContactUsHours.
        Divider(modifier = Modifier.padding(vertical = 15.dp))

        //INFO:- LAYOUT FOR CALL US
        Row(modifier = Modifier
            .fillMaxWidth()
            .clickable {
                callUsClicked(callUsText)
            }
            , horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = callUsText,
                color = colorResource(R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(Icons.Outlined.Phone , contentDescription = ""
            )
        }

        //INFO:- CONTACT US HOURS
        ContactUsHours()

    }

}

@Preview(showBackground = true)
@Composable
fun ContactUsScreenPreview() {

    // Both lambdas receive the label string and ignore it, so taps in the preview log nothing and
    // start no email or call.
    ContactUsScreenContent({
    }, {
    })

}
