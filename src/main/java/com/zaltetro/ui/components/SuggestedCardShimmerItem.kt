/*
 * Renders one fixed-size white placeholder card for a lazy list of suggested cards. The card gets
 * 10dp of elevation and rounded 10dp corners. Its body is drawn by SuggestedCardShimmerCardContent
 * with the same brush, invoked with the Card's column scope.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class SuggestedCardShimmerItem(
    private val brush: Brush,
) : @Composable
(LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        val cardElevation =
            CardDefaults.cardElevation(
                defaultElevation = 10.dp,
            )

        // Outer 10dp padding wraps a 330 by 250dp card, so each item takes 350 by 270dp in the
        // list.
        Card(
            modifier =
                Modifier
                    .padding(10.dp)
                    .width(330.dp)
                    .height(250.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = cardElevation,
            content = { SuggestedCardShimmerCardContent(brush)(this) },
        )
    }
}
