/*
 * Draws a fixed six-slice donut chart on a square Canvas, with a labelled callout for each slice.
 * The slice angles and radii come from two hard-coded lists. The caller supplies only the slice
 * colours and which label, if any, to set in bold. Within one draw pass the wedges are painted in
 * order around the circle, then a white hub covers the middle. After that, each label and
 * percentage pair is measured with one shared text measurer, drawn at an edge of the canvas,
 * underlined and joined to the chart by a leader line.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.center
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * listOfColors must hold at least six entries, because the loop reads indices 0 through 5 and a
 * shorter list throws IndexOutOfBoundsException while drawing; extra colours are ignored. A label
 * is set in latoBold only when showHighlight is true and highlight exactly equals that label's
 * key: payment-history, age-of-credit, utilization, negative-marks, credit-inquiries or
 * available-credit. Any other value, including the default null, leaves every label in
 * latoRegular. The percentage figures are always bold and, like the labels, are fixed text rather
 * than values taken from any argument.
 */
@Composable
fun JaggedDonutChart(modifier: Modifier = Modifier, listOfColors: List<Color>, highlight:String? =null, showHighlight: Boolean = false) {
    // The Column holds only the Canvas, and the caller's modifier applies to the Column, not the
    // Canvas. Inside onDraw the order of drawing matters. Each filled wedge is followed by a black
    // 6 px outline of the same wedge drawn with useCenter, so the outline's radial edges separate
    // neighbouring slices. After all six wedges, a white disc of diameter width/5 and its black
    // outline are painted on top, hiding the centre where the wedges meet. The callout text and
    // lines come last, so no wedge paints over them.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        // One remembered measurer serves all twelve measure calls: six labels and six percentages.
        // Each call returns a TextLayoutResult whose pixel size drives the layout. Labels on the
        // right edge start at size.width minus the label width, and their percentage uses that
        // same x, so the two lines are left-aligned with each other. Underlines sit 10 px below
        // the bottom of the text block, and each percentage is stacked directly above or below its
        // label. Because measuring happens inside onDraw, sizes are recomputed on every draw pass.
        val textMeasurer = rememberTextMeasurer()
        // Every TextStyle gets this same size, so labels and percentages differ only in font
        // family. Changing this resource resizes all twelve text blocks. The underlines and the
        // label ends of the leader lines move with it, because they are computed from the measured
        // sizes. The other end of each leader line and the callout anchors given as fractions of
        // the canvas stay where they are.
        val fontSize12 = fontDimensionResource(id = R.dimen.figma_common_font_12)
        // Define your data
        val listOfDivisors = listOf(1.25f, 1.45f, 1.45f, 2f, 2.6f, 2.6f)  // Arc Radius divisors
        // Each sweep value becomes degrees through sweep*360/120 in integer arithmetic, which is
        // exact here because every product is a multiple of 120: 40 gives 120°, 20 gives 60° and
        // 10 gives 30°. The six values add up to 120, so the wedges cover exactly 360°. The
        // divisor at the same index sets that wedge's diameter as size.width / divisor. For
        // example, 1.25 gives 0.8 of the width, 1.45 about 0.69, 2 gives 0.5 and 2.6 about 0.38,
        // so wedges with larger divisors are shorter. Both lists must keep six entries to match
        // the loop.
        val listOfSweepAngles = listOf(40, 20, 20, 20, 10, 10)  // Arc Sweep Angles
        // Compose measures arc angles clockwise from the positive x axis, so 270° puts the first
        // wedge's start at twelve o'clock and the wedges run clockwise from there. The loop adds
        // each sweep after drawing, so wedge i starts where wedge i-1 ended: 270, 390, 450, 510,
        // 570 and 600. The draw lambda captures startAngle, so a later draw pass continues from
        // the value the previous pass left. A full pass adds exactly 360°, so each pass starts at
        // an equivalent angle and draws the same picture.
        var startAngle = 270f

        // Draw the donut chart
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f), // Maintain aspect ratio
            onDraw = {

                // Draw arcs and lines
                for (i in 0..5) {
                    // Arc drawing
                    drawArc(
                        color = listOfColors[i],
                        startAngle = startAngle,
                        sweepAngle = (listOfSweepAngles[i]*360/120).toFloat(),
                        useCenter = true,
                        topLeft = Offset(
                            this.center.x - size.width / (2 * listOfDivisors[i]),
                            this.center.y - size.width / (2 * listOfDivisors[i])
                        ),
                        size = Size(
                            size.width / listOfDivisors[i],
                            size.width / listOfDivisors[i]
                        )
                    )

                    // Draw the margin (black) before the next arc
                    drawArc(
                        color = Color.Black,
                        startAngle = startAngle,
                        sweepAngle = (listOfSweepAngles[i]*360/120).toFloat(),
                        useCenter = true,
                        topLeft = Offset(
                            this.center.x - size.width / (2 * listOfDivisors[i]),
                            this.center.y - size.width / (2 * listOfDivisors[i])
                        ),
                        size = Size(
                            size.width / listOfDivisors[i],
                            size.width / listOfDivisors[i]
                        ),
                        style = Stroke(width = 6f,cap = StrokeCap.Round) // Margin width
                    )

                    // Update the start angle for the next iteration
                    startAngle += (listOfSweepAngles[i]*360/120).toFloat()


                }

                drawArc(
                    color = Color.White,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = true,
                    topLeft = Offset(
                        this.center.x - size.width / 10f,
                        this.center.y - size.width / 10f
                    ),
                    size = Size(
                        size.width / 5f,
                        size.width / 5f
                    )
                )

                drawArc(
                    color = Color.Black,
                    startAngle = 0f,
                    sweepAngle = 360f,
                    useCenter = true,
                    topLeft = Offset(
                        this.center.x - size.width / 10f,
                        this.center.y - size.width / 10f
                    ),
                    size = Size(
                        size.width / 5f,
                        size.width / 5f
                    ),
                    style = Stroke(width = 6f,cap = StrokeCap.Round)
                )


                var annotatedString:AnnotatedString = AnnotatedString("Payment history")

                var textStyle:TextStyle = TextStyle(fontSize = fontSize12, fontFamily = if(highlight=="payment-history" && showHighlight)latoBold else latoRegular)

                var textLayoutResult : TextLayoutResult = textMeasurer.measure(
                    text=annotatedString,
                    style=textStyle
                )

                var annotatedString1:AnnotatedString = AnnotatedString("40%")

                var textStyle1:TextStyle = TextStyle(fontSize = fontSize12, fontFamily = latoBold)

                var textLayoutResult1 : TextLayoutResult = textMeasurer.measure(
                    text=annotatedString1,
                    style=textStyle1
                )

                drawText(
                    textLayoutResult=textLayoutResult1,
                    topLeft= Offset(
                        size.width - textLayoutResult.size.width,
                        0f
                    ),
                    color = Color(16, 31, 48)
                )

                drawText(
                    textLayoutResult = textLayoutResult,
                    topLeft = Offset(
                        size.width - textLayoutResult.size.width,
                        textLayoutResult1.size.height.toFloat()
                    ),
                    color = Color(16, 31, 48)
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        size.width,
                        textLayoutResult1.size.height.toFloat()+textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width - textLayoutResult.size.width,
                        textLayoutResult1.size.height.toFloat()+textLayoutResult.size.height+10
                    ),
                    strokeWidth = 2f // Line thickness
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        size.width - textLayoutResult.size.width,
                        textLayoutResult1.size.height.toFloat()+textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width * 0.65f,
                        size.height * 0.20f
                    ),
                    strokeWidth = 2f // Line thickness
                )

                annotatedString = AnnotatedString("Age of credit")

                textStyle = TextStyle(fontSize = fontSize12, fontFamily = if(highlight=="age-of-credit" && showHighlight)latoBold else latoRegular)

                textLayoutResult = textMeasurer.measure(
                    text=annotatedString,
                    style=textStyle
                )

                annotatedString1 = AnnotatedString("20%")

                textStyle1 = TextStyle(fontSize = fontSize12, fontFamily = latoBold)

                textLayoutResult1 = textMeasurer.measure(
                    text=annotatedString1,
                    style=textStyle1
                )

                drawText(
                    textLayoutResult=textLayoutResult,
                    topLeft= Offset(
                        size.width - textLayoutResult.size.width,
                        size.height * 0.85f
                    ),
                    color = Color(16, 31, 48)
                )

                drawText(
                    textLayoutResult=textLayoutResult1,
                    topLeft= Offset(
                        size.width - textLayoutResult.size.width,
                        size.height * 0.85f - textLayoutResult1.size.height
                    ),
                    color = Color(16, 31, 48)
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        size.width,
                        size.height * 0.85f + textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width - textLayoutResult.size.width,
                        size.height * 0.85f + textLayoutResult.size.height+10
                    ),
                    strokeWidth = 2f // Line thickness
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        size.width - textLayoutResult.size.width,
                        size.height * 0.85f + textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width * 0.65f,
                        size.height * 0.75f
                    ),
                    strokeWidth = 2f // Line thickness
                )

                annotatedString = AnnotatedString("Utilization")

                textStyle = TextStyle(fontSize = fontSize12, fontFamily = if(highlight=="utilization" && showHighlight)latoBold else latoRegular)

                textLayoutResult = textMeasurer.measure(
                    text=annotatedString,
                    style=textStyle
                )

                annotatedString1 = AnnotatedString("20%")

                textStyle1 = TextStyle(fontSize = fontSize12, fontFamily = latoBold)

                textLayoutResult1 = textMeasurer.measure(
                    text=annotatedString1,
                    style=textStyle1
                )

                drawText(
                    textLayoutResult=textLayoutResult,
                    topLeft= Offset(
                        0f,
                        size.height * 0.83f
                    ),
                    color = Color(16, 31, 48)
                )

                drawText(
                    textLayoutResult=textLayoutResult1,
                    topLeft= Offset(
                        0f,
                        size.height * 0.83f - textLayoutResult1.size.height
                    ),
                    color = Color(16, 31, 48)
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        0f,
                        size.height * 0.83f + textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        textLayoutResult.size.width+50F,
                        size.height * 0.83f + textLayoutResult.size.height+10
                    ),
                    strokeWidth = 2f // Line thickness
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        textLayoutResult.size.width+50F,
                        size.height * 0.83f + textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width * 0.35f,
                        size.height * 0.75f
                    ),
                    strokeWidth = 2f // Line thickness
                )

                // Negative Marks
                annotatedString = AnnotatedString("Negative\nmarks")

                textStyle = TextStyle(fontSize = fontSize12, fontFamily = if(highlight=="negative-marks" && showHighlight)latoBold else latoRegular)

                textLayoutResult = textMeasurer.measure(
                    text=annotatedString,
                    style=textStyle
                )

                annotatedString1 = AnnotatedString("10%")

                textStyle1 = TextStyle(fontSize = fontSize12, fontFamily = latoBold)

                textLayoutResult1 = textMeasurer.measure(
                    text=annotatedString1,
                    style=textStyle1
                )

                drawText(
                    textLayoutResult=textLayoutResult,
                    topLeft= Offset(
                        0f,
                        this.center.y - (textLayoutResult.size.center.y)+(0)
                    ),
                    color = Color(16, 31, 48)
                )

                drawText(
                    textLayoutResult=textLayoutResult1,
                    topLeft= Offset(
                        0f,
                        this.center.y - (textLayoutResult.size.center.y)-(textLayoutResult1.size.height).toFloat()+(0)
                    ),
                    color = Color(16, 31, 48)
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        0f,
                        this.center.y + textLayoutResult.size.height/2
                    ),
                    end = Offset(
                        size.width * 0.30f,
                        this.center.y + textLayoutResult.size.height/2
                    ),
                    strokeWidth = 2f // Line thickness
                )


                // Inquiries
                annotatedString = AnnotatedString("Inquiries")

                textStyle = TextStyle(fontSize = fontSize12, fontFamily = if(highlight=="credit-inquiries" && showHighlight)latoBold else latoRegular)

                textLayoutResult = textMeasurer.measure(
                    text=annotatedString,
                    style=textStyle
                )

                annotatedString1 = AnnotatedString("6%")

                textStyle1 = TextStyle(fontSize = fontSize12, fontFamily = latoBold)

                textLayoutResult1 = textMeasurer.measure(
                    text=annotatedString1,
                    style=textStyle1
                )

                drawText(
                    textLayoutResult=textLayoutResult,
                    topLeft= Offset(
                        0f,
                        this.center.y /2
                    ),
                    color = Color(16, 31, 48)
                )

                drawText(
                    textLayoutResult=textLayoutResult1,
                    topLeft= Offset(
                        0f,
                        this.center.y /2 - textLayoutResult.size.height
                    ),
                    color = Color(16, 31, 48)
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        0f,
                        this.center.y /2 + textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        textLayoutResult.size.width*1.6f,
                        this.center.y /2 + textLayoutResult.size.height+10
                    ),
                    strokeWidth = 2f // Line thickness
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        textLayoutResult.size.width*1.6f,
                        this.center.y /2 + textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width * 0.4f,
                        size.height * 0.4f
                    ),
                    strokeWidth = 2f // Line thickness
                )


                // Available Credit
                annotatedString = AnnotatedString("Available credit")

                textStyle = TextStyle(fontSize = fontSize12, fontFamily = if(highlight=="available-credit" && showHighlight)latoBold else latoRegular)

                textLayoutResult = textMeasurer.measure(
                    text=annotatedString,
                    style=textStyle
                )

                annotatedString1 = AnnotatedString("4%")

                textStyle1 = TextStyle(fontSize = fontSize12, fontFamily = latoBold)

                textLayoutResult1 = textMeasurer.measure(
                    text=annotatedString1,
                    style=textStyle1
                )

                drawText(
                    textLayoutResult=textLayoutResult1,
                    topLeft= Offset(
                        0f,
                        0f
                    ),
                    color = Color(16, 31, 48)
                )

                drawText(
                    textLayoutResult=textLayoutResult,
                    topLeft= Offset(
                        0f,
                        textLayoutResult1.size.height.toFloat()
                    ),
                    color = Color(16, 31, 48)
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        0f,
                        textLayoutResult1.size.height.toFloat()+textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        textLayoutResult.size.width * 1.1f,
                        textLayoutResult1.size.height.toFloat()+textLayoutResult.size.height+10
                    ),
                    strokeWidth = 2f // Line thickness
                )

                drawLine(
                    color = Color.Black, // Line color
                    start = Offset(
                        textLayoutResult.size.width * 1.1f,
                        textLayoutResult1.size.height.toFloat()+textLayoutResult.size.height+10
                    ),
                    end = Offset(
                        size.width * 0.46f,
                        size.height * 0.35f
                    ),
                    strokeWidth = 2f // Line thickness
                )
            }
        )
    }
}

/**
 * Renders the chart in the IDE preview on a white background, passing exactly the six colours the
 * drawing loop needs. Index 0 colours the first 120° wedge, which starts at twelve o'clock, and
 * the other colours follow clockwise in list order. Each wedge gets the same black outline and
 * radius as at runtime.
 */
@Preview(showBackground = true)
@Composable
fun JaggedDonutChartPreview() {
    // Preview with some sample data
    val listOfColors = listOf(Color.Cyan, Color.Red, Color.Blue, Color.White, Color.Green, Color.Magenta)

    // Only listOfColors is given, so highlight stays null and showHighlight stays false. Every
    // label is therefore drawn in latoRegular, while the percentages stay bold. To preview a bold
    // label, pass both a matching key such as utilization and showHighlight = true, because either
    // one alone leaves every label regular. The preview's width sets the square canvas size, so
    // the callout positions scale with it.
    JaggedDonutChart( listOfColors = listOfColors)
}
