/*
 * Draws a credit score as a rounded bar with labels, in one of three forms: the score's band
 * widened, an error bar, or an unavailable message. CreditScore picks one Canvas based on which
 * band in creditScoreBandsAsPair holds the score, and that Canvas calls drawCreditScoreBands. That
 * drawing step works out the geometry and writes it into shared state: totalWidth,
 * creditScorePosition and the band edge positions. The LaunchedEffect reads that state to animate
 * the pointer, and the label Canvas reads it to place the band labels. The animation has to wait
 * until a draw has replaced the placeholder totalWidth of 1f, because its target is only known
 * after layout. fillCreditScoreBar paints the coloured segments up to the pointer, and
 * getRandomFloatValues supplies lineGapList for the preview.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.scoreHistory.getCreditBandColor
import com.zaltetro.repositories.dto.scoreHistory.creditScoreBandsAsPair
import com.zaltetro.ui.theme.latoMedium as LatoMedium
import com.zaltetro.ui.theme.rockSaltRegular as RockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getFloatDimension
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import java.util.Random

@Composable
fun CreditScore(
    modifier: Modifier = Modifier,
    score: Float,
    lineGapList: List<Float>,
    isAnimation: Boolean,
    animationEndedListener: () -> Unit = {}
) {
    // Each band colour is kept at 15% alpha and used as the tint behind the widened band, while
    // fillCreditScoreBar uses the same colours at full strength for the pointer fill.
    val creditPoorBackgroundColor = remember { getCreditBandColor("poor").copy(alpha = 0.15f) }
    val creditFairBackgroundColor = remember { getCreditBandColor("fair").copy(alpha = 0.15f) }
    val creditGoodBackgroundColor = remember { getCreditBandColor("good").copy(alpha = 0.15f) }
    val creditVeryGoodBackgroundColor = remember { getCreditBandColor("very good").copy(alpha = 0.15f) }
    val creditExcellentBackgroundColor = remember { getCreditBandColor("excellent").copy(alpha = 0.15f) }
    val outerCircleColor = remember { Color.White }
    // List of score bands (ranges) defining the credit score categories
    val bands = remember { creditScoreBandsAsPair }
    val context = LocalContext.current
    // This is a pixel value that sets the divider line width, half of the pointer outline, and the
    // insets of the tint and fill shapes; the outer outline uses twice this width.
    val strokWith = context.resources.getFloatDimension(R.dimen.credit_score_stroke_width)
    // Width of one bar segment, set while drawing
    var position = 0f
    // The pointer's x in pixels, computed by drawCreditScoreBands on every draw. It is saveable so
    // the value survives recreation, and it starts at 80f until the first band draw replaces it.
    var creditScorePosition by rememberSaveable { mutableFloatStateOf(80f) }
    // 1f serves as the value that means "not drawn yet". The band draw and the error draw both
    // overwrite it with the canvas width, and the LaunchedEffect waits for that change before
    // animating.
    var totalWidth by rememberSaveable { mutableFloatStateOf(1f) }
    // Gets the x where the widened band ends on the right, or size.width for the last band. The
    // label Canvas compares it with its own width to decide whether to draw the upper label.
    val creditScoreBandLinePositionRangeStart = rememberSaveable { mutableFloatStateOf(0f) }
    // Gets the x where the widened band begins on the left. It is 0 for the first band, which
    // tells the label Canvas to skip the lower label there.
    val creditScoreBandLinePositionRangeEnd = rememberSaveable { mutableFloatStateOf(0f) }
    // Set inside whichever band block is composed, as [lower bound, upper bound + 1] of that band.
    // The label Canvas reads it only for scores in 300..850, so a band block must have run first
    // or the lateinit read throws.
    lateinit var creditScoreBand: Array<Int>
    val labelFontSize = fontDimensionResource(R.dimen.figma_common_font_12)
    val unavailableStateFontSize = fontDimensionResource(R.dimen.figma_common_font_16)
    // Text measurer to calculate text dimensions for labels in the Canvas
    val textMeasurer = rememberTextMeasurer()
    // Seeds the start of the position Animatable. After the animation finishes it is set to the
    // final position, so a recreated composable starts the pointer where it ended instead of
    // replaying from 80f.
    val initialValue = rememberSaveable { mutableFloatStateOf(creditScorePosition) }
    // Target alpha for the fade-in of the band tint and line overlay.
    val target = rememberSaveable { mutableFloatStateOf(1f) }
    // Starting alpha for the overlay fade. It becomes 1f once the fade completes, so a restored
    // instance shows the overlay at once.
    val initialPeekValue = rememberSaveable { mutableFloatStateOf(0f) }
    val animatedCreditScorePosition = remember { Animatable(initialValue.floatValue) }
    val animatedVisibility = remember { Animatable(initialPeekValue.floatValue) }
    // Only the isAnimation == false path animates. When isAnimation is true, every draw call below
    // uses creditScorePosition and alpha 1f directly.
    if (!isAnimation) {
        // The key is a remembered Animatable, so this effect runs once each time the composable
        // enters composition, not on every score change.
        LaunchedEffect(animatedCreditScorePosition) {
            try {
                // creditScorePosition is written during drawing and is read here as the target
                // once a draw has set the bar width.
                snapshotFlow { totalWidth }.first { it != 1f }
                // The duration scales with the fraction of the width covered. For example, a
                // target of 540 on a 1080-wide bar gives 0.5 × 2500 = 1250 ms, measured from x 0
                // even when the start value differs.
                val positionResult = animatedCreditScorePosition.animateTo(
                    creditScorePosition,
                    animationSpec = tween(
                        // Animation duration in milliseconds
                        durationMillis = (creditScorePosition / totalWidth * 2500).toInt(),
                        easing = LinearEasing // Linear easing for smooth and constant movement
                    ),
                )
                // The fade runs only after the pointer has reached its target, so the tint appears
                // after the motion ends.
                if (positionResult.endReason == AnimationEndReason.Finished ||
                    positionResult.endReason == AnimationEndReason.BoundReached
                ) {
                    // Fade the band background in once the pointer has arrived
                    val visibilityResult = animatedVisibility.animateTo(
                        target.floatValue,
                        animationSpec = tween(durationMillis = 500, easing = LinearEasing),
                    )
                    if (visibilityResult.endReason == AnimationEndReason.Finished ||
                        visibilityResult.endReason == AnimationEndReason.BoundReached
                    ) {
                        // Stores the finished state in the saveable holders before notifying, so
                        // recreation skips the animation.
                        initialPeekValue.floatValue = 1f
                        initialValue.floatValue = creditScorePosition
                        animationEndedListener()
                    }
                }
            } catch (e: Exception) {
                // On cancellation, jump to the final state and notify the listener
                if (e is CancellationException) {
                    initialPeekValue.floatValue = 1f
                    initialValue.floatValue = creditScorePosition
                    animationEndedListener()
                }
            }
        }
    }

    // Draws the bar with the band at bandIndex spread over five of nine segments
    fun DrawScope.drawCreditScoreBands(bandIndex: Int, bandBackgroundColor: Color) {
        // A pair of Int bounds (lower, upper); both ends are inclusive in the check below.
        val band = bands[bandIndex]
        // Draws nothing unless the score lies in this band. A NaN score fails every range check,
        // so no band bar is drawn for it.
        if (score in band.first.toFloat()..band.second.toFloat()) {
            // The bar is split into nine equal segments: four one-segment bands plus five segments
            // for the widened band. For example, a width of 900 gives a position of 100.
            position = size.width / 9
            totalWidth = size.width
            // The widened band covers segments bandIndex to bandIndex + 5; for bandIndex 2 on a
            // 900 width that is 200..700. For the last band the right edge is set to exactly
            // size.width, which the label Canvas tests for equality.
            creditScoreBandLinePositionRangeStart.floatValue =
                if (bandIndex + 5 >= 9) size.width else position * (bandIndex + 5)
            creditScoreBandLinePositionRangeEnd.floatValue = position * bandIndex
            // Paint order matters, because each later shape covers the earlier ones: white base,
            // tint, line overlay, white on both sides of the band, colour fill, dividers, outline,
            // and pointer outline.
            drawRoundRect(
                color = outerCircleColor,
                size = Size(size.width, size.height),
                cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                style = Fill
            )
            val bandPath = Path()
            val halfStroke = strokWith / 2
            // The tint is inset by half a stroke top and bottom, and its right edge is pulled in
            // by a quarter stroke, so it sits inside the outline and the band edge.
            bandPath.addRect(
                Rect(
                    creditScoreBandLinePositionRangeEnd.floatValue,
                    halfStroke,
                    creditScoreBandLinePositionRangeStart.floatValue - strokWith / 4,
                    size.height - halfStroke
                )
            )
            drawPath(
                bandPath,
                color = bandBackgroundColor,
                alpha = if (isAnimation) 1f else animatedVisibility.value
            )
            // This overlay is drawn across the full width. The two white rectangles that follow
            // paint over the parts outside the widened band.
            drawHorizontalSlantedLines(
                size.width,
                size.height,
                50f,
                halfStroke,
                lineGapList,
                if (isAnimation) 1f else animatedVisibility.value
            )
            // Scores near the start of the band are held at a minimum offset
            val scoreOffset = if (score in band.first.toFloat()..band.first + 5f) {
                // Pixels per point equal the band's five-segment width divided by the number of
                // points in the band. For example, with five bands, a position of 100 and a
                // 100-point band, that is 5 px per point. A score 40 points in gives 200 px, while
                // any score within the first 5 points is held at 25 px.
                bands.size * position / (band.second - band.first + 1) * 5
            } else {
                (score - band.first) * (bands.size * position / (band.second - band.first + 1))
            }
            // The pointer x is the band's left edge plus the score offset plus one eighth of the
            // height. For example, 200 + 200 + 10 with a height of 80 gives 410.
            creditScorePosition = creditScoreBandLinePositionRangeEnd.floatValue + scoreOffset + size.height / 8
            val remainingPath = Path()
            // Whitens everything to the right of the widened band.
            remainingPath.addRect(
                Rect(creditScoreBandLinePositionRangeStart.floatValue, 0f, size.width, size.height)
            )
            drawPath(remainingPath, color = outerCircleColor)
            // Whitens everything to the left of the widened band, from x 0 to its left edge.
            drawRect(
                color = Color.White,
                topLeft = Offset(0f, 0f),
                size = Size(position * bandIndex, size.height)
            )
            // The 1-based segment number, bandIndex + 1, lets fillCreditScoreBar choose the branch
            // whose range is stretched for the widened band.
            fillCreditScoreBar(
                if (isAnimation) creditScorePosition else animatedCreditScorePosition.value,
                position,
                this,
                strokWith,
                bandIndex + 1
            )
            // Dividers on the segment boundaries left of the band, excluding x 0. The loop is
            // empty for bandIndex 0.
            for (segment in bandIndex downTo 1) {
                drawLine(
                    color = Color.Black,
                    start = Offset(position * segment, 0f),
                    end = Offset(position * segment, size.height),
                    strokeWidth = strokWith
                )
            }
            // Dividers from the band's right edge up to segment 8. The loop is empty for bandIndex
            // 4, since 9 until 9 has no values.
            for (segment in bandIndex + 5 until 9) {
                drawLine(
                    color = Color.Black,
                    start = Offset(position * segment, 0f),
                    end = Offset(position * segment, size.height),
                    strokeWidth = strokWith
                )
            }
            drawRoundRect(
                color = Color.Black,
                size = Size(size.width, size.height),
                cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                style = Stroke(width = strokWith * 2, cap = StrokeCap.Round)
            )
            // Outlines the filled part from x 0 to the current pointer position, growing as the
            // Animatable advances.
            drawRoundRect(
                color = Color.Black,
                topLeft = Offset(0f, 0f),
                size = Size(
                    if (isAnimation) creditScorePosition else animatedCreditScorePosition.value,
                    size.height
                ),
                cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                style = Stroke(width = strokWith, cap = StrokeCap.Round)
            )
        }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The overall limits are the first band's lower bound and the last band's upper bound.
            // A NaN score always counts as an error.
            val errorBar =
                if (!score.isNaN()) score !in bands.first().first.toFloat()..bands.last().second.toFloat() else true
            // Band blocks use a 0 ms enter and a 200 ms exit fade, so a new score's bar appears at
            // once while the old one fades out.
            androidx.compose.animation.AnimatedVisibility(
                visible = errorBar,
                enter = fadeIn(tween(50)),
                exit = fadeOut(animationSpec = tween(200)),
            ) {
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bar_error")
                        .height(30.dp)
                )
                {
                    // Writing totalWidth here also ends the LaunchedEffect's wait when the score
                    // is NaN or out of range. The error bar uses five equal segments, not nine.
                    totalWidth = size.width
                    position = size.width / 5
                    drawRoundRect(
                        color = Color.White,
                        size = Size(size.width, size.height),
                        cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                        style = Fill
                    )
                    drawRoundRect(
                        color = Color.Black,
                        size = Size(size.width, size.height),
                        cornerRadius = CornerRadius(size.height / 2, size.height / 2),
                        style = Stroke(width = strokWith * 2, cap = StrokeCap.Round)
                    )
                    // Alpha is left at the function's default here, so the overlay is not tied to
                    // animatedVisibility.
                    drawHorizontalSlantedLines(size.width, size.height, 50f, strokWith / 2, lineGapList)
                    // These four dividers use a fixed 5 px width instead of strokWith.
                    drawLine(
                        color = Color.Black,
                        start = Offset(position * 4f, 0f),
                        end = Offset(position * 4f, size.height),
                        strokeWidth = 5f
                    )
                    drawLine(
                        color = Color.Black,
                        start = Offset(position * 3f, 0f),
                        end = Offset(position * 3f, size.height),
                        strokeWidth = 5f
                    )
                    drawLine(
                        color = Color.Black,
                        start = Offset(position * 2f, 0f),
                        end = Offset(position * 2f, size.height),
                        strokeWidth = 5f
                    )
                    drawLine(
                        color = Color.Black,
                        start = Offset(position * 1f, 0f),
                        end = Offset(position * 1f, size.height),
                        strokeWidth = 5f
                    )
                }
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = score in bands[0].first.toFloat()..bands[0].second.toFloat(),
                enter = fadeIn(tween(0)),
                exit = fadeOut(animationSpec = tween(200)),
            ) {
                // remember(score) rebuilds the bounds only when the score changes. The upper label
                // is one more than the band's upper bound; for example, a band 580..669 gives the
                // labels 580 and 670.
                creditScoreBand = remember(score) { arrayOf(bands[0].first, bands[0].second + 1) }
                // Rectangle for the "Poor" credit score
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bar_poor")
                        .height(30.dp)
                )
                {
                    drawCreditScoreBands(0, creditPoorBackgroundColor)
                }
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = score in bands[1].first.toFloat()..bands[1].second.toFloat(),
                // Rectangle for the "Fair" credit score
                enter = fadeIn(tween(0)),
                exit = fadeOut(animationSpec = tween(200)),
            ) {
                creditScoreBand = remember(score) { arrayOf(bands[1].first, bands[1].second + 1) }
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bar_fair")
                        .height(30.dp)
                )
                {
                    drawCreditScoreBands(1, creditFairBackgroundColor)
                }
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = score in bands[2].first.toFloat()..bands[2].second.toFloat(),
                // Rectangle for the "Good" credit score
                enter = fadeIn(tween(0)),
                exit = fadeOut(animationSpec = tween(200)),
            ) {
                creditScoreBand = remember(score) { arrayOf(bands[2].first, bands[2].second + 1) }
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bar_good")
                        .height(30.dp)
                )
                {
                    drawCreditScoreBands(2, creditGoodBackgroundColor)
                }
            }
            // Rectangle for the "Very Good" credit score
            if (score in bands[3].first.toFloat()..bands[3].second.toFloat()) {
                creditScoreBand = remember(score) { arrayOf(bands[3].first, bands[3].second + 1) }
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bar_verygood")
                        .height(30.dp)
                )
                {
                    drawCreditScoreBands(3, creditVeryGoodBackgroundColor)
                }
            }
            androidx.compose.animation.AnimatedVisibility(
                visible = score in bands[4].first.toFloat()..bands[4].second.toFloat(),
                // Rectangle for the "Excellent" credit score
                enter = fadeIn(tween(0)),
                exit = fadeOut(animationSpec = tween(200)),
            ) {
                creditScoreBand = remember(score) { arrayOf(bands[4].first, bands[4].second + 1) }
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("bar_excellent")
                        .height(30.dp)
                )
                {
                    drawCreditScoreBands(4, creditExcellentBackgroundColor)
                }
            }
        }
        // The label row: 300 at the far left, 850 right-aligned, and the widened band's bounds
        // centred under its edges.
        Canvas(
            modifier = Modifier
                .padding(start = 20.dp, top = 5.dp, end = 20.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
        ) {
            drawText(
                textLayoutResult = textMeasurer.measure(
                    AnnotatedString("300"),
                    style = TextStyle(fontSize = labelFontSize, fontFamily = LatoMedium)
                ),
                color = Color(16, 31, 48)
            )
            // Band-edge labels are drawn only for numeric scores within 300..850. This also guards
            // the lateinit creditScoreBand read.
            if (!score.isNaN() && score in 300f..850f) {
                // Skips the lower label when the band starts at x 0, where "300" is already drawn.
                if (creditScoreBandLinePositionRangeEnd.floatValue != 0f) {
                    val bandStartLayout = textMeasurer.measure(
                        AnnotatedString(creditScoreBand[0].toString()),
                        style = TextStyle(fontSize = labelFontSize, fontFamily = LatoMedium)
                    )
                    // Centres the label on the band's left edge by subtracting half the text
                    // width.
                    drawText(
                        bandStartLayout,
                        color = Color(16, 31, 48),
                        topLeft = Offset(
                            creditScoreBandLinePositionRangeEnd.floatValue - bandStartLayout.size.center.x, 0f
                        )
                    )
                }
                // Skips the upper label when the band runs to the right end, where "850" is
                // already drawn.
                if (creditScoreBandLinePositionRangeStart.floatValue != size.width) {
                    val bandEndLayout = textMeasurer.measure(
                        AnnotatedString(creditScoreBand[1].toString()),
                        style = TextStyle(fontSize = labelFontSize, fontFamily = LatoMedium)
                    )
                    drawText(
                        bandEndLayout,
                        color = Color(16, 31, 48),
                        topLeft = Offset(
                            creditScoreBandLinePositionRangeStart.floatValue - bandEndLayout.size.center.x, 0f
                        )
                    )
                }
            }
            val maxScoreLayout = textMeasurer.measure(
                AnnotatedString("850"),
                style = TextStyle(fontSize = labelFontSize, fontFamily = LatoMedium)
            )
            drawText(
                maxScoreLayout,
                color = Color(16, 31, 48),
                topLeft = Offset(size.width - maxScoreLayout.size.width, 0f)
            )
        }
        // The unavailable message appears only for a NaN score and only when isAnimation is true.
        AnimatedVisibility(
            visible = isAnimation && score.isNaN(),
            enter = fadeIn(),
        ) {
            Canvas(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp)
                    .wrapContentHeight(),
            ) {
                drawUnavailableLabel(
                    textMeasurer = textMeasurer,
                    unavailableStateFontSize = unavailableStateFontSize,
                )
            }
        }

    }
}

/**
 * Measures a two-line, centred message in the Rock Salt font and draws it horizontally centred. It
 * is tilted by -2 degrees around the canvas centre, the default pivot of rotate.
 */
private fun DrawScope.drawUnavailableLabel(
    textMeasurer: TextMeasurer,
    unavailableStateFontSize: TextUnit,
) {
    val unavailableLayout = textMeasurer.measure(
        AnnotatedString("uh-oh! We can\u2019t load\nyour score right now"),
        style = TextStyle(
            fontSize = unavailableStateFontSize,
            fontFamily = RockSaltRegular,
            textAlign = TextAlign.Center,
            lineHeight = 1.2.em
        )
    )
    rotate(degrees = -2f) {
        drawText(
            unavailableLayout,
            color = Color(16, 31, 48),
            topLeft = Offset(size.center.x - unavailableLayout.size.center.x, 0f)
        )
    }
}

/**
 * Paints each completed segment in its band colour and the current segment up to
 * creditScorePosition. Only the first segment has rounded left corners and only the partial
 * segment has rounded right corners. The when branches are tested in order and the first match
 * wins. For the widened segment n, the range is stretched to n-1..n+5 segment widths. For example,
 * with a subWidth of 100 and expandedSegment 3, a position of 450 takes the third branch: poor
 * 0..100, fair 100..200, and good from 200 to about 450.
 */
fun fillCreditScoreBar(
    creditScorePosition: Float,
    subWidth: Float,
    canvas: DrawScope,
    strokeWidth: Float,
    expandedSegment: Int
) {
    val poorColor = getCreditBandColor("poor")
    val fairColor = getCreditBandColor("fair")
    val goodColor = getCreditBandColor("good")
    val veryGoodColor = getCreditBandColor("very good")
    val excellentColor = getCreditBandColor("excellent")
    val cornerRadius = CornerRadius(canvas.size.height / 2, canvas.size.height / 2)
    val halfStroke = strokeWidth / 2
    val quarterStroke = strokeWidth / 4
    // The score lies in the poor, fair, good, very good or excellent segment
    when {
        (expandedSegment == 1 && creditScorePosition in subWidth * 0f..6f * subWidth) ||
            creditScorePosition in 0f..subWidth * 1f -> {
            val path = Path()
            path.addRoundRect(
                RoundRect(
                    halfStroke,
                    halfStroke,
                    creditScorePosition - halfStroke,
                    canvas.size.height - halfStroke,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            )
            canvas.drawPath(path, color = poorColor)
        }

        (expandedSegment == 2 && creditScorePosition in subWidth * 1f..7f * subWidth) ||
            creditScorePosition in subWidth * 1f..subWidth * 2f -> {
            val path = Path()
            // The fill segment starts where the poor segment ends, so the two shapes meet without
            // a gap.
            val firstSegmentEnd = 1f * subWidth - halfStroke
            path.addRoundRect(
                RoundRect(
                    halfStroke,
                    halfStroke,
                    firstSegmentEnd,
                    canvas.size.height - halfStroke,
                    topLeftCornerRadius = cornerRadius,
                    bottomLeftCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(path, color = poorColor)
            val scorePath = Path()
            // This segment is inset by only a quarter stroke vertically, so it is slightly taller
            // than the poor segment, which is inset by half a stroke.
            scorePath.addRoundRect(
                RoundRect(
                    firstSegmentEnd,
                    quarterStroke,
                    creditScorePosition - halfStroke,
                    canvas.size.height - quarterStroke,
                    topRightCornerRadius = cornerRadius,
                    bottomRightCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(scorePath, color = fairColor)
        }

        (expandedSegment == 3 && creditScorePosition in subWidth * 2f..8f * subWidth) ||
            creditScorePosition in subWidth * 2f..subWidth * 3f -> {
            val path = Path()
            path.addRoundRect(
                RoundRect(
                    halfStroke,
                    halfStroke,
                    subWidth * 1f - halfStroke,
                    canvas.size.height - halfStroke,
                    topLeftCornerRadius = cornerRadius,
                    bottomLeftCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(path, color = poorColor)
            // Full segments are plain rectangles a quarter stroke narrower than subWidth, which
            // leaves room for the divider drawn later.
            canvas.drawRect(
                color = fairColor,
                topLeft = Offset(subWidth * 1f, quarterStroke),
                size = Size(subWidth * 1f - quarterStroke, canvas.size.height - halfStroke)
            )
            val scorePath = Path()
            scorePath.addRoundRect(
                RoundRect(
                    subWidth * 2f - halfStroke,
                    quarterStroke,
                    creditScorePosition - halfStroke,
                    canvas.size.height - quarterStroke,
                    topRightCornerRadius = cornerRadius,
                    bottomRightCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(scorePath, color = goodColor)
        }

        (expandedSegment == 4 && creditScorePosition in subWidth * 3f..9f * subWidth) ||
            creditScorePosition in subWidth * 3f..subWidth * 4f -> {
            val path = Path()
            path.addRoundRect(
                RoundRect(
                    halfStroke,
                    halfStroke,
                    subWidth * 1f - halfStroke,
                    canvas.size.height - halfStroke,
                    topLeftCornerRadius = cornerRadius,
                    bottomLeftCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(path, color = poorColor)
            canvas.drawRect(
                color = fairColor,
                topLeft = Offset(subWidth * 1f, quarterStroke),
                size = Size(subWidth * 1f - quarterStroke, canvas.size.height - halfStroke)
            )
            canvas.drawRect(
                color = goodColor,
                topLeft = Offset(subWidth * 2f, quarterStroke),
                size = Size(subWidth * 1f - quarterStroke, canvas.size.height - halfStroke)
            )
            val scorePath = Path()
            scorePath.addRoundRect(
                RoundRect(
                    subWidth * 3f - halfStroke,
                    quarterStroke,
                    creditScorePosition - halfStroke,
                    canvas.size.height - quarterStroke,
                    topRightCornerRadius = cornerRadius,
                    bottomRightCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(scorePath, color = veryGoodColor)
        }

        // This branch has no expandedSegment test, so any position from 4 to 10 segment widths
        // lands here. Positions outside every range paint nothing.
        creditScorePosition in subWidth * 4f..10f * subWidth -> {
            val path = Path()
            path.addRoundRect(
                RoundRect(
                    halfStroke,
                    halfStroke,
                    subWidth * 1f - halfStroke,
                    canvas.size.height - halfStroke,
                    topLeftCornerRadius = cornerRadius,
                    bottomLeftCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(path, color = poorColor)
            canvas.drawRect(
                color = fairColor,
                topLeft = Offset(subWidth * 1f, quarterStroke),
                size = Size(subWidth * 1f - quarterStroke, canvas.size.height - halfStroke)
            )
            canvas.drawRect(
                color = goodColor,
                topLeft = Offset(subWidth * 2f, quarterStroke),
                size = Size(subWidth * 1f - quarterStroke, canvas.size.height - halfStroke)
            )
            canvas.drawRect(
                color = veryGoodColor,
                topLeft = Offset(subWidth * 3f, quarterStroke),
                size = Size(subWidth * 1f - quarterStroke, canvas.size.height - halfStroke)
            )
            val scorePath = Path()
            scorePath.addRoundRect(
                RoundRect(
                    subWidth * 4f - halfStroke,
                    quarterStroke,
                    creditScorePosition - halfStroke,
                    canvas.size.height - quarterStroke,
                    topRightCornerRadius = cornerRadius,
                    bottomRightCornerRadius = cornerRadius
                )
            )
            canvas.drawPath(scorePath, color = excellentColor)
        }
    }
}

/**
 * Returns count values drawn uniformly from [min, max), because nextFloat is in [0, 1). A count of
 * 0 or less gives an empty list. The generator is unseeded, so each call differs.
 */
fun getRandomFloatValues(min: Float, max: Float, count: Int): List<Float> {
    val random = Random()
    val list = mutableListOf<Float>()
    for (i in 0 until count) {
        list.add((max - min) * random.nextFloat() + min)
    }
    return list
}

/**
 * Previews a score of 723 with isAnimation true, so the pointer is drawn at its final position
 * without running the LaunchedEffect. It uses 150 gap values between 23.5 and 40.5.
 */
@Preview(showBackground = true)
@Composable
fun CreditScorePreview() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier.padding(20.dp), contentAlignment = Alignment.TopStart
        ) {
            CreditScore(
                modifier = Modifier.height(300.dp),
                score = 723f,
                lineGapList = getRandomFloatValues(23.5f, 40.5f, 150),
                isAnimation = true,
            )
        }
    }
}
