/*
 * Draws a tooltip icon button that passes the fixed tooltipText to showTooltipText when tapped. It
 * behaves the same as HeaderAndSubHeaderInlineContent1 except that the icon is 25 dp instead of 22
 * dp. The tint switches between zaltetro_lt_blue and light gray according to isActive. Taps are
 * handled whether or not isActive is true.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

internal class HeaderAndSubHeaderInlineContent2(
    private val tooltipText: String,
    private val isActive: Boolean,
    private val showTooltipText: (String) -> Unit
) {
    @Composable
    operator fun invoke(it: String) {
        // Remembered against the callback and the text, so recomposition reuses the lambda until
        // one of them changes.
        val onClick = remember(showTooltipText, tooltipText) {
            { showTooltip(tooltipText, showTooltipText) }
        }
        IconButton(
            onClick = onClick
        ) {
            val painter = painterResource(id = R.drawable.ic_tooltip)
            val color: Color
            // For example, isActive = false gives a light gray icon that still opens the tooltip
            // on tap.
            if (isActive) {
                color = colorResource(id = R.color.zaltetro_lt_blue)
            } else {
                color = Color.LightGray
            }
            Icon(
                painter = painter, contentDescription = "tooltip", modifier = Modifier
                    .padding(start = 5.dp)
                    .size(25.dp), tint = color
            )
        }
    }

    companion object {
        private fun showTooltip(str: String, showTooltipText: (String) -> Unit) {
            showTooltipText(str)
        }
    }
}
