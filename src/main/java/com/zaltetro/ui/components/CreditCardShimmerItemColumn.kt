/*
 * Draws two stacked placeholder bars for a lazy list item. Each bar is a Spacer that gets the
 * project's shimmerEdge modifier and is then filled with the shared brush. The column aligns them
 * top and start, so the first bar sits 40dp below the item's top and the second follows directly
 * after it.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class CreditCardShimmerItemColumn(
    private val brush: Brush,
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding comes before height, so this slot is 60dp tall: 40dp of top padding above a
            // 20dp brush-filled strip, inset 20dp horizontally.
            Spacer(
                modifier =
                    Modifier
                        .padding(top = 40.dp)
                        .padding(horizontal = 20.dp)
                        .height(20.dp)
                        .shimmerEdge(offset = 10f, durationMillis = 1f)
                        .background(brush),
            )
            // 10dp of padding above and below the 20dp strip makes this slot 40dp tall.
            Spacer(
                modifier =
                    Modifier
                        .padding(vertical = 10.dp)
                        .padding(horizontal = 20.dp)
                        .height(20.dp)
                        .shimmerEdge(offset = 10f, durationMillis = 1f)
                        .background(brush),
            )
        }
    }
}
