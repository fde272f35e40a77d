/*
 * Shows a screen that asks the user whether to turn on biometric login, and records the answer.
 * PromptEnableBiometric connects the stateless PromptEnableBiometricContent to three view models.
 * Each button choice sends a custom attribute in a coroutine, logs the click and saves an ALLOWED
 * or DENIED BiometricState. Pressing back counts as declining: it sends false and saves DENIED but
 * logs no click. When a recomposition finds the preference-saved flag true, it clears the home
 * screen's showBiometrics flag.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun PromptEnableBiometric(
    promptBiometricViewModel: PromptBiometricViewModel,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel
) {

    // The scope is tied to this composable, so any attribute send launched in it is cancelled if
    // the screen leaves composition.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val context = LocalContext.current
    // The callback gets the tapped control's label and whether it was the enable button. Tapping
    // the button passes (enableText, true) and saves ALLOWED, while the underlined text passes
    // (biometricToEnable, false) and saves DENIED. Logging and saving run at once, without waiting
    // for the launched send to finish.
    PromptEnableBiometricContent { clickedContent: String, isPositive: Boolean ->
        coroutineScope.launch {
                springViewModel.sendCustomAttributeToBlueShift(
                    context,
                    "biometric_login_enabled",
                    isPositive
                )
        }

        springViewModel.logClickEvent(clickedContent = clickedContent)
        val biometricState =
            if (isPositive) BiometricState(state = BiometricStateType.ALLOWED) else BiometricState(
                state = BiometricStateType.DENIED
            )
        promptBiometricViewModel.saveBiometricState(biometricState = biometricState)
    }
    // The flag is read during composition. If biometricPrefSaved is Compose state, saving a
    // preference triggers a recomposition that reaches this check and hides the prompt on the home
    // screen.
    if (promptBiometricViewModel.biometricPrefSaved.value) {
        homeScreenViewModel.showBiometrics.value = false
    }
    // Intercepts the system back press while this screen is composed, so back does not leave the
    // screen by default and is instead treated as a refusal.
    BackHandler {
        coroutineScope.launch {
            springViewModel.sendCustomAttributeToBlueShift(
                context,
                "biometric_login_enabled",
                false
            )
        }
        promptBiometricViewModel.saveBiometricState(
            biometricState = BiometricState(
                state = BiometricStateType.DENIED
            )
        )
    }
}

@Composable
fun PromptEnableBiometricContent(
    biometricPreferenceSelected: (String, Boolean) -> Unit
) {
    // Holds the maybe_later string, which is both the decline link's visible text and the
    // clicked-content label it reports.
    val biometricToEnable : String = stringResource(R.string.maybe_later)
    val enableText : String = stringResource(R.string.use_biometrics)
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.text_log_in_with_biometrics),
                modifier = Modifier,
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
                fontFamily = dmSerif400,
                lineHeight = 1.2.em
            )

            Text(
                text = stringResource(R.string.text_log_in_biometrics),
                modifier = Modifier
                    .fillMaxWidth(),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
            )

            // The enable button reports its own label together with true.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 25.dp)
                    .fillMaxWidth(),
                buttonText = enableText,
                icon = R.drawable.ic_fingerprint_black_48dp,
                onClick = {
                    biometricPreferenceSelected(enableText, true)
                },
                iconTint = colorResource(R.color.white),
                iconModifier = Modifier
                    .size(30.dp)
                    .padding(end = 5.dp)
            )

            // The click is added inside composed so that remember can keep one interaction source
            // across recompositions. Tapping reports the decline label with false.
            UnderlinedText(modifier = Modifier
                .padding(
                    20.dp
                ).composed {
                    // Clickable without a ripple indication
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource, indication = null
                    ) { biometricPreferenceSelected(biometricToEnable, false) }
                },
                text =  biometricToEnable,
                textColor = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16,),
                fontFamily = latoBold
            )
        }
    }
}

@RequiresApi(33)
@Composable
@Preview(
    showBackground = true
)
/**
 * Renders the content with a no-op callback, so the layout can be previewed without any view
 * models.
 */
fun PromptEnableBiometricPrintScreenPreview() {
    PromptEnableBiometricContent(
        biometricPreferenceSelected = { _, _ -> }
    )
}
