/*
 * Draws a Material card that turns about its vertical axis between two content slots, driven by
 * the flipped flag through an animated angle. The angle decides which slot is composed. Past 90
 * degrees the front is shown, and its measured height is stored so the back keeps at least that
 * height when it takes over.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A card that flips between a front and a back side with a 3D rotation animation
 */
@Composable
fun FlippableCard(
    modifier: Modifier = Modifier,
    front: @Composable BoxScope.() -> Unit,
    back: @Composable BoxScope.() -> Unit,
    shape: Shape = RoundedCornerShape(12.dp),
    colors:CardColors = CardDefaults.cardColors(
        containerColor = Color.White,
    ),
    flipped: Boolean = false, //Shows the back side when true
    defaultElevation: Dp = 8.dp, //Elevation
) {
    // Holds the front's last measured height, and stays at 100.dp until the front has been laid
    // out once.
    val height = remember { mutableStateOf(100.dp) } //default height
    val density = LocalDensity.current
    // Unflipped rests at 180 and flipped at 0, so each flip sweeps a full half turn over 1000 ms.
    val progress = animateFloatAsState(
        targetValue = if (flipped) 0f else 180f,
        animationSpec = tween(1000),
        label = "FloatAsState",
    )
    val rotatedModifier = modifier.graphicsLayer {
        rotationY = progress.value //Rotation angle of the card around the Y axis
        cameraDistance = this.density * 20 //This gives the feel of a 3D rotation
    }
    val elevation = CardDefaults.cardElevation(
        defaultElevation = defaultElevation,
    )
    Card(
        modifier = rotatedModifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
    ) {
        // The side swaps at the edge-on midpoint: an angle of 120 still shows the front, while 60
        // shows the back.
        if (progress.value > 90f) {
            // Undoes the card's 180 degree turn so the front content is not mirrored.
            Box(modifier = Modifier
                .graphicsLayer { rotationY = 180f }
                .onSizeChanged { with(density) { height.value = it.height.toDp() } })
            {
                front()
            }
        } else {
            Box(modifier = Modifier.heightIn(min = height.value)) {
                back()
            }
        }
    }
}
