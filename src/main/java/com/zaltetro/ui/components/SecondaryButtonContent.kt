/*
 * Renders the inside of a secondary button as an optional icon and an optional bold label in a
 * row, with iconFirst choosing their order. It is written as a RowScope extension invoke, so it
 * must be called inside a caller's row. It wraps its content in a centered box that is at least 60
 * dp wide. Either part is skipped when its value is null, and when both are null only the empty
 * box remains.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zaltetro.ui.theme.latoBold

internal class SecondaryButtonContent(
    private val iconFirst: Boolean,
    private val iconRes: Int?,
    private val iconModifier: Modifier,
    private val iconColor: Color?,
    private val label: String?,
    private val labelSize: TextUnit,
) {
    @Composable
    operator fun RowScope.invoke() {
        // defaultMinSize stops short content from shrinking the button below 60 dp while still
        // letting longer labels widen it.
        Box(
            modifier = Modifier.defaultMinSize(minWidth = 60.dp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (iconFirst) {
                    if (iconRes != null) {
                        // With a Color.Unspecified tint, Compose applies no tint, so a null
                        // iconColor keeps the drawable's own colors. The null contentDescription
                        // marks the icon as decorative.
                        Icon(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = iconColor ?: Color.Unspecified,
                        )
                    }
                    if (label != null) {
                        Text(
                            text = label,
                            fontSize = labelSize,
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center,
                        )
                    }
                } else {
                    // Mirrors the branch above with the label first and then the icon, using
                    // identical styling, so only the order changes.
                    if (label != null) {
                        Text(
                            text = label,
                            fontSize = labelSize,
                            fontFamily = latoBold,
                            textAlign = TextAlign.Center,
                        )
                    }
                    if (iconRes != null) {
                        Icon(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = iconModifier,
                            tint = iconColor ?: Color.Unspecified,
                        )
                    }
                }
            }
        }
    }
}
