/*
 * Draws a white, circular elevated card 30dp below whatever sits above it, holding the leaf loader
 * from DashboardElevatedCardContent.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun AnimatedVisibilityScope.DashboardCard() {
    // wrapContentSize shrinks the card to its content and centers it. With a 25dp loader plus 10dp
    // padding per side, the circle is about 45dp across.
    ElevatedCard(
        modifier = Modifier
            .padding(top = 30.dp)
            .wrapContentSize(Alignment.Center),
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(5.dp),
    ) { DashboardElevatedCardContent() }
}
