/*
 * Shows the body of an account-deactivation dialog: a close icon, a title, an explanation, a red
 * confirm button and a go-back button, stacked in a padded, centered column. It holds no state of
 * its own. Each tap calls one of the two callbacks with a string that tells which control fired,
 * and the caller decides what happens next.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * The dismiss callback receives "x" from the close icon or "Go Back" from the secondary button, so
 * a caller can tell the two exits apart. The deactivate callback always receives "Deactivate
 * Account".
 */
@Composable
internal fun DeactivateAccountDialogContent(
    onDismissClick: (type: String) -> Unit,
    onDeactivateClick: (type: String) -> Unit,
) {
    Column(modifier = Modifier
        .padding(20.dp)
        , horizontalAlignment = Alignment.CenterHorizontally
    ){
        // A full-width box with end alignment pushes the close icon to the right edge, while the
        // column itself stays centered.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.CenterEnd // Aligns content to the end
        ) {
            // The 5 dp offset shifts the icon right into the column's 20 dp padding, so it sits
            // nearer the dialog's corner.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "",
                modifier = Modifier
                    .offset(x = 5.dp)
                    .clickable { onDismissClick("x") },
                tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
            )
        }
        Text(
            text = "Deactivate Account",
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Start,
            lineHeight = 1.2.em,
        )

        Text(
            text = "By deactivating your account, you will no longer receive your free monthly credit score or personalized financial alerts and savings recommendations.",
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular,
            textAlign = TextAlign.Start,
        )

        // The colors are passed as resource ids rather than resolved colors, so the button
        // resolves them itself.
        PrimaryButton(
            modifier = Modifier
                .padding(top = 30.dp)
                .fillMaxWidth(),
            buttonText = "Deactivate Account",
            textColor = R.color.white,
            containerColor = R.color.lenny_red,
            onClick = { onDeactivateClick("Deactivate Account") },
        )


        // Vertical padding also leaves 15 dp below the last button before the column's own
        // padding.
        SecondaryButton(
            modifier = Modifier
                .padding(vertical = 15.dp)
                .fillMaxWidth(),
            buttonText = "Go Back",
            onClick = { onDismissClick("Go Back") },
        )

    }
}
