/*
 * Shows the signed-in user's stored email and a button that asks the home view model to send a
 * password reset link. ChangePasswordScreen holds the email state, loads it once from the local
 * data store, and routes both system back and the app bar's leading action to popping the back
 * stack. It passes the email and a click callback down to ChangePasswordContent, which only lays
 * out the text and the button. The preview renders the content alone with an empty email and a
 * no-op click.
 */
package com.zaltetro.ui.screens.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import com.zaltetro.R
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Internal rather than private because it is used as the toolbar title.
 */
internal var changePasswordLabel :String = "Change password"
private var forgotPasswordDesc :String = """We’ll send you a secure reset password link."""
private var sendResetLinkLabel :String = "Send reset link"

@Composable
fun ChangePasswordContent(emailAddress: String,
    forgotPasswordClicked: () -> Unit) {
    // Padding comes after verticalScroll, so the 20dp inset scrolls with the content rather than
    // framing the viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(
            text = forgotPasswordDesc,
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            textAlign = TextAlign.Left,
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Max)
        )

        Text(
            text = "Email:",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoBold,
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Max)
        )

        // Rendered exactly as given, so an empty string shows a blank line until the caller's load
        // finishes.
        Text(
            text = emailAddress,
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .height(intrinsicSize = IntrinsicSize.Max)
        )

        // Passed as iconModifier to add 15dp of space after the button's icon.
        val leadingIcon: Modifier = Modifier
            .padding(end = 15.dp)

        val btnModifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp)
        PrimaryButton(
            btnModifier,
            sendResetLinkLabel,
            R.drawable.ic_password,
            iconTint = colorResource(id = R.color.white),
            iconModifier = leadingIcon
        ) {
            // The content sends nothing itself; the caller decides what a click does.
            forgotPasswordClicked.invoke()
        }
    }
}

@Composable
fun ChangePasswordScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel) {

    // Starts as an empty string so the first frame can render before the data store read
    // completes. remember keeps the value across recompositions.
    val emailAddress = remember { mutableStateOf("") }

    // Keyed on Unit, so the read runs once each time the screen enters composition, not on every
    // recomposition. A null auth state or a null email falls back to an empty string.
    LaunchedEffect(Unit) {
        emailAddress.value = springViewModel.localDataStoreRepository.readUserAuthState()?.email ?: ""
    }

    // Makes the system back action behave the same as the app bar's leading click.
    BackHandler {
        navController.popBackStack()
    }

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = {
            navController.popBackStack()
        },
        actions = { SpringToolbarTitle(text = changePasswordLabel) }
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Main forgot password content
            ChangePasswordContent(
                emailAddress = emailAddress.value,
                forgotPasswordClicked = {
                    homeScreenViewModel.sendResetPasswordLinkToEmail()
                }
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ForgotPasswordScreenPreview() {
    // An empty email and an empty lambda are enough to preview the layout without any view model.
    ChangePasswordContent("") {

    }
}
