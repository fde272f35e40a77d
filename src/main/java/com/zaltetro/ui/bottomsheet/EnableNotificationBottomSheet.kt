/*
 * Renders a prompt asking the user to turn on notifications and reports the user's choice to the
 * caller through one callback as a NotificationStateType. A title and description sit above a
 * primary button that reports ALLOWED. Below it, an underlined text link reports MAYBE_LATER or
 * SKIP, depending on maybeLater. The composable keeps no state of its own and leaves every
 * follow-up action to the caller.
 */
package com.zaltetro.ui.bottomsheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.models.NotificationStateType
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Each tap calls optionSelected once, from the button or the link; with maybeLater left false, the
 * link reads skip_for_now and reports SKIP.
 */
@Composable
fun EnableNotificationSheetContent(
    maybeLater: Boolean = false,
    optionSelected: (NotificationStateType) -> Unit,
) {
    // The centering only affects the link, since both texts and the button fill the full width.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.padding(horizontal = 20.dp),
    ) {
        Text(
            text = stringResource(id = R.string.text_dialog_notification_title),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
            color = Color.Black,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
        )
        Text(
            text = stringResource(id = R.string.text_dialog_notification_desc),
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
        )
        // The tap only reports ALLOWED; nothing here asks the system for permission.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth().padding(top = 25.dp),
            buttonText = stringResource(id = R.string.enable_notifications),
            onClick = {
                optionSelected(NotificationStateType.ALLOWED)
            },
        )
        // One maybeLater flag picks both label and reported value, so they always match: true
        // shows maybe_later and reports MAYBE_LATER.
        UnderlinedText(
            text = if (maybeLater) stringResource(id = R.string.maybe_later) else stringResource(id = R.string.skip_for_now),
            modifier =
                Modifier
                    .padding(top = 20.dp, bottom = 60.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (maybeLater) {
                                optionSelected(NotificationStateType.MAYBE_LATER)
                            } else {
                                optionSelected(NotificationStateType.SKIP)
                            }
                        },
                    ),
            textColor = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoBold,
        )
    }
}

@Preview(showBackground = true)
@Composable
fun HomeScreenOptionDialogScreenPreview() {
    // Uses the default maybeLater of false and a no-op callback, so the preview shows the skip
    // label.
    EnableNotificationSheetContent(optionSelected = {})
}
