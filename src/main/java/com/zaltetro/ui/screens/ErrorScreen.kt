/*
 * Shows a full-width error column: icon, fixed header, a message, a retry button and an optional
 * return link. Each control's callback gets the label text of the control that was tapped. Every
 * parameter has a default, so the screen renders with no arguments.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.components.UnderlinedText
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * errorMessage defaults to a string resource looked up during composition; the two callbacks
 * default to no-ops.
 */
@Composable
fun ErrorScreen(onRefresh: (String) -> Unit = {},
                onReturnToHomebase: (String) -> Unit = {},
                hideReturnButton: Boolean = false,
                errorMessage: String = stringResource(id = R.string.text_cards_api_error_text)
) {
    // remember keeps the same label strings across recompositions; the labels are also what the
    // callbacks receive, e.g. onRefresh("Try again").
    val refreshText = remember { "Try again" }
    val returnToHomebaseText = remember { "Return to Homebase" }

    // Padding is 20dp horizontal and 50dp vertical; the "NoResults" test tag lets UI tests find
    // this column.
    Column(modifier = Modifier
        .padding(20.dp, 50.dp)
        .fillMaxWidth()
        .testTag("NoResults"),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The icon size comes from a dimension resource rather than a fixed dp value.
        Image(
            painterResource(id = R.drawable.ic_error_icon),
            contentDescription = "error",
            alignment = Alignment.CenterStart,
            modifier = Modifier.size(
                dimensionResource(id = R.dimen.figma_common_font_50)
            )
        )

        Text(
            text = stringResource(id = R.string.text_cards_api_error_header),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_32),
            fontFamily = dmSerif400,
        )

        Text(
            text = errorMessage,
            color = colorResource(id = R.color.black),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            lineHeight = 1.2.em
        )

        // The button is always shown, whatever hideReturnButton is, and tapping it passes
        // refreshText to onRefresh.
        SecondaryButton(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            buttonText = refreshText,
            icon = R.drawable.ic_refresh,
            onClick = { onRefresh(refreshText) },
            textColor = R.color.zaltetro_lt_deep_blue,
            iconModifier = Modifier.padding(end = 10.dp)
        )

        // When hideReturnButton is true the link is left out of the layout entirely, so retry is
        // the only action.
        if (!hideReturnButton) {
            // align(CenterHorizontally) overrides the column's Start alignment for this child
            // only.
            UnderlinedText(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .clickable { onReturnToHomebase(returnToHomebaseText) },
                text = returnToHomebaseText,
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ErrorScreenPreview() {
    // Uses all defaults, so the preview shows the default message and the return link.
    ErrorScreen()
}
