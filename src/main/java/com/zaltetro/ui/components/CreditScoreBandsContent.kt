/*
 * Draws a horizontal credit score bar for the first score band on a Compose canvas. The class is
 * the content of an animated-visibility block: on each composition it records the first band's
 * bounds, then opens a canvas whose draw block calls drawCreditScoreBands with the constructor
 * values. That draw function writes layout results back into the shared float states and refs
 * (total width, segment width, band start, score offset), which the caller can read. Animation
 * values control the fade and the progress length until animationComplete is true, and then the
 * stored final values are used instead.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/**
 * Animated content of the credit score bar:
 * - Stores the range of the first score band
 * - Draws the bar for that band on a canvas
 */
class CreditScoreBandsContent(
    private val bands: Array<Pair<Int, Int>>,
    private val score: Float,
    private val positionRef: Ref.FloatRef,
    private val rangeStart: MutableFloatState,
    private val rangeEnd: MutableFloatState,
    private val barColor: Color,
    private val strokeWidth: Float,
    private val pathColor: Color,
    private val animationComplete: Boolean,
    private val visibilityAnimation: Animatable<Float, AnimationVector1D>,
    private val lineGapList: List<Float>,
    private val animatedScorePosition: Animatable<Float, AnimationVector1D>,
    private val totalWidth: MutableFloatState,
    private val creditScorePosition: MutableFloatState,
    private val bandRanges: Ref.ObjectRef<Array<Int>>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    /**
     * The scope parameter stands in for the receiver of the function type, so an instance can be
     * passed wherever AnimatedVisibilityScope content is expected; bands must be non-empty or
     * bands[0] throws.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Store the first band's range, upper bound raised by one
        bandRanges.element = arrayOf(bands[0].first, bands[0].second + 1)

        // The canvas fills the available width at a fixed height of 30 dp; its draw block runs
        // again whenever a state it reads changes.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bar_poor")
                .height(Dp(30f))
        ) {
            // Passes the constructor fields in order, so rangeStart becomes outerStart, rangeEnd
            // becomes outerWidth, totalWidth becomes baseWidth and creditScorePosition becomes
            // scoreOffset; bandRanges is kept out of drawing.
            drawCreditScoreBands(
                bands,
                score,
                positionRef,
                rangeStart,
                rangeEnd,
                barColor,
                strokeWidth,
                pathColor,
                animationComplete,
                visibilityAnimation,
                lineGapList,
                animatedScorePosition,
                totalWidth,
                creditScorePosition,
            )
        }
    }

    /**
     * Defined as a DrawScope extension, so any canvas can call it without an instance.
     */
    companion object {
        /**
         * Draws nothing unless the score falls inside the first band.
         *
         * Pipeline:
         * 1. Record total width and band offsets
         * 2. Fill the bar background
         * 3. Draw the shell path rounded on the left
         * 4. Add slanted lines
         * 5. Fill the bar up to the score position
         * 6. Blank the remaining bands and draw their dividers
         * 7. Draw the outline of the bar and of the progress
         */
        fun DrawScope.drawCreditScoreBands(
            bands: Array<Pair<Int, Int>>,
            currentScore: Float,
            refPosition: Ref.FloatRef,
            outerStart: MutableFloatState,
            outerWidth: MutableFloatState,
            primaryColor: Color,
            stroke: Float,
            shellColor: Color,
            finished: Boolean,
            visibleAnim: Animatable<Float, AnimationVector1D>,
            dividerGaps: List<Float>,
            animatedScore: Animatable<Float, AnimationVector1D>,
            baseWidth: MutableFloatState,
            scoreOffset: MutableFloatState,
        ) {
            // Both bounds are inclusive, so a score equal to either end of the first band still
            // draws.
            if (currentScore <= bands[0].second && bands[0].first <= currentScore) {
                baseWidth.floatValue = size.width
                // Splits the width into nine equal segments; for a 900 px canvas each segment is
                // 100 px and outerStart becomes 500.
                refPosition.element = size.width / 9
                outerStart.floatValue = refPosition.element * 5
                // Resetting to zero makes the score offset below start at the bar's left edge.
                outerWidth.floatValue = 0f

                // Painted first so every later shape covers it.
                drawRect(
                    color = primaryColor,
                    topLeft = Offset(0f, 0f),
                    size = Size(size.width, size.height),
                )

                // Only the left corners are rounded, with radius half the height, which gives a
                // semicircular left end; the stroke/4 inset keeps the shell inside the outline
                // drawn later.
                val shellPath = Path().apply {
                    addRoundRect(
                        RoundRect(
                            left = stroke / 4, top = stroke / 4,
                            right = outerStart.floatValue, bottom = size.height - stroke / 4,
                            topLeftCornerRadius = CornerRadius(size.height / 2, size.height / 2),
                            bottomLeftCornerRadius = CornerRadius(size.height / 2, size.height / 2)
                        )
                    )
                }
                // Alpha follows visibleAnim while the animation runs and is forced to 1 once
                // finished.
                drawPath(
                    path = shellPath,
                    color = shellColor,
                    alpha = if (finished) 1f else visibleAnim.value
                )

                // Receives the full canvas size, half the stroke width and the same alpha as the
                // shell, so both fade together.
                drawHorizontalSlantedLines(
                    size.width,
                    size.height,
                    50f,
                    stroke / 2,
                    dividerGaps,
                    if (finished) 1f else visibleAnim.value
                )

                // Example: with 7 bands and 100 px segments the scale is 7*100/350 = 2 px per
                // point, so a score of 300 gives (300-255)*2 = 90 px.
                val progressFill = (currentScore - 255) * (bands.size * refPosition.element / 350)
                // Continuing the example with an 80 px tall canvas: 0 + 90 + 10 = 100 px.
                val raw = outerWidth.floatValue + progressFill + (size.height / 8)
                // Stored so the finished branches below draw from a stable value instead of the
                // animation.
                scoreOffset.floatValue = raw

                // Before completion the fill length tracks animatedScore, so the bar grows frame
                // by frame.
                fillCreditScoreBar(
                    if (finished) scoreOffset.floatValue else animatedScore.value,
                    refPosition.element,
                    this,
                    stroke,
                    1
                )

                // Covers segments five to nine (500 to 900 px in the example), hiding any fill or
                // lines drawn there.
                drawRect(
                    color = Color.White,
                    topLeft = Offset(refPosition.element * 5f, 0f),
                    size = Size(refPosition.element * 4f, size.height)
                )

                // The dividers at segments six, seven and eight have no order dependence, since
                // all are black with equal width.
                drawLine(
                    color = Color.Black,
                    start = Offset(refPosition.element * 7, 0f),
                    end = Offset(refPosition.element * 7f, size.height),
                    strokeWidth = stroke
                )
                drawLine(
                    color = Color.Black,
                    start = Offset(refPosition.element * 8, 0f),
                    end = Offset(refPosition.element * 8f, size.height),
                    strokeWidth = stroke
                )
                drawLine(
                    color = Color.Black,
                    start = Offset(refPosition.element * 6, 0f),
                    end = Offset(refPosition.element * 6f, size.height),
                    strokeWidth = stroke
                )
                // outerStart equals five segments, so this line marks the left edge of the blanked
                // area.
                drawLine(
                    color = Color.Black,
                    start = Offset(outerStart.floatValue, 0f),
                    end = Offset(outerStart.floatValue, size.height),
                    strokeWidth = stroke
                )

                // The full outline uses twice the stroke width and half-height corners to match
                // the bar's rounded ends.
                drawRoundRect(
                    color = Color.Black,
                    topLeft = Offset.Zero,
                    size = Size(size.width, size.height),
                    cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                    style = Stroke(
                        width = stroke * 2,
                        cap = StrokeCap.Round
                    )
                )

                // The progress outline uses the same length as the fill, so its right edge follows
                // the fill while animating.
                drawRoundRect(
                    color = Color.Black,
                    topLeft = Offset.Zero,
                    size = Size(
                        if (finished) scoreOffset.floatValue else animatedScore.value,
                        size.height
                    ),
                    cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                    style = Stroke(
                        width = stroke,
                        cap = StrokeCap.Round
                    ),
                )
            }
        }
    }
}
