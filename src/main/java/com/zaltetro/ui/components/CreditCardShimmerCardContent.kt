/*
 * Draws the placeholder fill inside a credit-card shimmer card: a composable function object that
 * takes the card's column scope and renders one empty box painted with the supplied brush.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.dp

class CreditCardShimmerCardContent(
    private val brush: Brush,
) : @Composable
(ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Padding comes before background, so the brush fills the box inset 10dp on every side,
        // and the box has no children of its own.
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(10.dp)
                    .background(brush),
            contentAlignment = Alignment.TopStart,
        ) {}
    }
}
