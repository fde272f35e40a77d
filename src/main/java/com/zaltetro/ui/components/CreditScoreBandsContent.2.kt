/*
 * Draws the score meter when the score lies in the band at index 2 of bands: a rounded bar split
 * into ninths, a tinted band from two to seven ninths of the width, separator lines and an outline
 * whose width marks the score. CreditScoreBandsContent is the AnimatedVisibility content; on each
 * composition it records that band's range in bandRange and hosts a Canvas whose draw pass calls
 * drawCreditScoreBandsLambda. The draw pass writes the bar geometry and the computed score offset
 * into the shared float states, so holders of those states see values from the latest draw.
 * isCompleted picks final values over the running bandAlpha and animatedCreditScorePosition
 * animations.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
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
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

/**
 * Bundles every input of the meter into a composable AnimatedVisibilityScope receiver lambda;
 * barColor and bandColor are packed color values that the draw pass turns into Color.
 */
internal class CreditScoreBandsContent(
    private val score: Float,
    private val strokeWidth: Float,
    private val barColor: Long,
    private val bandColor: Long,
    private val bandAlpha: Animatable<Float, AnimationVector1D>,
    private val animatedCreditScorePosition: Animatable<Float, AnimationVector1D>,
    private val rangeStart: MutableFloatState,
    private val rangeEnd: MutableFloatState,
    private val totalWidth: MutableFloatState,
    private val creditScorePosition: MutableFloatState,
    private val lineGapList: List<Double>,
    private val position: Ref.FloatRef,
    private val bandRange: Ref.ObjectRef<Array<Int>>,
    private val isCompleted: Boolean,
    private val bands: Array<Pair<Int, Int>>
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // The end is stored as second + 1, making the range half-open: for bands[2] = (700, 799)
        // it holds [700, 800].
        bandRange.element = arrayOf(
            bands[2].first,
            bands[2].second + 1
        )
        // The canvas spans the full width at 30dp tall; its draw block reruns when the size or any
        // snapshot state it reads, such as the animation values, changes.
        androidx.compose.foundation.Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .testTag("bar_good")
                .height(30.dp),
            onDraw = {
                drawCreditScoreBandsLambda(
                    bands,
                    score,
                    position,
                    rangeStart,
                    rangeEnd,
                    barColor,
                    strokeWidth,
                    bandColor,
                    isCompleted,
                    bandAlpha,
                    lineGapList,
                    animatedCreditScorePosition,
                    totalWidth,
                    creditScorePosition
                )
            }
        )
    }
}

/**
 * Internal drawing logic for the credit score bands meter.
 */
private fun DrawScope.drawCreditScoreBandsLambda(
    bands: Array<Pair<Int, Int>>,
    score: Float,
    position: Ref.FloatRef,
    rangeStart: MutableFloatState,
    rangeEnd: MutableFloatState,
    barColor: Long,
    strokeWidth: Float,
    bandColor: Long,
    isCompleted: Boolean,
    bandAlpha: Animatable<Float, AnimationVector1D>,
    lineGapList: List<Double>,
    animatedCreditScorePosition: Animatable<Float, AnimationVector1D>,
    totalWidth: MutableFloatState,
    creditScorePosition: MutableFloatState
) {
    // Nothing is drawn and no shared state is written unless score lies inside bands[2], both ends
    // inclusive; any other score leaves the canvas empty.
    val excellentMin = bands[2].first.toInt().toFloat()
    val excellentMax = bands[2].second.toInt()
    if (score <= excellentMax && excellentMin <= score) {
        // position is one ninth of the width and is the unit for every x coordinate below: with a
        // 900px width it is 100, putting rangeEnd at 200 and rangeStart at 700.
        position.element = (this.size.width / 9)

        totalWidth.floatValue = this.size.width
        rangeStart.floatValue = position.element * 7f
        rangeEnd.floatValue = position.element * 2f

        val width = this.size.width
        val height = this.size.height
        val cornerRadius = height / 2

        // Background
        this.drawRoundRect(
            color = Color(barColor.toULong()),
            size = Size(width, height),
            cornerRadius = CornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat()),
            style = Fill
        )

        // Slanted band
        val frostedPath = Path().apply {
            // The band runs from rangeEnd to a quarter stroke short of rangeStart and is inset by
            // half the stroke width at top and bottom.
            addRect(
                Rect(
                    rangeEnd.floatValue,
                    strokeWidth / 2,
                    rangeStart.floatValue - (strokeWidth / 4),
                    this@drawCreditScoreBandsLambda.size.height - (strokeWidth / 2)
                )
            )
        }
        // Until isCompleted, the band fades with bandAlpha; the same alpha is passed to the
        // slanted lines.
        this.drawPath(
            frostedPath,
            color = Color(bandColor.toULong()),
            alpha = if (isCompleted == true) 1f else bandAlpha.value
        )

        // Horizontal Lines
        this.drawHorizontalSlantedLines(
            this.size.width,
            this.size.height,
            50f,
            strokeWidth / 2,
            lineGapList,
            if (isCompleted == true) 1f else bandAlpha.value
        )

        // Grey Bar
        val greyBarPath = Path().apply {
            // Drawn after the slanted lines, this fills from eight ninths of the width to the
            // right edge with the bar color, painting over anything drawn there before.
            addRect(
                Rect(
                    rangeStart.floatValue + position.element,
                    0f,
                    this@drawCreditScoreBandsLambda.size.width,
                    this@drawCreditScoreBandsLambda.size.height
                )
            )
        }
        // Together with the rect that follows, which covers the ninth from rangeStart inset by
        // half a stroke top and bottom, everything right of rangeStart is repainted in the bar
        // color over the slanted lines.
        this.drawPath(greyBarPath, Color(barColor.toULong()))

        // Grading Range
        this.drawRect(
            Color(barColor.toULong()),
            Offset(
                rangeStart.floatValue,
                strokeWidth / 2
            ),
            Size(position.element * 1f - (strokeWidth / 4), this.size.height - strokeWidth)
        )

        val excellentStartForPos = bands[2].first.toInt().toFloat()
        // Scores within 5 points of the band start are lifted to the offset of start + 5; above
        // that, each point adds position * bands.size / span pixels, where span = second - first +
        // 1. Example: position 100, bands.size 5 and bands[2] = (700, 799) give 5px per point, so
        // score 760 lands at 200 + 300 + height / 8 and score 702 at 200 + 25 + height / 8.
        val creditScorePos =
            if (score <= bands[2].first.toInt() + 5f && excellentStartForPos <= score) {
                rangeEnd.floatValue +
                        position.element * bands.size / (bands[2].second.toInt() - bands[2].first.toInt() + 1) * 5 +
                        this.size.height / 8
            } else {
                (rangeEnd.floatValue +
                        ((position.element * bands.size / (bands[2].second.toInt() - bands[2].first.toInt() + 1)) * (score - bands[2].first.toFloat())) +
                        this.size.height / 8)
            }
        // Stored on every draw, whether or not the animation has finished, so readers of
        // creditScorePosition get the target offset rather than the animated one.
        creditScorePosition.floatValue = creditScorePos

        // While the animation runs the fill follows animatedCreditScorePosition; once isCompleted
        // it uses the computed offset directly.
        fillCreditScoreBar(
            if (isCompleted == true) {
                creditScorePos
            } else {
                animatedCreditScorePosition.value
            },
            position.element,
            this,
            strokeWidth,
            3
        )

        // All the black line seperator points
        this.drawLine(
            Color.Black,
            Offset(position.element * 8f, 0f),
            Offset(position.element * 8f, size.height),
            strokeWidth = strokeWidth
        )
        // Separator x values are multiples of position, so they line up with the ninth boundaries
        // used by the band, the grading range and the grey bar.
        this.drawLine(
            Color.Black,
            Offset(position.element * 7f, 0f),
            Offset(position.element * 7f, size.height),
            strokeWidth = strokeWidth
        )
        this.drawLine(
            Color.Black,
            Offset(rangeStart.floatValue, 0f),
            Offset(rangeStart.floatValue, size.height),
            strokeWidth = strokeWidth
        )
        // Two ninths is rangeEnd, the left edge of the band.
        this.drawLine(
            Color.Black,
            Offset(position.element * 2f, 0f),
            Offset(position.element * 2f, size.height),
            strokeWidth = strokeWidth
        )
        this.drawLine(
            Color.Black,
            Offset(position.element, 0f),
            Offset(position.element, size.height),
            strokeWidth = strokeWidth
        )

        // Black border  path
        this.drawRoundRect(
            color = Color.Black,
            size = Size(this.size.width, this.size.height),
            cornerRadius = CornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat()),
            style = Stroke(width = strokeWidth * 2, cap = StrokeCap.Round)
        )

        // Current score outline
        this.drawRoundRect(
            color = Color.Black,
            topLeft = Offset(0f, 0f),
            size = Size(
                if (isCompleted == true) {
                    // The outline's width is the same value passed to fillCreditScoreBar, so it
                    // grows with the animation and ends at creditScorePos.
                    creditScorePos
                } else {
                    animatedCreditScorePosition.value
                },
                this.size.height
            ),
            cornerRadius = CornerRadius(cornerRadius.toFloat(), cornerRadius.toFloat()),
            style = Stroke(width = (strokeWidth), cap = StrokeCap.Round)
        )
    }
}
