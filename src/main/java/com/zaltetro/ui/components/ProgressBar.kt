/*
 * Draws a horizontal progress bar on a Compose Canvas, layered as a white rounded background, a
 * pattern from drawHorizontalSlantedLines, a coloured fill, a black marker line at the fill edge
 * and a black rounded outline. Either a fixed progress value or an endless 0-to-1 animation
 * supplies the fraction that sets the fill width and the marker position.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.util.getFloatDimension

/**
 * The progress fraction is multiplied by the canvas width as given, so for a 300px-wide canvas and
 * progress 0.4 the fill is 120px wide and the marker sits at x = 120; values outside 0 to 1 are
 * not clamped.
 */
@Composable
fun ProgressBar(
    modifier: Modifier = Modifier,
    durationMillis: Int = 2000,
    progress: Float? = null,
    color: Color = Color(63, 207, 222)
) {
    val bgLineColor =  Color.White
    val transition = rememberInfiniteTransition(label = "loading")
    val lineGapList = getRandomFloatValues(23.5f,40.5f, 200)
    val context = LocalContext.current
    // strokeValue is the marker width, and its double is used for the outline, whose stroke is
    // centred on the canvas edge.
    val strokeValue = context.resources.getFloatDimension(R.dimen.credit_score_stroke_width)
    val strokeValueDouble = strokeValue *2

    // Without a fixed progress the bar animates endlessly from 0 to 1
    val progressState: State<Float> = if (progress == null) {
        // Each cycle lasts durationMillis, and RepeatMode.Restart jumps back to 0 instead of
        // running in reverse.
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = durationMillis,
                    easing = FastOutSlowInEasing
                ),
                repeatMode = RepeatMode.Restart
            ),
            label = "loading"
        )
    } else {
        // Keying remember on progress creates a new state holder whenever the caller passes a
        // different value, so the bar redraws at the new fraction.
        remember(progress) { mutableFloatStateOf(progress) }
    }

    // Later draw calls paint over earlier ones, so the fill hides the slanted pattern to its left
    // and the outline stays on top of everything.
    Canvas(
       modifier = modifier
            .clip(RoundedCornerShape(15.dp))
            .fillMaxWidth()
    ) {

        // Base background
        drawRoundRect(
            color = bgLineColor,
            topLeft = Offset(x = 0f, y = 0f),
            size =  Size(size.width,size.height),
            cornerRadius = CornerRadius(2f,size.height/2),
            style = Fill
        )
        // The 50f argument and lineGapList are passed straight through, and the pattern is drawn
        // with the same width as the marker line.
        drawHorizontalSlantedLines(
            size.width,
            size.height,
            50f,
            strokeWidth = strokeValueDouble/2,
            lineGapList
        )
        // Foreground progress
        drawRect(
            color = color,
            topLeft = Offset(x = 0f, y = 0f),
            size = Size(width = size.width * progressState.value, height = size.height)
        )

        // Loader line
        drawLine(
            color = Color.Black,
            start = Offset(x = size.width * progressState.value, y = 0f),
            end = Offset(x = size.width * progressState.value, y = size.height),
            strokeWidth = strokeValue
        )

        // Progressbar stroke
        drawRoundRect(
            color = Color.Black,
            topLeft = Offset(x = 0f, y = 0f),
            size =  Size(size.width,size.height),
            cornerRadius = CornerRadius(2f,size.height/2),
            style = Stroke(width = strokeValueDouble, cap = StrokeCap.Round)
        )

    }
}

/**
 * Passes no progress, so the preview shows the endless animation in a 30dp-high bar.
 */
@Preview(showBackground = true)
@Composable
fun ProgressBarPreview() {
    ProgressBar(
        modifier = Modifier.height(30.dp),
        durationMillis = 2_000
    )
}
