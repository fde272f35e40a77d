/*
 * Draws a white full-size canvas covered by an evenly spaced grid of faint gray dots, and
 * registers a preview that renders it.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.R

@Composable
fun DottedBackground() {
    // The resource colour is drawn at 40% opacity so the dots stay faint on the white fill.
    val dotColor = colorResource(id = R.color.zaltetro_lt_gray_lighten_2).copy(alpha = 0.4f)

    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(start = 15.dp, top = 15.dp)
    ) {
        // Spacing and radius are raw pixels, so the grid gets denser on higher-density screens.
        val spacing = 60f
        val radius = 4f

        // Grid of dots covering the whole canvas
        var y = 0f
        // Strict less-than keeps dots inside the area: a 300px width gives x = 0, 60, 120, 180 and
        // 240, five dots per row.
        while (y < size.height) {
            var x = 0f
            while (x < size.width) {
                drawCircle(
                    color = dotColor,
                    radius = radius,
                    center = Offset(x, y),
                    style = Fill
                )
                x += spacing
            }
            y += spacing
        }
    }
}

@Preview
@Composable
fun DottedBackgroundPreview() {
    DottedBackground()
}
