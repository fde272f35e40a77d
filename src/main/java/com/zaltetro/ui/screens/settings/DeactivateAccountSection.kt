/*
 * Renders a settings block that stacks a spaced-out header, a divider, a fixed explanatory
 * paragraph and a red outlined button, and reports a button press through the callback supplied at
 * construction together with the button's label.
 */
package com.zaltetro.ui.screens.settings

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Holds the button label and the press handler, so a caller builds the section once and then draws
 * it by calling the instance inside a composable.
 */
class DeactivateAccountSection(
    private val deactivateAccountText: String,
    private val deactivateAccountClicked: (String) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The 20 dp padding applies on all sides, and each child below adds only top padding, so
        // the gaps between children come from those top values: 10, 15 and 20 dp.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = "DEACTIVATE ACCOUNT",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = latoBold,
                letterSpacing = 1.1.sp,
            )

            HorizontalDivider(
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(id = R.color.zaltetro_lt_gray_lighten_1)
            )

            Text(
                text = "By deactivating your account, you will no longer receive your free monthly credit score or personalized financial alerts and savings recommendations.",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp),
                color = colorResource(R.color.zaltetro_lt_common_gray),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
            )

            // The click handler passes the same label it displays, so the receiver can tell which
            // action fired from the text alone; the red colour is used for both the text and the
            // 1.5 dp border.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                icon = R.drawable.ic_error_icon,
                buttonText = deactivateAccountText,
                textColor = R.color.lenny_red,
                border = BorderStroke(1.5.dp, colorResource(id = R.color.lenny_red)),
                iconModifier = Modifier.padding(end = 10.dp),
                onClick = {
                    deactivateAccountClicked(deactivateAccountText)
                }
            )
        }
    }
}
