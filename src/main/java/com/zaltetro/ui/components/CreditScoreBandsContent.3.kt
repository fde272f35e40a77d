package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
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
 * Draws the bar of the last credit score band on the canvas.
 *
 * Only draws when the credit score falls within the last band's range. It also updates the shared
 * positions (segment width, band line range and credit score position) used by the rest of the visual.
 *
 * @param bands An array of pairs, where each pair represents the start and end of a credit score range.
 * @param creditScore The user's current credit score.
 */
fun DrawScope.drawCreditScoreBands(
    bands: Array<Pair<Int, Int>>,
    creditScore: Float,
    position: Ref.FloatRef,
    rangeStart: MutableFloatState,
    rangeEnd: MutableFloatState,
    backgroundColor: Color,
    strokeWidth: Float,
    scoreColor: Color,
    skipAnimation: Boolean,
    animatedVisibility: Animatable<Float, AnimationVector1D>,
    lineGapList: MutableList<Float>,
    animatedCreditScorePosition: Animatable<Float, AnimationVector1D>,
    totalWidth: MutableFloatState,
    creditScorePosition: MutableFloatState
) {
    // Reads bands[4], so at least five bands are needed. Both ends are inclusive; outside this
    // range nothing is drawn and none of the shared positions are updated.
    if (creditScore <= bands[4].second && bands[4].first <= creditScore) {
        // The bar is split into ninths: a 900 px wide canvas gives 100 px per segment.
        position.element = size.width / 9
        totalWidth.floatValue = size.width
        // Nine segments is the full width, so rangeStart always equals size.width.
        rangeStart.floatValue = 9 * position.element
        // This band starts four ninths in, e.g. at 400 px on a 900 px canvas.
        rangeEnd.floatValue = 4 * position.element
        // Scores close to the start of the band get a minimum visible fill
        creditScorePosition.floatValue =
            if (creditScore <= 5 + bands[4].first && bands[4].first <= creditScore) {
                // Pixels per score point are bands.size segments over the band's score count (+1
                // because both ends count). With five bands, 100 px segments and a band of
                // 800..850 (51 scores), that is 500 / 51 ≈ 9.8 px, so five points ≈ 49 px past
                // rangeEnd, plus height / 8.
                rangeEnd.floatValue +
                        (bands.size * position.element / (bands[4].second - bands[4].first + 1)) * 5 +
                        size.height / 8
            } else {
                // Same scale, proportional to the score. With five bands, bands.size segments span
                // exactly from rangeEnd to the right edge.
                rangeEnd.floatValue +
                        ((bands.size * position.element / (bands[4].second - bands[4].first + 1)) *
                                (creditScore - bands[4].first)) + size.height / 8
            }
        drawRect(
            color = backgroundColor,
            size = Size(size.width, size.height),
            topLeft = Offset.Zero
        )
        // Draw the rounded background rectangle
        drawRoundRect(
            color = backgroundColor,
            size = Size(width = size.width, height = size.height),
            cornerRadius = CornerRadius(size.height / 2f, size.height / 2f),
            style = Fill
        )

        // Covers rangeEnd to the right edge, inset by the stroke so the outer border overlaps its
        // edges. Only the right corners are rounded.
        val path = Path()
        path.addRoundRect(
            RoundRect(
                left = rangeEnd.floatValue,
                top = strokeWidth / 2f,
                right = size.width - strokeWidth / 4,
                bottom = size.height - strokeWidth / 2f,
                topRightCornerRadius = CornerRadius(size.height, size.height),
                bottomRightCornerRadius = CornerRadius(size.height - strokeWidth, size.height - strokeWidth)
            )
        )

        // Draw with or without skipping the animation
        drawPath(
            path = path, color = scoreColor,
            alpha = if (!skipAnimation) animatedVisibility.value else 1f // Skip animation if true
        )

        // Draw the animated slanted lines inside the band
        drawHorizontalSlantedLines(
            width = size.width, height = size.height, spacing = 50f, // Distance between lines
            lineWidth = strokeWidth / 2f,
            offsetList = lineGapList,
            alpha = if (!skipAnimation) animatedVisibility.value else 1f // Skip animation if true
        )

        // The slanted lines are drawn across the full width, so this white rect hides them left of
        // rangeEnd. It has to come after the lines and before the fill and dividers, which must
        // stay visible.
        drawRect(
            color = Color.White, size = Size(rangeEnd.floatValue, size.height), topLeft = Offset.Zero
        )

        // Fill the credit score bar
        fillCreditScoreBar(
            if (!skipAnimation) animatedCreditScorePosition.value else creditScorePosition.floatValue,
            position.element, this, strokeWidth, 5
        )

        //first divider
        drawLine(
            color = Color.Black,
            start = Offset(position.element, 0f),
            end = Offset(position.element, size.height),
            strokeWidth = strokeWidth,
        )

        //second divider
        drawLine(
            color = Color.Black,
            start = Offset(rangeEnd.floatValue, 0f),
            end = Offset(rangeEnd.floatValue, size.height),
            strokeWidth = strokeWidth,
        )

        // Divider at three ninths of the width.
        drawLine(
            color = Color.Black,
            start = Offset(3 * position.element, 0f),
            end = Offset(3 * position.element, size.height),
            strokeWidth = strokeWidth,
        )

        // Divider at two ninths of the width.
        drawLine(
            color = Color.Black,
            start = Offset(2 * position.element, 0f),
            end = Offset(2 * position.element, size.height),
            strokeWidth = strokeWidth,
        )

        // Outer border
        drawRoundRect(
            color = Color.Black,
            size = Size(width = size.width, height = size.height),
            cornerRadius = CornerRadius(size.height / 2f, size.height / 2f),
            style = Stroke(
                width = strokeWidth * 2,
                cap = StrokeCap.Round
            )
        )

        // Outlines the filled part from the left edge. It uses the same width value as
        // fillCreditScoreBar so the outline and fill stay aligned.
        drawRoundRect(
            color = Color.Black,
            topLeft = Offset(
                0f, 0f
            ),
            size = Size(
                if (!skipAnimation) animatedCreditScorePosition.value else creditScorePosition.floatValue,
                size.height,
            ),
            cornerRadius = CornerRadius(size.height / 2f, size.height / 2f),
            style = Stroke(
                width = strokeWidth,
                cap = StrokeCap.Round
            )
        )
    }
}

/**
 * Content of the last credit score band's animated visibility.
 *
 * Remembers the band's score range into [cards] and draws the band bar on a canvas.
 */
@Composable
fun AnimatedVisibilityScope.CreditScoreBandsContent(
    cards: Ref.ObjectRef<Array<Int>>,
    creditScore: Float,
    bands: Array<Pair<Int, Int>>,
    position: Ref.FloatRef,
    rangeStart: MutableFloatState,
    rangeEnd: MutableFloatState,
    backgroundColor: Color,
    strokeWidth: Float,
    scoreColor: Color,
    skipAnimation: Boolean,
    animatedVisibility: Animatable<Float, AnimationVector1D>,
    lineGapList: MutableList<Float>,
    animatedCreditScorePosition: Animatable<Float, AnimationVector1D>,
    totalWidth: MutableFloatState,
    creditScorePosition: MutableFloatState
    ) {
    // Keyed only on creditScore, so a change to bands alone keeps the old range. The end is stored
    // +1, as an exclusive upper bound.
    cards.element = remember(creditScore) {
        arrayOf(bands[4].first, bands[4].second + 1)
    }
    // The shared positions are written inside onDraw, so they hold values only after this canvas
    // has been drawn with a score in range.
    Canvas(
        modifier = Modifier.fillMaxWidth().testTag("bar_excellent").height(30.dp),
        onDraw = {
            drawCreditScoreBands(
                bands = bands,
                creditScore = creditScore,
                position = position,
                rangeStart = rangeStart,
                rangeEnd = rangeEnd,
                backgroundColor = backgroundColor,
                strokeWidth = strokeWidth,
                scoreColor = scoreColor,
                skipAnimation = skipAnimation,
                animatedVisibility = animatedVisibility,
                lineGapList = lineGapList,
                animatedCreditScorePosition = animatedCreditScorePosition,
                totalWidth = totalWidth,
                creditScorePosition = creditScorePosition,
            )
        }
    )
}
