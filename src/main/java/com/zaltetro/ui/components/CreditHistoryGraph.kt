/*
 * Draws a credit score history chart on a Compose Canvas for one to four ScoreHistory entries,
 * joining the scores left to right with line segments over five horizontal grid lines. One
 * vertical scale is built from the lowest and highest score, each padded by 20 points and rounded
 * to tens. A point's y is the score's distance below the scale top times pixels per point. A when
 * on the list size picks a fixed layout for two, three or four entries, and a separate branch
 * draws a lone centred point for one entry. Each multi-point layout fills the area under the line
 * with a gradient in the last score's band colour and rings every point. It puts the score above
 * each point and the formatted date below the canvas, and, when showYearChange is set, marks where
 * the year changes between neighbours. A remembered flag and Animatable form a scale animation,
 * and only the four-entry layout sets the flag, from inside the draw pass.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.repositories.dto.scoreHistory.ScoreHistory
import com.zaltetro.repositories.dto.scoreHistory.getCreditBandColor
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoMedium
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getFloatDimension
import com.zaltetro.util.toDateOrNull
import com.zaltetro.util.toLocalDate

import java.text.SimpleDateFormat
import java.util.Locale

import kotlin.math.round

/**
 * Entries are plotted in list order from left to right: index 0 gets the start marker, and the
 * last index gets the larger end marker, the overlaid painter and the band colour. The list must
 * not be empty. A size of one uses the centred single-point branch, sizes two to four use the
 * matching when branch, and larger lists get only the grid. showYearChange only adds dividers
 * between neighbours whose parsed years differ; it never moves points or labels.
 */
@Composable
fun CreditHistoryGraph(creditScores: List<ScoreHistory>, showYearChange: Boolean = false) {
    // The Column holds only the Canvas. Resources, painters and the text measurer are read here in
    // composition because the Canvas draw lambda is not composable and cannot call colorResource,
    // remember or rememberTextMeasurer.
    Column() {
        // One measurer serves every label. It is remembered so its layout cache survives
        // recompositions, and the size of each TextLayoutResult it returns is what positions the
        // label relative to its point.
        val textMeasurer = rememberTextMeasurer()
        // One font size is shared by score, date and year labels, so every label offset that uses
        // a text height or half-width works on the same metrics.
        val creditHistoryTextSize = fontDimensionResource(R.dimen.figma_common_font_12)
        // Only score numbers use this grey; dates, years, the score line and the outer rings all
        // use lineColor.
        val labelTextColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2)
        val lineColor = colorResource(id = R.color.zaltetro_lt_deep_blue)
        // Used only for the vertical year-change divider, which is drawn at half the main stroke
        // width.
        val secondaryLineColor = colorResource(id = R.color.zaltetro_lt_medium_gray)
        // This painter is drawn over the last point of each layout. Its intrinsic height is also
        // how far every score label is lifted above its point, so changing the drawable moves the
        // labels too.
        val scoreCircleDrawable = rememberVectorPainter(ImageVector.vectorResource(R.drawable.ic_hand_drawn_circle))

        // Pixel width of the score line segments; the year divider uses half of it.
        val creditScoreStroke = LocalContext.current.resources.getFloatDimension(R.dimen.credit_score_stroke_width)
        // Inner white radius r of every point marker. Ordinary points get an outer disc of r + 3
        // and the emphasised point gets 1.5r + 3 around a 1.5r white disc, so both leave a 3 px
        // ring.
        val creditHistoryGraphScoreCircle = LocalContext.current.resources.getFloatDimension(R.dimen.credit_history_graph_score_circle)

        // This flag is read during composition. Only the four-entry draw branch sets it, and
        // writing it from the draw pass invalidates the composition so the block below runs.
        val startScaleAnimation = remember { mutableStateOf(false) }
        // Scale factor a used only in the four-entry band formula. It starts at 0f and is
        // remembered, so its value survives recompositions while the effect animates it.
        val animatedScale = remember { Animatable(0f) }

        if (startScaleAnimation.value) {
            // Keyed on the remembered Animatable, so the effect launches once while this branch
            // stays in composition. It is cancelled when the flag turns false and the branch
            // leaves composition.
            LaunchedEffect(animatedScale) {
                // Runs a 1000 ms linear tween toward 0f, which is also the value the Animatable is
                // created with.
                animatedScale.animateTo(
                    targetValue = 0f,
                    animationSpec = tween(
                        durationMillis = 1000,
                        easing = LinearEasing
                    )
                )
            }
            // Checked during composition: once the scale reads 0f the flag is cleared, which drops
            // the LaunchedEffect on the next composition.
            if (animatedScale.value == 0f) {
                startScaleAnimation.value = false
            }
        }

        // Fixed 170 dp plotting area with 5 dp side padding. Date labels below, year labels and
        // divider tops above extend past these bounds, which works because a Compose Canvas does
        // not clip its drawing by default.
        Canvas(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp)
            .height(170.dp)) {
            // Sizes are in pixels. Every x position is a fraction of width, and every y comes from
            // mapping a score onto height through the padded scale.
            val width = size.width
            val height = size.height
            // Draw Horizontal Lines in background
            for (i in 0..4) {
                // Five grid lines at y = 0, h/4, h/2, 3h/4 and h; on a 400 px canvas they fall at
                // 0, 100, 200, 300 and 400. They mark quarters of the canvas, not particular score
                // values.
                drawLine(
                    color = Color.LightGray,
                    start = Offset(0f, height * i / 4),
                    end = Offset(size.width, height * i / 4),
                    strokeWidth = 4f
                )
            }

            // Index names for maxHeightPoints: ORIGIN holds the scale bottom (lowest score padded
            // down) and SPACING holds the scale top (highest score padded up).
            val ORIGIN = 0
            val SPACING = 1

            // Two-slot scale bounds filled just below. Every point's y in the chart is height /
            // (top - bottom) * (top - score), so higher scores sit nearer the canvas top.
            val maxHeightPoints = IntArray(2)
            // maxWith and minWith throw NoSuchElementException on an empty list, so nothing after
            // the grid is drawn unless at least one entry is given.
            var maxCreditHistory = creditScores.maxWith(Comparator.comparingInt { it.score })
            var minCreditHistory = creditScores.minWith(Comparator.comparingInt { it.score })

            // Bottom bound: the lowest score minus 20, divided by 10, rounded with
            // kotlin.math.round (ties go to the even integer), then times 10. A lowest score of
            // 703 gives 683 / 10 = 68.3, which rounds to 68, for a bottom of 680.
            maxHeightPoints[ORIGIN] = round((minCreditHistory.score - 20.0 ) /10.0).toInt()*10
            // Top bound: the highest score plus 20, rounded the same way. A highest of 752 gives
            // 772 / 10 = 77.2, so a top of 770. With 680 below, the span is 90 points, so on a 450
            // px canvas each point is 5 px: 752 plots at y = 90 and 703 at y = 335. The padding
            // keeps the span at least 40 and every point at least 15 points from either bound, so
            // the divisor is never zero.
            maxHeightPoints[SPACING] = round((maxCreditHistory.score + 20.0 ) /10.0).toInt()*10

            // Only list sizes 2, 3 and 4 match a branch here. Size 1 falls through to the check
            // after the when, and any other size leaves just the grid.
            when (creditScores.size) {
                // Two entries: points at x = 0 and x = width with one segment between them. The
                // width / 1 and width / 1.0 terms in this branch are the one-segment spacing.
                2 -> {
                    // Draw First score
                    drawLine(
                        color = lineColor,
                        start = Offset(
                            0f,
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        end = Offset(
                            (width / 1).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        strokeWidth = creditScoreStroke
                    )
                    // Band under the line: it starts at the bottom-left corner, climbs to the
                    // first point, follows the segment to the second point and drops to the
                    // bottom-right corner. drawPath fills it as a closed shape.
                    val creditBandStartPath = Path()
                    creditBandStartPath.moveTo(
                        0.toFloat(),
                        size.height
                    )
                    creditBandStartPath.lineTo(
                        0f,
                        (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                    )
                    creditBandStartPath.lineTo(
                        (width / 1).toFloat(),
                        (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                    )
                    creditBandStartPath.lineTo(
                        size.width,
                        size.height
                    )
                    // The gradient uses the last score's colour from getCreditBandColor, fading
                    // from opaque through 44 % alpha to transparent from the top of the canvas
                    // down. Multiply blending darkens what lies beneath, so the grid lines stay
                    // visible through the fill.
                    drawPath(
                        creditBandStartPath,
                        brush = Brush.verticalGradient(
                            listOf(
                                getCreditBandColor(creditScores[1].score).copy(alpha = 1.0f),
                                getCreditBandColor(creditScores[1].score).copy(alpha = 0.44f),
                                getCreditBandColor(creditScores[1].score).copy(alpha = 0.0f)
                            )
                        ),
                        blendMode = BlendMode.Multiply
                    )

                    // Draw Score Start Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle + 3f),
                        center = Offset(
                            (0f),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        style = Fill
                    )
                    // This white disc of radius r is drawn over the lineColor disc of r + 3 just
                    // before it, leaving a 3 px ring on the first point. Drawing them in the other
                    // order would hide the ring and show a plain coloured dot.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle),
                        center = Offset(
                            (0f),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        style = Fill
                    )

                    // Draw Score End Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle) * 1.5f + 3f,
                        center = Offset(
                            (width / 1).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        style = Fill
                    )
                    // The last point gets the larger 1.5r white disc over a 1.5r + 3 disc, so it
                    // keeps the same 3 px ring but stands out from the start point.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle) * 1.5f,
                        center = Offset(
                            (width / 1).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        style = Fill
                    )
                    // Inside this with block, intrinsicSize and draw refer to the painter. It is
                    // drawn after the end marker, so it sits on top of it.
                    with(scoreCircleDrawable) {
                        // Subtracting half the painter's intrinsic size centres it on the last
                        // point, whose x is width in this branch.
                        val topLeft = Offset( // Get the top left offset of the drawable start point
                            (width )  - (intrinsicSize.center.x),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score) - (intrinsicSize.center.y)
                        )
                        // painter.draw paints from the current origin, so translate shifts the
                        // origin to topLeft and the painter is drawn at its natural size there.
                        translate(top = topLeft.y, left = topLeft.x) {
                            // draw the drawable
                            draw(intrinsicSize)
                        }
                    }
                    // Holds the year of the last parsed row so each row can compare itself with
                    // its left neighbour. Each size branch declares its own copy.
                    var yearCompare = 0
                    // Draw Date and Value
                    for(currentRow in 0 until 2) {
                        // A row whose asOfDate fails toDateOrNull skips the year marker and the
                        // date label. It still gets its score label, which is drawn outside this
                        // let.
                        creditScores[currentRow].asOfDate.toDateOrNull()?.let {
                            // Seeding with row 0's own year means row 0 never draws a divider. If
                            // row 0 fails to parse, the value stays 0, so the first row that does
                            // parse draws one.
                            if(currentRow == 0) {
                                yearCompare = it.toLocalDate().year
                            }

                            if(showYearChange) {
                                // The divider goes halfway between this row and the previous one,
                                // at currentRow * segment - segment / 2. Here the segment is
                                // width, so row 1 gives width / 2. The divider runs from height /
                                // 8 above the canvas top down to its bottom edge.
                                if(yearCompare != it.toLocalDate().year) {
                                    // Draw Vertical Line for change of year
                                    drawLine(
                                        color = secondaryLineColor,
                                        start = Offset(
                                            (currentRow * width / 1.0).toFloat() - (width / 2.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        end = Offset(
                                            (currentRow * width / 1.0).toFloat() - (width / 2.0).toFloat(),
                                            size.height
                                        ),
                                        strokeWidth = creditScoreStroke / 2
                                    )
                                    // Draw Circle at beginning of Vertical Line for change of year
                                    drawCircle(
                                        color = lineColor,
                                        radius = (creditHistoryGraphScoreCircle + 3f) * 2f / 2f,
                                        center = Offset(
                                            (currentRow * width / 1.0).toFloat() - (width / 2.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        style = Fill
                                    )
                                    // Draw Circle at beginning of Vertical Line for change of year
                                    drawCircle(
                                        color = Color.White,
                                        radius = (creditHistoryGraphScoreCircle),
                                        center = Offset(
                                            (currentRow * width / 1.0).toFloat() - (width / 2.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        style = Fill
                                    )
                                    // Draw Year on top of Vertical Line for change of year
                                    val textLayoutResult = textMeasurer.measure(
                                        text = AnnotatedString("  ${it.toLocalDate().year}"),
                                        style = TextStyle(
                                            fontSize = creditHistoryTextSize,
                                            fontFamily = latoBold,
                                            letterSpacing = 1.2.sp
                                        )
                                    )
                                    // The year text starts at the divider's x, and its vertical
                                    // centre sits r / 2 above the top dot. The two leading spaces
                                    // in the string keep the digits clear of the dot.
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 1.0).toFloat() - (width / 2.0).toFloat(),
                                            (-size.height / 8 - textLayoutResult.size.center.y - (creditHistoryGraphScoreCircle / 2))
                                        )
                                    )
                                }
                            }
                            // Updated after the comparison so the next row compares with this row,
                            // not with row 0.
                            yearCompare = it.toLocalDate().year

                            // Draw Text
                            val textLayoutResult = textMeasurer.measure(
                                text = AnnotatedString(SimpleDateFormat("MMM dd", Locale.US).format(it).uppercase()),
                                style = TextStyle(
                                    fontSize = creditHistoryTextSize,
                                    fontFamily = latoMedium,
                                    letterSpacing = 1.sp
                                )
                            )
                            // Date labels are three-letter month plus two-digit day, upper-cased,
                            // and each sits one text height below the canvas bottom. The first
                            // starts at its point and the last ends at its point, so neither runs
                            // past the canvas edges.
                            when(currentRow) {
                                0 -> { // Draw Text for 0th Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            ((width / 1.0) * currentRow ).toFloat(),
                                            height + textLayoutResult.size.height.toFloat()
                                        )
                                    )
                                }
                                // Right-aligned: the label's right edge is at width, so its left
                                // edge is width minus the measured text width.
                                1 -> { // Draw Text for last Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            ((width  ) * currentRow - textLayoutResult.size.width),
                                            (height + textLayoutResult.size.height)
                                        )
                                    )
                                }
                            }

                        }

                        // Draw Score
                        val textLayoutResult = textMeasurer.measure(
                            text = AnnotatedString(creditScores[currentRow].score.toString()),
                            style = TextStyle(
                                fontSize = creditHistoryTextSize,
                                fontFamily = latoRegular
                            )
                        )
                        // The score label is centred on the point's x and lifted by the painter's
                        // intrinsic height above the point's y, so it clears both the ring and the
                        // painter. In the 752 example, at y = 90 with a 48 px tall painter, the
                        // text top lands at 42.
                        drawText(
                            textLayoutResult,
                            color = labelTextColor,
                            topLeft = Offset(
                                (currentRow * (width.toFloat())) - textLayoutResult.size.center.x,
                                ((height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[currentRow].score)) - scoreCircleDrawable.intrinsicSize.height
                            )
                        )
                    }
                }
                // Three entries: points at x = 0, width / 2 and width, with each segment width / 2
                // long. The first segment is drawn before the band and the second after it.
                3 -> {
                    // Draw First score
                    drawLine(
                        color = lineColor,
                        start = Offset(
                            0f,
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        end = Offset(
                            (width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        strokeWidth = creditScoreStroke
                    )
                    // The band passes through all three points. The third vertex is at 2 * width /
                    // 2.0, which equals width, before the path drops to the bottom-right corner.
                    val creditBandStartPath = Path()
                    creditBandStartPath.moveTo(
                        0.toFloat(),
                        size.height
                    )
                    creditBandStartPath.lineTo(
                        0f,
                        (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                    )
                    creditBandStartPath.lineTo(
                        (width / 2.0).toFloat(),
                        (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                    )
                    creditBandStartPath.lineTo(
                        (2 * width / 2.0).toFloat(),
                        (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                    )
                    creditBandStartPath.lineTo(
                        size.width,
                        size.height
                    )
                    // In this layout the band colour follows the third score.
                    drawPath(
                        creditBandStartPath,
                        brush = Brush.verticalGradient(
                            listOf(
                                getCreditBandColor(creditScores[2].score).copy(alpha = 1.0f),
                                getCreditBandColor(creditScores[2].score).copy(alpha = 0.44f),
                                getCreditBandColor(creditScores[2].score).copy(alpha = 0.0f)
                            )
                        ),
                        blendMode = BlendMode.Multiply
                    )

                    // Draw Score Start Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle + 3f),
                        center = Offset(
                            (0f),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        style = Fill
                    )
                    // First point ring, the same r + 3 and r pair as in the two-entry layout.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle),
                        center = Offset(
                            (0f),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        style = Fill
                    )
                    // Second segment, from the middle point to the right edge.
                    drawLine(
                        color = lineColor,
                        start = Offset(
                            (width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        end = Offset(
                            (2 * width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        strokeWidth = creditScoreStroke
                    )

                    // Draw Score Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle + 3f) * 2f / 2f,
                        center = Offset(
                            (width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        style = Fill
                    )
                    // The middle point gets the ordinary ring; the (r + 3) * 2 / 2 radius just
                    // above evaluates to r + 3.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle),
                        center = Offset(
                            (width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        style = Fill
                    )
                    // Draw Score End Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle) * 1.5f + 3f,
                        center = Offset(
                            (2 * width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        style = Fill
                    )
                    // The end marker on the third point uses the larger 1.5r size, matching the
                    // two-entry layout.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle) * 1.5f,
                        center = Offset(
                            (2 * width / 2.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        style = Fill
                    )
                    // The painter is centred on the third point at x = width, by the same centring
                    // used in the two-entry layout.
                    with(scoreCircleDrawable) {
                        val topLeft = Offset( // Get the top left offset of the drawable start point
                            (width )  - (intrinsicSize.center.x),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score) - (intrinsicSize.center.y)
                        )
                        translate(top = topLeft.y, left = topLeft.x) {
                            // draw the drawable
                            draw(intrinsicSize)
                        }
                    }


                    // Previous-year tracker for the three-row label loop; it is seeded from row 0
                    // inside the let.
                    var yearCompare = 0
                    // Draw Date and Value
                    for(currentRow in 0 until 3) {
                        // Unparseable dates skip the year divider and the date label only; the
                        // score label still follows outside this let.
                        creditScores[currentRow].asOfDate.toDateOrNull()?.let {
                            if(currentRow == 0) {
                                yearCompare = it.toLocalDate().year
                            }

                            if(showYearChange) {
                                // For three entries the divider sits at currentRow * width / 2 -
                                // width / 4: row 1 at width / 4 and row 2 at 3 * width / 4, each
                                // halfway between neighbouring points.
                                if(yearCompare != it.toLocalDate().year) {
                                    // Draw Vertical Line for change of year
                                    drawLine(
                                        color = secondaryLineColor,
                                        start = Offset(
                                            (currentRow * width / 2.0).toFloat() - (width / 4.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        end = Offset(
                                            (currentRow * width / 2.0).toFloat() - (width / 4.0).toFloat(),
                                            size.height
                                        ),
                                        strokeWidth = creditScoreStroke / 2
                                    )
                                    // Draw Circle at beginning of Vertical Line for change of year
                                    drawCircle(
                                        color = lineColor,
                                        radius = (creditHistoryGraphScoreCircle + 3f) * 2f / 2f,
                                        center = Offset(
                                            (currentRow * width / 2.0).toFloat() - (width / 4.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        style = Fill
                                    )
                                    // Draw Circle at beginning of Vertical Line for change of year
                                    drawCircle(
                                        color = Color.White,
                                        radius = (creditHistoryGraphScoreCircle),
                                        center = Offset(
                                            (currentRow * width / 2.0).toFloat() - (width / 4.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        style = Fill
                                    )
                                    // Draw Year on top of Vertical Line for change of year
                                    val textLayoutResult = textMeasurer.measure(
                                        text = AnnotatedString("  ${it.toLocalDate().year}"),
                                        style = TextStyle(
                                            fontSize = creditHistoryTextSize,
                                            fontFamily = latoBold,
                                            letterSpacing = 1.2.sp
                                        )
                                    )
                                    // The year text is positioned above the divider's top dot with
                                    // the same offsets as in the two-entry layout.
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 2.0).toFloat() - (width / 4.0).toFloat(),
                                            (-size.height / 8 - textLayoutResult.size.center.y - (creditHistoryGraphScoreCircle / 2))
                                        )
                                    )
                                }
                            }
                            // Remember this row's year for the next comparison.
                            yearCompare = it.toLocalDate().year

                            // Draw Text
                            val textLayoutResult = textMeasurer.measure(
                                text = AnnotatedString(SimpleDateFormat("MMM dd", Locale.US).format(it).uppercase()),
                                style = TextStyle(
                                    fontSize = creditHistoryTextSize,
                                    fontFamily = latoMedium,
                                    letterSpacing = 1.sp
                                )
                            )
                            // Row 0 starts at x = 0, row 1 is centred on width / 2 and row 2 ends
                            // at width, so no date label extends past either edge.
                            when(currentRow) {
                                0 -> { // Draw Text for 0th Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            ((width / 2.0) * currentRow ).toFloat(),
                                            height + textLayoutResult.size.height.toFloat()
                                        )
                                    )
                                }
                                // Centred by subtracting half the measured width from the point's
                                // x.
                                1 -> { // Draw Text for middle Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 2.0).toFloat() - textLayoutResult.size.center.x,
                                            (height + textLayoutResult.size.height)
                                        )
                                    )
                                }
                                2 -> { // Draw Text for last Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 2.0).toFloat() - textLayoutResult.size.width,
                                            (height + textLayoutResult.size.height)
                                        )
                                    )
                                }
                            }

                            }

                            // Draw Score
                            val textLayoutResult = textMeasurer.measure(
                                text = AnnotatedString(creditScores[currentRow].score.toString()),
                                style = TextStyle(
                                    fontSize = creditHistoryTextSize,
                                    fontFamily = latoRegular
                                )
                            )
                            // Int * Float / Int yields a Float here. The label is centred on the
                            // point and lifted by the painter height, as in the other layouts.
                            drawText(
                                textLayoutResult,
                                color = labelTextColor,
                                topLeft = Offset(
                                    (currentRow * width / 2) - textLayoutResult.size.center.x,
                                    ((height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[currentRow].score)) - scoreCircleDrawable.intrinsicSize.height
                                )
                            )

                    }
                }
                // Four entries: points at x = 0, width / 3, 2 * width / 3 and width. This is the
                // only layout whose band reads the animated scale.
                4 -> {
                    // Draw First score
                    drawLine(
                        color = lineColor,
                        start = Offset(
                            0f,
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        end = Offset(
                            (width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        strokeWidth = creditScoreStroke
                    )
                    // Sets the animation flag from inside the draw pass. That state write is what
                    // brings the LaunchedEffect block into composition, and no other branch writes
                    // the flag.
                    startScaleAnimation.value = true

                    // Band heights follow the animated scale
                    val creditBandStartPath = Path()
                    // The band starts at the bottom-left corner. Its four point vertices use the
                    // animated formula below rather than the plain line y.
                    creditBandStartPath.moveTo(
                        0.toFloat(),
                        size.height
                    )
                    // Band y with animated scale a: ((top - s) - a * (bottom - top)) * height /
                    // (top - bottom) - a * (s - top). At a = 0, the Animatable's start and target,
                    // this reduces to (top - s) * height / span, the same y as the line. On the
                    // 680..770 scale over 450 px, a score of 752 gives 18 * 5 = 90.
                    creditBandStartPath.lineTo(
                        0f,
                        ((maxHeightPoints[SPACING] - creditScores[0].score) - animatedScale.value * (maxHeightPoints[ORIGIN] - maxHeightPoints[SPACING])) * height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN]) - animatedScale.value * (creditScores[0].score - maxHeightPoints[SPACING])
                    )
                    // Second band vertex at width / 3, using the same formula with the second
                    // score.
                    creditBandStartPath.lineTo(
                        (width / 3.0).toFloat(),
                        ((maxHeightPoints[SPACING] - creditScores[1].score) - animatedScale.value * (maxHeightPoints[ORIGIN] - maxHeightPoints[SPACING])) * height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN]) - animatedScale.value * (creditScores[1].score - maxHeightPoints[SPACING])
                    )
                    // Third band vertex at 2 * width / 3 with the third score.
                    creditBandStartPath.lineTo(
                        (2 * width / 3.0).toFloat(),
                        ((maxHeightPoints[SPACING] - creditScores[2].score) - animatedScale.value * (maxHeightPoints[ORIGIN] - maxHeightPoints[SPACING])) * height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN]) - animatedScale.value * (creditScores[2].score - maxHeightPoints[SPACING])
                    )
                    // The fourth vertex uses width directly, matching the end marker's x, before
                    // the path drops to the bottom-right corner.
                    creditBandStartPath.lineTo(
                        (width),
                        ((maxHeightPoints[SPACING] - creditScores[3].score) - animatedScale.value * (maxHeightPoints[ORIGIN] - maxHeightPoints[SPACING])) * height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN]) - animatedScale.value * (creditScores[3].score - maxHeightPoints[SPACING])
                    )
                    creditBandStartPath.lineTo(
                        size.width,
                        size.height
                    )
                    // In this layout the band colour follows the fourth score.
                    drawPath(
                        creditBandStartPath,
                        brush = Brush.verticalGradient(
                            listOf(
                                getCreditBandColor(creditScores[3].score).copy(alpha = 1.0f),
                                getCreditBandColor(creditScores[3].score).copy(alpha = 0.44f),
                                getCreditBandColor(creditScores[3].score).copy(alpha = 0.0f)
                            )
                        ),
                        blendMode = BlendMode.Multiply
                    )

                    // Draw Score Start Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle + 3f),
                        center = Offset(
                            (0f),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        style = Fill
                    )
                    // White inner disc completing the first point's 3 px ring.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle),
                        center = Offset(
                            (0f),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                        ),
                        style = Fill
                    )
                    // Middle segment, from width / 3 to 2 * width / 3.
                    drawLine(
                        color = lineColor,
                        start = Offset(
                            (width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        end = Offset(
                            (2 * width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        strokeWidth = creditScoreStroke
                    )

                    // Draw Score Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle + 3f) * 2f / 2f,
                        center = Offset(
                            (width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        style = Fill
                    )
                    // White inner disc for the second point, drawn after its r + 3 outer disc.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle),
                        center = Offset(
                            (width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[1].score)
                        ),
                        style = Fill
                    )
                    // Final segment, ending at x = width where the end marker and painter go.
                    drawLine(
                        color = lineColor,
                        start = Offset(
                            (2 * width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        end = Offset(
                            width,
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[3].score)
                        ),
                        strokeWidth = creditScoreStroke
                    )
                    // The third point gets the ordinary ring; (r + 3) * 2 / 2 is just r + 3.
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle + 3f) * 2f / 2f,
                        center = Offset(
                            (2 * width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        style = Fill
                    )
                    // White inner disc for the third point.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle),
                        center = Offset(
                            (2 * width / 3.0).toFloat(),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[2].score)
                        ),
                        style = Fill
                    )
                    // Draw Score End Circle
                    drawCircle(
                        color = lineColor,
                        radius = (creditHistoryGraphScoreCircle) * 1.5f + 3f,
                        center = Offset(
                            width,
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[3].score)
                        ),
                        style = Fill
                    )
                    // The larger white disc on the fourth point leaves the same 3 px ring as the
                    // other end markers.
                    drawCircle(
                        color = Color.White,
                        radius = (creditHistoryGraphScoreCircle) * 1.5f,
                        center = Offset(
                            width,
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[3].score)
                        ),
                        style = Fill
                    )
                    // The painter is centred on the fourth point at x = width.
                    with(scoreCircleDrawable) {
                        val topLeft = Offset( // Get the top left offset of the drawable start point
                            (width )  - (intrinsicSize.center.x),
                            (height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[3].score) - (intrinsicSize.center.y)
                        )
                        translate(top = topLeft.y, left = topLeft.x) {
                            // draw the drawable
                            draw(intrinsicSize)
                        }
                    }


                    // Previous-year tracker for the four-row loop.
                    var yearCompare = 0
                    // Draw Date and Value
                    for(currentRow in 0 until 4) {
                        // Unparseable dates skip the divider and the date label for this row only.
                        creditScores[currentRow ].asOfDate.toDateOrNull()?.let {
                            if(currentRow == 0) {
                                yearCompare = it.toLocalDate().year
                            }

                            if(showYearChange) {
                                // The divider is at currentRow * width / 3 - width / 6. With a 600
                                // px width, row 1 gives 100, row 2 gives 300 and row 3 gives 500,
                                // each midway between two points.
                                if(yearCompare != it.toLocalDate().year) {
                                    // Draw Vertical Line for change of year
                                    drawLine(
                                        color = secondaryLineColor,
                                        start = Offset(
                                            (currentRow * width / 3.0).toFloat() - (width / 6.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        end = Offset(
                                            (currentRow * width / 3.0).toFloat() - (width / 6.0).toFloat(),
                                            size.height
                                        ),
                                        strokeWidth = creditScoreStroke / 2
                                    )
                                    // Draw Circle at beginning of Vertical Line for change of year
                                    drawCircle(
                                        color = lineColor,
                                        radius = (creditHistoryGraphScoreCircle + 3f) * 2f / 2f,
                                        center = Offset(
                                            (currentRow * width / 3.0).toFloat() - (width / 6.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        style = Fill
                                    )
                                    // Draw Circle at beginning of Vertical Line for change of year
                                    drawCircle(
                                        color = Color.White,
                                        radius = (creditHistoryGraphScoreCircle),
                                        center = Offset(
                                            (currentRow * width / 3.0).toFloat() - (width / 6.0).toFloat(),
                                            -size.height / 8
                                        ),
                                        style = Fill
                                    )
                                    // Draw Year on top of Vertical Line for change of year
                                    val textLayoutResult = textMeasurer.measure(
                                        text = AnnotatedString("  ${it.toLocalDate().year}"),
                                        style = TextStyle(
                                            fontSize = creditHistoryTextSize,
                                            fontFamily = latoBold,
                                            letterSpacing = 1.2.sp
                                        )
                                    )
                                    // The year text is placed above the top dot with the same
                                    // offsets as the other layouts.
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 3.0).toFloat() - (width / 6.0).toFloat(),
                                            (-size.height / 8 - textLayoutResult.size.center.y - (creditHistoryGraphScoreCircle / 2))
                                        )
                                    )
                                }
                            }
                            // Remember this row's year for the next row's comparison.
                            yearCompare = it.toLocalDate().year

                            // Draw Text
                            val textLayoutResult = textMeasurer.measure(
                                text = AnnotatedString(SimpleDateFormat("MMM dd", Locale.US).format(it).uppercase()),
                                style = TextStyle(
                                    fontSize = creditHistoryTextSize,
                                    fontFamily = latoMedium,
                                    letterSpacing = 1.sp
                                )
                            )
                            // Row 0 starts at x = 0, rows 1 and 2 are centred on their points, and
                            // row 3 ends at width.
                            when(currentRow) {
                                0 -> { // Draw Text for 0th Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            ((width / 3.0) * currentRow ).toFloat(),
                                            height + textLayoutResult.size.height.toFloat()
                                        )
                                    )
                                }
                                1 -> { // Draw Text for middle Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 3.0).toFloat() - textLayoutResult.size.center.x,
                                            (height + textLayoutResult.size.height)
                                        )
                                    )
                                }
                                // Row 2 is centred the same way as row 1.
                                2 -> { // Draw Text for middle Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 3.0).toFloat() - textLayoutResult.size.center.x,
                                            (height + textLayoutResult.size.height)
                                        )
                                    )
                                }
                                // Right-aligned so the last date ends at the canvas edge.
                                3 -> { // Draw Text for last Position
                                    drawText(
                                        textLayoutResult,
                                        color = lineColor,
                                        topLeft = Offset(
                                            (currentRow * width / 3.0).toFloat() - textLayoutResult.size.width,
                                            (height + textLayoutResult.size.height)
                                        )
                                    )
                                }
                            }

                            }

                            // Draw Score
                            val textLayoutResult = textMeasurer.measure(
                                text = AnnotatedString(creditScores[currentRow ].score.toString()),
                                style = TextStyle(
                                    fontSize = creditHistoryTextSize,
                                    fontFamily = latoRegular
                                )
                            )
                            // The score label is centred on the point's x at currentRow * width /
                            // 3 and lifted above it by the painter's height.
                            drawText(
                                textLayoutResult,
                                color = labelTextColor,
                                topLeft = Offset(
                                    (currentRow * width / 3) - textLayoutResult.size.center.x,
                                    ((height / (maxHeightPoints[SPACING] - maxHeightPoints[ORIGIN])) * (maxHeightPoints[SPACING] -  creditScores[currentRow ].score)) - scoreCircleDrawable.intrinsicSize.height
                                )
                            )


                    }
                }
            }
            // A single entry draws only a centred point with its painter and labels, with no line,
            // band or divider. For the preview's 755, 735 / 10 = 73.5 and 775 / 10 = 77.5 round to
            // even as 74 and 78, so the bounds are 740 and 780 and the point sits 25 / 40 of the
            // way down the canvas. Indices 1 and 0 here are SPACING and ORIGIN.
            if(creditScores.size == 1) {
                // The lone point uses the large end-marker ring, a 1.5r + 3 outer disc under a
                // 1.5r white disc.
                drawCircle(
                    color = lineColor,
                    radius = (creditHistoryGraphScoreCircle) * 1.5f + 3f,
                    center = Offset(
                        (width / 2.0).toFloat(),
                        (height / (maxHeightPoints[1] - maxHeightPoints[0])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                    ),
                    style = Fill
                )
                // White inner disc, drawn second so the 3 px ring shows.
                drawCircle(
                    color = Color.White,
                    radius = (creditHistoryGraphScoreCircle) * 1.5f,
                    center = Offset(
                        (width / 2.0).toFloat(),
                        (height / (maxHeightPoints[1] - maxHeightPoints[0])) * (maxHeightPoints[SPACING] -  creditScores[0].score)
                    ),
                    style = Fill
                )

                // The painter is centred on the lone point at width / 2.
                with(scoreCircleDrawable) {
                    val topLeft = Offset( // Get the top left offset of the drawable start point
                        (width / 2) - (intrinsicSize.center.x),
                        (height / (maxHeightPoints[1] - maxHeightPoints[0])) * (maxHeightPoints[SPACING] -  creditScores[0].score) - (intrinsicSize.center.y)
                    )
                    translate(top = topLeft.y, left = topLeft.x) {
                        // draw the drawable
                        draw(intrinsicSize)
                    }
                }

                // Draw Score
                var textLayoutResult = textMeasurer.measure(
                    text = AnnotatedString(creditScores[0].score.toString()),
                    style = TextStyle(
                        fontSize = creditHistoryTextSize,
                        fontFamily = latoRegular
                    )
                )
                // The score is centred above the point, lifted by the painter's intrinsic height.
                drawText(
                    textLayoutResult,
                    color = labelTextColor,
                    topLeft = Offset(
                        (width / 2.0).toFloat() - textLayoutResult.size.center.x,
                        ((height / (maxHeightPoints[1] - maxHeightPoints[0])) * (maxHeightPoints[SPACING] -  creditScores[0].score)) - scoreCircleDrawable.intrinsicSize.height
                    )
                )

                // Draw Text
                creditScores[0].asOfDate.toDateOrNull()?.let {
                    // textLayoutResult is replaced only when the date parses. Otherwise the score
                    // layout measured above is drawn a second time in the date slot.
                    textLayoutResult = textMeasurer.measure(
                        text = AnnotatedString(SimpleDateFormat("MMM dd", Locale.US).format(it).uppercase()),
                        style = TextStyle(
                            fontSize = creditHistoryTextSize,
                            fontFamily = latoMedium,
                            letterSpacing = 1.sp
                        )
                    )
                }
                // The date label is centred under the point, one text height below the canvas
                // bottom.
                drawText(
                    textLayoutResult,
                    color = lineColor,
                    topLeft = Offset(
                        (width / 2.0).toFloat() - textLayoutResult.size.center.x,
                        (height + textLayoutResult.size.height)
                    )
                )
            }
        }
    }
}


/**
 * Preview with one entry, so it shows only the single-point branch.
 */
@Preview(showBackground = true)
@Composable
fun CreditHistoryGraphPreview() {
    // A mutable list is filled with one entry below; CreditHistoryGraph only reads it.
    val creditScore = mutableListOf<ScoreHistory>()
    // Only score is set, so how this entry's date label renders depends on the ScoreHistory
    // default for asOfDate.
    creditScore.add(ScoreHistory(score = 755))

    // showYearChange keeps its default of false, although one entry could not show a divider
    // anyway.
    CreditHistoryGraph(creditScore)
}
