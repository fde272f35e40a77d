/*
 * Builds the settings screen as a column of tappable rows that lead to profile, password and
 * email-preference screens, plus a biometric login toggle and a version line at the bottom.
 * SettingsScreen connects the view models and navigation to SettingsScreenContent through four
 * callbacks, while the content only renders rows and calls them back. The stored biometric state
 * flows down from the biometric view model as Compose State. Toggling it flows back up, where it
 * is saved and sent as a custom attribute.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.SpringToggleButton
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.checkForBiometrics
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.isStagingBuild
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.launch

/**
 * Draws a fixed version label pushed to the bottom of the space it gets, centered across the full
 * width despite the column's Start alignment.
 */
@Composable
fun AppVersionText() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The weighted spacer takes whatever height the parent leaves over, so the text sits at
        // the bottom instead of directly under the last divider.
        Spacer(Modifier.weight(1f))
        Text(
            modifier = Modifier.align(Alignment.CenterHorizontally),
            text = "App Version: 6.17 (1525)",
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_11),
            fontFamily = latoRegular
        )
    }
}

/**
 * Hosts the settings content inside the shared top app bar, whose leading action pops the back
 * stack. Each navigation callback logs the tapped label through the spring view model before it
 * navigates.
 */
@Composable
fun SettingsScreen(
    navController: NavHostController,
    biometricViewModel: PromptBiometricViewModel,
    springViewModel: SpringViewModel
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        content = {
	    val biometricState = biometricViewModel.biometricState.collectAsState()
	    SettingsScreenContent(
		biometricState,
		{ linkSelected ->
		    springViewModel.logClickEvent(clickedContent = linkSelected)
		    // The callbacks are positional and must keep the order of SettingsScreenContent's
		    // parameters: change password, email preferences, profile, then the biometric toggle.
		    navController.navigate(Screen.ChangePasswordScreen.route)
		},
		{ linkSelected ->
		    springViewModel.logClickEvent(clickedContent = linkSelected)
		    navController.navigate(Screen.EmailPreferencesScreen.route)
		},
		{ linkSelected ->
		    springViewModel.logClickEvent(clickedContent = linkSelected)
		    navController.navigate(Screen.ProfileScreen.route)
		},
		{ on ->
		  coroutineScope.launch {
		    // launch returns at once, so the save below runs without waiting for this attribute
		    // call to finish.
		    springViewModel.sendCustomAttributeToBlueShift(
		      context,
		      "biometric_login_enabled",
		      on
		    )
		  }
		  // Maps the toggle onto the stored type: true becomes ALLOWED and false becomes DENIED.
		  // The saved value comes back through biometricState, which re-keys the remembered toggle
		  // state in the content.
		  biometricViewModel.saveBiometricState(BiometricState(if (on) BiometricStateType.ALLOWED else BiometricStateType.DENIED))
		}
	    )
	}
    )
}

/**
 * Stateless apart from the remembered toggle value. Every row reports its own label text to its
 * callback, so the same string is both shown and logged.
 */
@Composable
fun SettingsScreenContent(
    biometricState: State<BiometricState>,
    changePasswordClicked: (linkSelected: String) -> Unit,
    emailPreferencesClicked: (linkSelected: String) -> Unit,
    profileClicked: (linkSelected: String) -> Unit,
    biometricChanged: (isChecked: Boolean) -> Unit
) {
    // Seeded from the stored state, again once it has been read (it starts as NONE); the toggle
    // callback below updates it too.
    val biometricsEnabled = remember(biometricState.value) { mutableStateOf(biometricState.value.biometricEnabled == BiometricStateType.ALLOWED) }

    // These strings are both the visible row titles and the values passed to the click callbacks,
    // so renaming one also changes what gets logged.
    val profile = "Profile"
    val changePasswordText = "Change Password"
    val emailPreferencesText = "Email Preferences"
    val biometricsText = "Biometrics"

    Column(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 30.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row, including the arrow icon, is the click target for the profile callback.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { profileClicked(profile) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = profile,
                color = colorResource(id = R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(
                Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                ""
            )
        }

        Divider(modifier = Modifier.padding(vertical = 15.dp))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { changePasswordClicked(changePasswordText) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = changePasswordText,
                color = colorResource(id = R.color.black),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
            Icon(
                Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                ""
            )
        }

        // The email preferences row and the divider above it appear only when isStagingBuild()
        // returns true. Otherwise the password row is followed directly by the divider below.
        if (isStagingBuild()) {
            Divider(modifier = Modifier.padding(vertical = 15.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { emailPreferencesClicked(emailPreferencesText) },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = emailPreferencesText,
                    color = colorResource(id = R.color.black),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
                Icon(
                    Icons.AutoMirrored.Outlined.KeyboardArrowRight,
                    ""
                )
            }
        }

        // This divider is drawn in every case, closing the link rows before the optional biometric
        // section.
        Divider(modifier = Modifier.padding(vertical = 15.dp))

        // When checkForBiometrics is false, the biometric row and its trailing divider are both
        // left out, so the version text follows this divider directly.
        if(checkForBiometrics(LocalContext.current)) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {  },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = biometricsText,
                    color = colorResource(id = R.color.black),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
                // The toggle receives the shared MutableState. onUpdate sets it locally first so
                // the switch moves at once, then reports the new value upward for saving.
                SpringToggleButton(
                    selected = biometricsEnabled,
                    onUpdate = { isChecked ->
                        biometricsEnabled.value = isChecked
                        biometricChanged(isChecked)
                    }
                )
            }

            // This divider belongs to the biometric section and disappears along with it.
            Divider(modifier = Modifier.padding(vertical = 15.dp))
        }

        // Placed last so its weighted spacer takes the leftover column height.
        AppVersionText()
    }
}

/**
 * Annotated as a preview with a white background, and it renders no content.
 */
@Preview(showBackground = true)
@Composable
fun SettingsScreenPreview() {
}
