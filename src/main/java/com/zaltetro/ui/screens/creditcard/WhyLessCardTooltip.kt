/*
 * Builds a LazyListScope extension lambda that appends a single item when a lazy list builder
 * applies it. The item is a full-width box that centers a clickable row made of the gray text and
 * a blue tooltip icon. A click runs the callback with the same text the row shows.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Adds a centered row with the given text and a tooltip icon; clicking it reports the text.
 */
fun createWhyLessCardTooltip(
    whyLessCardText: String,
    lessCardsTooltipClicked: (toolTipText: String?) -> Unit
): LazyListScope.() -> Unit =  {
    item {
        // Full width with centered content keeps the row horizontally centered whatever the text
        // length; the top padding spaces it from the items above.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            contentAlignment = Alignment.Center
        ) {
            // Padding comes before clickable, so the 20dp side margins are not part of the click
            // area; only the text, the icon and the 10dp gap between them respond.
            Row(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .clickable {
                        // Always passes the shown non-null text, though the callback type allows
                        // null.
                        lessCardsTooltipClicked(whyLessCardText)
                    },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = whyLessCardText,
                    color = colorResource(id = R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
                // Shown at 20dp and vertically centered against the text by the row's alignment.
                Icon(
                    painter = painterResource(id = R.drawable.ic_tooltip),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp),
                    tint = colorResource(id = R.color.zaltetro_lt_secondary_blue)
                )
            }
        }
    }

}
