/*
 * Renders one tall placeholder card in a lazy list while credit-card content is not yet shown. As
 * a (LazyItemScope, Int) function object, it builds a white, elevated Card with rounded 10dp
 * corners. It hands the card body to CreditCardShimmerCardContent, which is built with the same
 * brush, so every shimmer layer shares one paint.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class CreditCardShimmerItem(
    private val brush: Brush,
) : @Composable
(LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val cardElevation =
            CardDefaults.cardElevation(
                defaultElevation = 10.dp,
            )

        // Padding is applied before the size. Each item therefore takes 490dp of height (a 450dp
        // card plus 20dp above and below), and the card is inset 30dp from each side of the full
        // width.
        Card(
            modifier =
                Modifier
                    .padding(horizontal = 30.dp, vertical = 20.dp)
                    .fillMaxWidth(1f)
                    .height(450.dp),
            shape = RoundedCornerShape(10.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = cardElevation,
            content = { CreditCardShimmerCardContent(brush)(this) },
        )
    }
}
