/*
 * Draws a property value chart: a legend, a y-axis label column, a plot of up to four valuation
 * history points against a flat self-reported value, and a row of date labels. The axis top,
 * axisYMax, is computed once per composition, and every canvas uses it. A value v is drawn at
 * height * (1 - v / axisYMax). The plot canvas writes its width into the drawingWidth state, and
 * the date row reads it, so the date labels line up with the four plot columns at x = 0, w/3, 2w/3
 * and w. History entry 0 is placed on the right edge and entry 3 on the left.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.ValuationHistory
import com.zaltetro.repositories.dto.accounts.ValuationHistoryDetail
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.Constants
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.getFloatDimension
import com.zaltetro.util.toDateOrNull
import com.zaltetro.util.truncateIfLargeAndPrependDollarSign
import kotlin.collections.getOrNull

/**
 * Renders the chart for history and selfReportedValue. Only the first four valuationHistoryDetails
 * entries are plotted. A null history, or an empty list, gives a chart that shows only the
 * self-reported line across the top.
 */
@Composable
fun PropertyValueGraph(
    history: ValuationHistory? = null,
    selfReportedValue: Double = 0.0,
) {
    // One measurer is remembered across recompositions and shared by all four canvases to lay out
    // the legend, axis and date text.
    val textMeasurer = rememberTextMeasurer()
    // gid7 sizes the date labels and gid9 sizes the legend and axis labels.
    val gid7 = fontDimensionResource(R.dimen.figma_common_font_11)
    val gid9 = fontDimensionResource(R.dimen.figma_common_font_10)
    val lt_deep_blue = colorResource(R.color.zaltetro_lt_deep_blue)
    // Fill colour of history markers and of the history legend dot; the lime gradient under the
    // line is a separate colour.
    val lt_area_green = Color(8, 193, 119)

    // Stroke width shared by the self-reported line and the history line segments.
    val const_stroke_width = LocalContext.current.resources.getFloatDimension(R.dimen.credit_score_stroke_width)
    // Inner radius of every marker. Each outer disc is drawn 3 px larger, so markers read as a
    // disc with a 3 px deep blue border.
    val const_circle_radius =
        LocalContext.current.resources.getFloatDimension(R.dimen.credit_history_graph_score_circle) +
                3

    // Holds the plot canvas width. It is written during the plot's draw pass and read by the date
    // row. Because it is snapshot state read inside a draw lambda, a new width invalidates the
    // date row's drawing.
    var drawingWidth by remember { mutableFloatStateOf(0f) }

    // Determine values to represent in the graph
    val valuationHistories = history?.valuationHistoryDetails
    // The top of the y axis is the larger of the highest plotted history value and the
    // self-reported value, so both fit inside the plot. Null entries or null values count as 0,
    // and no history gives 0.0 here. With the preview data, max(10000, 7800) = 10000.
    val axisYMax = maxOf(
        valuationHistories?.take(4)?.maxByOrNull { it?.value ?: 0.0 }?.value ?: 0.0,
        selfReportedValue
    )

    // Stacks the legend above the row that holds the axis labels and the plot.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Legend canvas. Dots and text are centred vertically on y = 0 of this canvas, so half of
        // each item sits above its top edge.
        Canvas(
            modifier = Modifier.height(30.dp),
            onDraw = {
                // The history entry of the legend is only shown when there is history to plot
                val legendOffset = if (!history?.valuationHistoryDetails.isNullOrEmpty()) {
                    val homeValueText = textMeasurer.measure(
                        text = AnnotatedString("Acme Home Value"),
                        style = TextStyle(fontSize = gid9, fontFamily = LatoRegular)
                    )
                    // The larger deep blue disc goes first so the smaller green disc drawn next
                    // leaves a ring around it.
                    drawCircle(
                        color = lt_deep_blue,
                        radius = const_circle_radius + 3,
                        center = Offset(const_circle_radius, 0f),
                        style = Fill
                    )
                    drawCircle(
                        color = lt_area_green,
                        radius = const_circle_radius,
                        center = Offset(const_circle_radius, 0f),
                        style = Fill
                    )
                    // Text starts 3 radii from the left and is raised by half its height so its
                    // middle meets the dot's centre. The block then yields (text width + 3r) * 1.1
                    // as legendOffset; for example, 200 px of text with r = 10 gives 253 px before
                    // the second entry.
                    drawText(
                        homeValueText,
                        lt_deep_blue,
                        Offset(const_circle_radius * 3, -homeValueText.size.center.y.toFloat())
                    )
                    (homeValueText.size.width + const_circle_radius * 3) * 1.1f
                } else {
                    // With nothing to plot, the self-reported entry starts at the left edge.
                    0f
                }
                val selfReportedText = textMeasurer.measure(
                    text = AnnotatedString("Self Reported Value"),
                    style = TextStyle(fontSize = gid9, fontFamily = LatoRegular)
                )
                drawCircle(
                    color = lt_deep_blue,
                    radius = const_circle_radius + 3,
                    center = Offset(legendOffset + const_circle_radius, 0f),
                    style = Fill
                )
                drawCircle(
                    color = Color.White,
                    radius = const_circle_radius,
                    center = Offset(legendOffset + const_circle_radius, 0f),
                    style = Fill
                )
                drawText(
                    selfReportedText,
                    lt_deep_blue,
                    Offset(
                        const_circle_radius * 3 + legendOffset,
                        -selfReportedText.size.center.y.toFloat()
                    )
                )
            })

        // Places a fixed 50dp label column beside the plot. Both are 130dp tall, so each label's y
        // matches a grid line.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Axis labels at fractions of axisYMax, formatted by
            // truncateIfLargeAndPrependDollarSign and centred vertically on their grid line. With
            // axisYMax 10000, the values 10000, 7500, 5000 and 2500 land at 0, 1/4, 1/2 and 3/4 of
            // the height. The bottom line gets no label.
            Canvas(
                modifier = Modifier
                    .width(50.dp)
                    .height(130.dp),
                onDraw = {
                    val maxLabel = textMeasurer.measure(
                        text = AnnotatedString(truncateIfLargeAndPrependDollarSign(axisYMax, true)),
                        style = TextStyle(fontSize = gid9, fontFamily = LatoRegular)
                    )
                    drawText(maxLabel, lt_deep_blue, Offset(0f, -maxLabel.size.center.y.toFloat()))
                    val quarterLabel = textMeasurer.measure(
                        text = AnnotatedString(truncateIfLargeAndPrependDollarSign(1 * axisYMax / 4, true)),
                        style = TextStyle(fontSize = gid9, fontFamily = LatoRegular)
                    )
                    drawText(
                        quarterLabel,
                        lt_deep_blue,
                        Offset(0f, size.height * 3 / 4 - quarterLabel.size.center.y)
                    )
                    val halfLabel = textMeasurer.measure(
                        text = AnnotatedString(truncateIfLargeAndPrependDollarSign(2 * axisYMax / 4, true)),
                        style = TextStyle(fontSize = gid9, fontFamily = LatoRegular)
                    )
                    drawText(
                        halfLabel,
                        lt_deep_blue,
                        Offset(0f, size.height * 2 / 4 - halfLabel.size.center.y)
                    )
                    val threeQuarterLabel = textMeasurer.measure(
                        text = AnnotatedString(truncateIfLargeAndPrependDollarSign(3 * axisYMax / 4, true)),
                        style = TextStyle(fontSize = gid9, fontFamily = LatoRegular)
                    )
                    drawText(
                        threeQuarterLabel,
                        lt_deep_blue,
                        Offset(0f, size.height * 1 / 4 - threeQuarterLabel.size.center.y)
                    )
                }
            )
            // The plot and the date row share this full-width column, so both canvases get the
            // same width as drawingWidth.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Plot canvas. It draws five horizontal grid lines at quarter heights, then one of
                // two layouts depending on whether history has entries, then markers for entries 1
                // to 3.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(130.dp),
                    onDraw = {
                        val canvasHeight = size.height
                        drawingWidth = size.width
                        // Grid lines at every quarter of the height
                        drawLine(Color.LightGray, Offset(0f, 0f), Offset(size.width, 0f), 4f)
                        drawLine(
                            Color.LightGray,
                            Offset(0f, canvasHeight / 4),
                            Offset(size.width, canvasHeight / 4),
                            4f
                        )
                        drawLine(
                            Color.LightGray,
                            Offset(0f, canvasHeight / 2),
                            Offset(size.width, canvasHeight / 2),
                            4f
                        )
                        drawLine(
                            Color.LightGray,
                            Offset(0f, 3 * canvasHeight / 4),
                            Offset(size.width, 3 * canvasHeight / 4),
                            4f
                        )
                        drawLine(
                            Color.LightGray,
                            Offset(0f, canvasHeight),
                            Offset(size.width, canvasHeight),
                            4f
                        )
                        val outerRadius = const_circle_radius + 3
                        if (!history?.valuationHistoryDetails.isNullOrEmpty()) {
                            // Outline of the area under the history line. It runs bottom right, up
                            // through the four points right to left, down to the bottom left, and
                            // closes.
                            val path = Path()
                            // Starting on the bottom edge lets the closed path enclose the region
                            // below the line.
                            path.moveTo(drawingWidth, size.height)
                            // Maps the self-reported value onto the axis. With 7800 on a 10000
                            // axis and a 130 px canvas, y = 130 - 101.4 = 28.6 px from the top.
                            val selfReportedY =
                                size.height - (size.height * (selfReportedValue / axisYMax)).toFloat()
                            // Self reported value as a horizontal line with markers
                            drawLine(
                                lt_deep_blue,
                                Offset(0f, selfReportedY),
                                Offset(drawingWidth, selfReportedY),
                                const_stroke_width
                            )
                            // Four markers on the self-reported line at 0, 1/3, 2/3 and the full
                            // width. All deep blue discs are drawn first; the white discs below
                            // turn them into rings.
                            drawCircle(lt_deep_blue, outerRadius, Offset(0f, selfReportedY), style = Fill)
                            drawCircle(
                                lt_deep_blue,
                                outerRadius,
                                Offset(drawingWidth * 1 / 3, selfReportedY),
                                style = Fill
                            )
                            drawCircle(
                                lt_deep_blue,
                                outerRadius,
                                Offset(drawingWidth * 2 / 3, selfReportedY),
                                style = Fill
                            )
                            drawCircle(
                                lt_deep_blue,
                                outerRadius,
                                Offset(drawingWidth * 3 / 3, selfReportedY),
                                style = Fill
                            )
                            // White inner discs, one radius smaller, give the hollow look that
                            // matches the self-reported legend entry.
                            drawCircle(Color.White, const_circle_radius, Offset(0f, selfReportedY), style = Fill)
                            drawCircle(
                                Color.White,
                                const_circle_radius,
                                Offset(drawingWidth * 1 / 3, selfReportedY),
                                style = Fill
                            )
                            drawCircle(
                                Color.White,
                                const_circle_radius,
                                Offset(drawingWidth * 2 / 3, selfReportedY),
                                style = Fill
                            )
                            drawCircle(
                                Color.White,
                                const_circle_radius,
                                Offset(drawingWidth * 3 / 3, selfReportedY),
                                style = Fill
                            )

                            // History values from right (first entry) to left, missing ones fall back to the last known value
                            var lastValue = history?.valuationHistoryDetails?.getOrNull(0)?.value ?: 0.0
                            // Entry 0 sits on the right edge. A missing entry 0 or a null value
                            // falls back to 0.0, which puts the point on the bottom line.
                            path.lineTo(
                                drawingWidth * 3 / 3,
                                size.height - ((history?.valuationHistoryDetails?.getOrNull(0)?.value
                                    ?: 0.0) / axisYMax * size.height).toFloat()
                            )
                            // Entry 1 at two thirds of the width. A null entry or value reuses
                            // lastValue, so [3000, null, ...] plots index 1 at 3000 and the line
                            // stays flat.
                            path.lineTo(
                                drawingWidth * 2 / 3,
                                size.height - ((history?.valuationHistoryDetails?.getOrNull(1)?.value
                                    ?: lastValue) / axisYMax * size.height).toFloat()
                            )
                            // lastValue now carries the latest known value forward for the next
                            // column.
                            lastValue = history?.valuationHistoryDetails?.getOrNull(1)?.value ?: lastValue
                            // Visible segment from entry 0 to entry 1. Its endpoints resolve to
                            // the same fallbacks as the path points, so the stroke follows the
                            // upper edge of the filled area.
                            drawLine(
                                lt_deep_blue,
                                Offset(
                                    drawingWidth,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(0)?.value
                                        ?: history?.valuationHistoryDetails?.getOrNull(0)?.value
                                        ?: 0.0) / axisYMax * size.height).toFloat()
                                ),
                                Offset(
                                    drawingWidth * 2 / 3,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(1)?.value
                                        ?: history?.valuationHistoryDetails?.getOrNull(0)?.value
                                        ?: lastValue) / axisYMax * size.height).toFloat()
                                ),
                                const_stroke_width
                            )
                            // Entry 2 at one third of the width, falling back to the value carried
                            // in lastValue.
                            path.lineTo(
                                drawingWidth * 1 / 3,
                                size.height - ((history?.valuationHistoryDetails?.getOrNull(2)?.value
                                    ?: lastValue) / axisYMax * size.height).toFloat()
                            )
                            // lastValue now resolves to the value of entry 2, 1 or 0, the first
                            // one that exists, in that order.
                            lastValue = history?.valuationHistoryDetails?.getOrNull(2)?.value ?: lastValue
                            // Segment from entry 1 to entry 2. It uses the same fallback chain as
                            // the path so the two coincide.
                            drawLine(
                                lt_deep_blue,
                                Offset(
                                    drawingWidth * 2 / 3,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(1)?.value
                                        ?: history?.valuationHistoryDetails?.getOrNull(0)?.value
                                        ?: lastValue) / axisYMax * size.height).toFloat()
                                ),
                                Offset(
                                    drawingWidth * 1 / 3,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(2)?.value
                                        ?: history?.valuationHistoryDetails?.getOrNull(1)?.value
                                        ?: lastValue) / axisYMax * size.height).toFloat()
                                ),
                                const_stroke_width
                            )
                            // Entry 3 on the left edge. Entries past index 3 are never plotted.
                            path.lineTo(
                                0f,
                                size.height - ((history?.valuationHistoryDetails?.getOrNull(3)?.value
                                    ?: lastValue) / axisYMax * size.height).toFloat()
                            )
                            // Dropping to the bottom left corner before closing makes the fill
                            // reach down to the bottom line.
                            path.lineTo(0f, size.height)
                            drawLine(
                                lt_deep_blue,
                                Offset(
                                    drawingWidth * 1 / 3,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(2)?.value
                                        ?: lastValue) / axisYMax * size.height).toFloat()
                                ),
                                Offset(
                                    0f,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(3)?.value
                                        ?: history?.valuationHistoryDetails?.getOrNull(2)?.value
                                        ?: lastValue) / axisYMax * size.height).toFloat()
                                ),
                                const_stroke_width
                            )
                            // Closing joins the bottom left corner back to the bottom right start,
                            // along the bottom edge.
                            path.close()
                            // The area fades from opaque lime at the top of the canvas to
                            // transparent at the bottom. It is drawn after the lines and
                            // multiplied over them rather than painted on top.
                            drawPath(
                                path,
                                Brush.verticalGradient(
                                    listOf(
                                        Color(222, 255, 133).copy(alpha = 1f),
                                        Color(222, 255, 133).copy(alpha = 0f)
                                    )
                                ),
                                blendMode = BlendMode.Multiply
                            )
                            // Marker for entry 0 on the right edge, drawn after the fill so it
                            // stays on top. If entry 0 has no value, its y uses selfReportedValue
                            // rather than the 0.0 the path uses.
                            drawCircle(
                                lt_deep_blue,
                                outerRadius,
                                Offset(
                                    drawingWidth,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(0)?.value
                                        ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                ),
                                style = Fill
                            )
                            // Green inner disc over the deep blue disc gives the filled history
                            // marker that matches the legend.
                            drawCircle(
                                lt_area_green,
                                const_circle_radius,
                                Offset(
                                    drawingWidth,
                                    size.height - ((history?.valuationHistoryDetails?.getOrNull(0)?.value
                                        ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                ),
                                style = Fill
                            )
                        } else {
                            // With no history, the gradient fills the whole plot rectangle. The
                            // path is left open; the fill still covers the rectangle.
                            val path = Path()
                            path.moveTo(0f, size.height)
                            path.lineTo(0f, 0f)
                            path.lineTo(drawingWidth, 0f)
                            path.lineTo(drawingWidth, size.height)
                            // Same gradient and blend as the history area, so the two layouts look
                            // alike.
                            drawPath(
                                path,
                                Brush.verticalGradient(
                                    listOf(
                                        Color(222, 255, 133).copy(alpha = 1f),
                                        Color(222, 255, 133).copy(alpha = 0f)
                                    )
                                ),
                                blendMode = BlendMode.Multiply
                            )
                            // Without history, axisYMax equals selfReportedValue whenever that
                            // value is not negative, so the self-reported line belongs at the top.
                            // Drawing it at y = 0 needs no division by axisYMax.
                            drawLine(
                                lt_deep_blue,
                                Offset(0f, 0f),
                                Offset(drawingWidth, 0f),
                                const_stroke_width
                            )
                            // Same four ring markers as the history case, along the top edge.
                            drawCircle(lt_deep_blue, outerRadius, Offset.Zero, style = Fill)
                            drawCircle(lt_deep_blue, outerRadius, Offset(drawingWidth * 1 / 3, 0f), style = Fill)
                            drawCircle(lt_deep_blue, outerRadius, Offset(drawingWidth * 2 / 3, 0f), style = Fill)
                            drawCircle(lt_deep_blue, outerRadius, Offset(drawingWidth * 3 / 3, 0f), style = Fill)
                            // White inner discs drawn over the blue ones make the rings.
                            drawCircle(Color.White, const_circle_radius, Offset.Zero, style = Fill)
                            drawCircle(
                                Color.White,
                                const_circle_radius,
                                Offset(drawingWidth * 1 / 3, 0f),
                                style = Fill
                            )
                            drawCircle(
                                Color.White,
                                const_circle_radius,
                                Offset(drawingWidth * 2 / 3, 0f),
                                style = Fill
                            )
                            drawCircle(
                                Color.White,
                                const_circle_radius,
                                Offset(drawingWidth * 3 / 3, 0f),
                                style = Fill
                            )
                        }
                        // Markers for the remaining history entries
                        if (history?.valuationHistoryDetails?.getOrNull(1) != null) {
                            // Marker for entry 1, drawn only when that entry is not null. The null
                            // checks let the later calls drop the safe calls, and the markers land
                            // above the gradient fill. A non-null entry with a null value is
                            // placed at selfReportedValue.
                            drawCircle(
                                lt_deep_blue,
                                outerRadius,
                                Offset(
                                    drawingWidth * 2 / 3,
                                    size.height - ((history.valuationHistoryDetails.getOrNull(1)?.value
                                        ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                ),
                                style = Fill
                            )
                            // Green inner disc for entry 1.
                            drawCircle(
                                lt_area_green,
                                const_circle_radius,
                                Offset(
                                    drawingWidth * 2 / 3,
                                    size.height - ((history.valuationHistoryDetails.getOrNull(1)?.value
                                        ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                ),
                                style = Fill
                            )
                            // Nested inside the entry 1 check, so entry 2 gets a marker only when
                            // entry 1 is also present.
                            if (history.valuationHistoryDetails.getOrNull(2) != null) {
                                drawCircle(
                                    lt_deep_blue,
                                    outerRadius,
                                    Offset(
                                        drawingWidth * 1 / 3,
                                        size.height - ((history.valuationHistoryDetails.getOrNull(2)?.value
                                            ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                    ),
                                    style = Fill
                                )
                                // Green inner disc for entry 2.
                                drawCircle(
                                    lt_area_green,
                                    const_circle_radius,
                                    Offset(
                                        drawingWidth * 1 / 3,
                                        size.height - ((history.valuationHistoryDetails.getOrNull(2)?.value
                                            ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                    ),
                                    style = Fill
                                )
                                // Entry 3 gets a marker only when entries 1 and 2 are both
                                // present.
                                if (history.valuationHistoryDetails.getOrNull(3) != null) {
                                    drawCircle(
                                        lt_deep_blue,
                                        outerRadius,
                                        Offset(
                                            0f,
                                            size.height - ((history.valuationHistoryDetails.getOrNull(3)?.value
                                                ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                        ),
                                        style = Fill
                                    )
                                    // Green inner disc for entry 3.
                                    drawCircle(
                                        lt_area_green,
                                        const_circle_radius,
                                        Offset(
                                            0f,
                                            size.height - ((history.valuationHistoryDetails.getOrNull(3)?.value
                                                ?: selfReportedValue) / axisYMax * size.height).toFloat()
                                        ),
                                        style = Fill
                                    )
                                }
                            }
                        }
                    }
                )
                // The date row's height comes from measuring text in the date label style,
                // converted from px to dp. The canvas is then as tall as one line of those labels.
                val dateRowHeight = with(LocalDensity.current) {
                    textMeasurer.measure(
                        text = AnnotatedString(""),
                        style = TextStyle(fontSize = gid7, fontFamily = LatoRegular)
                    ).size.height.toDp()
                }
                // Date labels under the plot. They use drawingWidth from the plot canvas so each
                // label sits under its column.
                Canvas(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp)
                        .height(dateRowHeight),
                    onDraw = {
                        history?.valuationHistoryDetails?.forEachIndexed { index, detail ->
                            val dateLabel = detail?.valuationDate?.toDateOrNull()?.let {
                                // A date that parses is formatted with TO_MONTH_DAY_FORMATTER and
                                // uppercased. A null detail, a null date, or one toDateOrNull
                                // rejects gives an empty label.
                                Constants.TO_MONTH_DAY_FORMATTER.format(it).uppercase()
                            } ?: ""
                            // Every entry is measured, but only indexes 0 to 3 have a position in
                            // the when below. Later entries are measured and never drawn.
                            val dateText = textMeasurer.measure(
                                text = AnnotatedString(dateLabel),
                                style = TextStyle(fontSize = gid7, fontFamily = LatoRegular)
                            )
                            // Labels at the ends are aligned inward and the middle two are
                            // centred. With a 300 px width and a 40 px label, index 0 starts at
                            // 260, index 1 at 180 and index 2 at 80.
                            when (index) {
                                // Right-aligned to the right edge so the label under entry 0 stays
                                // inside the canvas.
                                0 -> drawText(
                                    dateText,
                                    lt_deep_blue,
                                    Offset(drawingWidth - dateText.size.width, 0f)
                                )

                                // Centred under the two-thirds column, where entry 1 is plotted.
                                1 -> drawText(
                                    dateText,
                                    lt_deep_blue,
                                    Offset(drawingWidth * 2 / 3 - dateText.size.center.x, 0f)
                                )

                                // Centred under the one-third column, where entry 2 is plotted.
                                2 -> drawText(
                                    dateText,
                                    lt_deep_blue,
                                    Offset(drawingWidth * 1 / 3 - dateText.size.center.x, 0f)
                                )

                                // Left-aligned at x = 0 under entry 3 so it does not run past the
                                // left edge.
                                3 -> drawText(dateText, lt_deep_blue, Offset(0f, 0f))
                            }
                        }
                    }
                )
            }
        }
    }
}

/**
 * Preview of the history layout with four values and a self-reported value.
 */
@Preview(showBackground = true)
@Composable
fun PropertyValueGraphPreview() {
    // No valuation dates are given, so the date row renders empty labels. Entry 0 (3000) sits at
    // 70% of the height down, and entry 3 (10000) sits at the top left.
    val valuationHistoryDetails = listOf(
        ValuationHistoryDetail(value = 3000.00),
        ValuationHistoryDetail(value = 7000.00),
        ValuationHistoryDetail(value = 5000.00),
        ValuationHistoryDetail(value = 10000.00),
    )
    // The 7800 self-reported line falls between the 7500 and 10000 grid lines, above the 3000 and
    // 7000 points and below the 10000 point.
    PropertyValueGraph(
        history = ValuationHistory(
            valuationHistoryDetails = valuationHistoryDetails,
        ),
        selfReportedValue = 7800.0
    )
}
