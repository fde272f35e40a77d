/*
 * Draws a 24dp tooltip icon, padded 5dp from whatever comes before it, that hands a label to the
 * supplied callback when tapped.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

class CreditScoreTooltipInlineContent(
    private val onTooltipClicked: (String) -> Unit
) {

    @Composable
    fun Content(text: String) {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_tooltip),
            contentDescription = "Tooltip",
            modifier = Modifier
                .padding(start = 5.dp)
                .size(24.dp)
                .clickable(
                    onClick = { onTooltipClicked("Credit Score Tooltip") }
                )
        )
    }
}
