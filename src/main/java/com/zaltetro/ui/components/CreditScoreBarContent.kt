/*
 * Draws a horizontal credit score bar on a Compose Canvas, but only when the score falls inside
 * the second entry of bands. Invoking CreditScoreBarContent records that band's label bounds and
 * gives the Canvas a draw lambda built by CreditScoreProgressDrawer. That lambda calls
 * drawCreditScoreBar, which calls drawCanvasContent. Each draw pass splits the width into nine
 * equal segments and writes the segment width, total width, zone bounds and fill end into the
 * shared state holders, so code holding the same objects can read pixel positions after drawing.
 * Until animationFinished is true, marker alpha and fill end come from the two Animatables instead
 * of the computed values.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Encapsulates all drawing logic for the credit score bar.
 *
 * - [position] — width of one band segment
 * - [rangeStart] / [rangeEnd] — right/left pixel bounds of the highlighted score zone
 * - [creditScorePosition] — end-of-fill X coordinate
 * - [totalWidth] — total canvas width in px
 */
internal class CreditScoreBarContent(
    private val creditScore: Float,
    private val bands: Array<Pair<Int, Int>>,
    private val rangeStart: MutableFloatState,
    private val rangeEnd: MutableFloatState,
    private val position: Ref.FloatRef,
    private val bandLabels: Ref.ObjectRef<Array<Int>>,
    private val totalWidth: MutableFloatState,
    private val creditScorePosition: MutableFloatState,
    private val fillColor: Color,
    private val barHeight: Float,
    private val lineGapList: List<Float>,
    private val markerColor: Color,
    private val animationFinished: Boolean,
    private val animatedVisibility: Animatable<Float, *>,
    private val animatedCreditScorePosition: Animatable<Float, *>
) {
    /**
     * Runs during composition, so the label bounds are set on every recomposition before any
     * drawing. The upper bound is one past the band's inclusive end: band (580, 669) gives [580,
     * 670].
     */
    @Composable
    operator fun invoke() {
        bandLabels.element = arrayOf(bands[1].first, bands[1].second + 1)
        // The Canvas gets a fresh draw lambda on each recomposition, and all position state is
        // written inside that lambda when the canvas draws, not here.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bar_fair")
                .height(30.dp),
            onDraw = CreditScoreProgressDrawer(
                creditScore = creditScore,
                bands = bands,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
                position = position,
                totalWidth = totalWidth,
                creditScorePosition = creditScorePosition,
                fillColor = fillColor,
                barHeight = barHeight,
                lineGapList = lineGapList,
                markerColor = markerColor,
                animationFinished = animationFinished,
                animatedVisibility = animatedVisibility,
                animatedCreditScorePosition = animatedCreditScorePosition,
            )
        )
    }

    companion object {
        /**
         * Draw entry reached through the companion from CreditScoreProgressDrawer; it passes every
         * argument unchanged, by name, to drawCanvasContent.
         */
        fun DrawScope.drawCreditScoreBar(
            creditScore: Float,
            bands: Array<Pair<Int, Int>>,
            rangeStart: MutableFloatState,
            rangeEnd: MutableFloatState,
            creditScorePosition: MutableFloatState,
            position: Ref.FloatRef,
            totalWidth: MutableFloatState,
            fillColor: Color,
            barHeight: Float,
            lineGapList: List<Float>,
            markerColor: Color,
            animationFinished: Boolean,
            animatedVisibility: Animatable<Float, *>,
            animatedCreditScorePosition: Animatable<Float, *>
        ) {
            drawCanvasContent(
                position = position,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
                creditScorePosition = creditScorePosition,
                bands = bands,
                totalWidth = totalWidth,
                creditScore = creditScore,
                fillColor = fillColor,
                barHeight = barHeight,
                lineGapList = lineGapList,
                markerColor = markerColor,
                animationFinished = animationFinished,
                animatedVisibility = animatedVisibility,
                animatedCreditScorePosition = animatedCreditScorePosition
            )
        }

        /**
         * Paints layers back to front, so later calls cover earlier ones: background and slanted
         * lines, zone fills, white end segments, score fill, then black outlines and dividers on
         * top.
         */
        private fun DrawScope.drawCanvasContent(
            creditScore: Float,
            bands: Array<Pair<Int, Int>>,
            rangeStart: MutableFloatState,
            rangeEnd: MutableFloatState,
            creditScorePosition: MutableFloatState,
            position: Ref.FloatRef,
            totalWidth: MutableFloatState,
            fillColor: Color,
            barHeight: Float,
            lineGapList: List<Float>,
            markerColor: Color,
            animationFinished: Boolean,
            animatedVisibility: Animatable<Float, *>,
            animatedCreditScorePosition: Animatable<Float, *>,
        ) {
            // Both band bounds are inclusive. A score outside bands[1] draws nothing and leaves
            // every state holder with its previous value.
            if (!(creditScore <= bands[1].second && bands[1].first <= creditScore)) return

            // Nine equal segments: on a 900 px canvas each is 100 px, which gives rangeEnd 100 and
            // rangeStart 600.
            val bandWidth = size.width / 9
            position.element = bandWidth
            totalWidth.floatValue = size.width
            rangeStart.floatValue = 6 * bandWidth   // 6 segments from left
            rangeEnd.floatValue = 1 * bandWidth   // 1 segment from left

            // Full-width background in fillColor, under everything else.
            drawRect(fillColor, Offset.Zero, rectSize(size.width))
            // The slanted lines get the full canvas width and height, and fade with
            // animatedVisibility until the animation finishes.
            drawHorizontalSlantedLines(
                markerWidth = size.width,
                totalHeight = size.height,
                spaceBetweenLines = 50f,
                stroke = barHeight / 2,
                lineGapList = lineGapList,
                markerAlpha = if (animationFinished) 1f else animatedVisibility.value
            )

            // Repaints fillColor from seven segments to the right edge, over the slanted lines
            // already drawn there.
            Path().apply {
                addRect(Rect(rangeStart.floatValue + position.element, 0f, size.width, size.height))
            }.also { transparentZone ->
                drawPath(transparentZone, fillColor)
            }

            // Inset by barHeight / 4 at the top, bottom and right edge. With barHeight 8 and
            // rangeStart 600, the zone spans x 100 to 598 and y 2 to height minus 2.
            Path().apply {
                val y = barHeight / 4
                addRect(Rect(rangeEnd.floatValue, y, rangeStart.floatValue - y, size.height - y))
            }.also { highlightedZone ->
                drawPath(highlightedZone, markerColor, alpha = if (animationFinished) 1f else animatedVisibility.value)
            }

            // White covers the first segment and, starting at segment six, the last three
            // segments, so only segments one to six show the fill and highlight.
            drawRect(Color.White, Offset(0f, 0f), rectSize(1 * position.element))
            drawRect(Color.White, Offset(6 * position.element, 0f), rectSize(3 * position.element))

            // Scores within five points of the band start are drawn as if five points in, so the
            // fill reaches at least that far past rangeEnd. Each score point is bands.size *
            // bandWidth / (band span) px. With bandWidth 100, five bands, band (580, 669) and
            // height 80, a score of 600 ends at 100 + 500 / 90 * 20 + 10 ≈ 221 px, and a score of
            // 582 ends at 100 + 27.8 + 10 ≈ 138 px.
            val end = if (creditScore <= bands[1].first + 5f && bands[1].first <= creditScore) {
                rangeEnd.floatValue + (bands.size * position.element / (bands[1].second - bands[1].first + 1) * 5) + (size.height / 8)
            } else {
                rangeEnd.floatValue + (bands.size * position.element / (bands[1].second - bands[1].first + 1) * (creditScore - bands[1].first)) + (size.height / 8)
            }
            // This state always holds the computed end. The drawing below uses the current value
            // of animatedCreditScorePosition instead until animationFinished.
            creditScorePosition.floatValue = end

            // Passes the live Animatable value while the animation runs, so the fill follows it
            // rather than jumping straight to the computed end.
            fillCreditScoreBar(
                if (animationFinished) creditScorePosition.floatValue else animatedCreditScorePosition.value,
                position.element,
                this,
                barHeight,
                2
            )

            // bar outer stroke
            drawRoundRect(
                color = Color.Black,
                topLeft = Offset.Zero,
                size = rectSize(size.width),
                cornerRadius = cornerRadius(2f, radiusFor(2f), this),
                style = Stroke(width = barHeight * 2, cap = StrokeCap.Round)
            )

            // vertical dividers between zones
            drawLine(Color.Black, Offset(8 * position.element, 0f), endOffset(8 * position.element), strokeWidth = barHeight)
            drawLine(Color.Black, Offset(7 * position.element, 0f), endOffset(7 * position.element), strokeWidth = barHeight)
            drawLine(Color.Black, Offset(6 * position.element, 0f), endOffset(6 * position.element), strokeWidth = barHeight)
            drawLine(Color.Black, Offset(rangeStart.floatValue, 0f), endOffset(rangeStart.floatValue), strokeWidth = barHeight)
            // The divider at one segment sits on the left edge of the highlighted zone, the same x
            // as rangeEnd.
            drawLine(Color.Black, Offset(1 * position.element, 0f), endOffset(1 * position.element), strokeWidth = barHeight)

            // The outer outline is drawn again after the dividers, so it sits above their ends at
            // the top and bottom; its corner radius is 2 dp in both directions.
            drawRoundRect(
                color = Color.Black,
                topLeft = Offset.Zero,
                size = rectSize(size.width),
                cornerRadius = cornerRadius(2f, radiusFor(2f), this),
                style = Stroke(width = barHeight * 2, cap = StrokeCap.Round)
            )

            // A thinner outline, half the outer border's stroke, runs from the left edge to the
            // current fill end and follows the animated value until the animation finishes.
            drawRoundRect(
                color = Color.Black,
                topLeft = Offset(0f, 0f),
                size = rectSize(
                    if (animationFinished) creditScorePosition.floatValue else animatedCreditScorePosition.value
                ),
                cornerRadius = cornerRadius(2f, radiusFor(2f), this),
                style = Stroke(width = barHeight, cap = StrokeCap.Round)
            )
        }
    }
}

/** Size spanning [width] horizontally and the full canvas height. */
private fun DrawScope.rectSize(width: Float): Size = Size(width, size.height)

/** Bottom end point of a vertical line drawn at [x]. */
private fun DrawScope.endOffset(x: Float): Offset = Offset(x, size.height)

/** Converts a radius given in dp to px. */
private fun DrawScope.radiusFor(radius: Float): Float = radius.dp.toPx()

/** Corner radius with the horizontal radius [x] in px and the vertical radius [radius] in dp. */
private fun cornerRadius(radius: Float, x: Float, scope: DrawScope): CornerRadius =
    CornerRadius(x, with(scope) { radius.dp.toPx() })

/**
 * A [DrawScope.() -> Unit] lambda that renders the credit score bar.
 */
internal typealias CreditScoreProgressDrawer = DrawScope.() -> Unit

/**
 * Builds the lambda given to the Canvas onDraw, capturing all arguments. CreditScoreBarContent.run
 * brings the companion's DrawScope extension into scope so it can be called on the canvas's
 * DrawScope.
 */
private fun CreditScoreProgressDrawer(
    creditScore: Float,
    bands: Array<Pair<Int, Int>>,
    rangeStart: MutableFloatState,
    rangeEnd: MutableFloatState,
    position: Ref.FloatRef,
    totalWidth: MutableFloatState,
    creditScorePosition: MutableFloatState,
    fillColor: Color,
    barHeight: Float,
    lineGapList: List<Float>,
    markerColor: Color,
    animationFinished: Boolean,
    animatedVisibility: Animatable<Float, *>,
    animatedCreditScorePosition: Animatable<Float, *>,
): CreditScoreProgressDrawer = { CreditScoreBarContent.run { drawCreditScoreBar(creditScore, bands, rangeStart, rangeEnd, creditScorePosition, position, totalWidth, fillColor, barHeight, lineGapList, markerColor, animationFinished, animatedVisibility, animatedCreditScorePosition) } }
