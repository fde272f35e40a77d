/*
 * Draws a row of thin black slanted strips on a DrawScope, each a closed four-point path from a
 * bottom point at startX up to a top point at endX. All three functions run the same loop. The
 * first strip starts at bottomX and leans right by gap. Each later strip shifts left by the next
 * lineGapList entry until its top end reaches zero. They differ only in receiver, top-edge width,
 * alpha and outline width.
 */
package com.zaltetro.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

fun DrawScope.drawHorizontalSlantedLines(
    bottomX: Float,
    height: Float,
    gap: Float,
    strokeWidth: Float = 1f,
    lineGapList: List<Float>,
    alpha: Float = 1f
) {
    val scope = this
    var startX = bottomX
    // Both ends move by the same amount on each pass, so every strip keeps the same rightward lean
    // of gap.
    var endX = startX + gap
    var strokeToNextLinePadding = 0
    // lineGapList needs one positive entry per strip drawn. For example, bottomX 100, gap 20 and
    // gaps of 30 draw strips topping at 120, 90, 60 and 30; the next would top at 0, so the loop
    // stops after four entries.
    while (endX > 0) {
        val path = Path()
        // strokeWidth only insets the endpoints by half its value from the top and bottom edges;
        // the outline width is set separately below.
        path.moveTo(startX, (height - (strokeWidth / 2)))
        path.lineTo(endX, strokeWidth / 2)
        path.lineTo(endX - 2f, (strokeWidth / 2))
        path.lineTo(startX, (height - (strokeWidth / 2)))
        path.close()
        // The strip is filled and then outlined with a 0.8 px stroke, which widens it slightly
        // beyond its 2 px top edge.
        scope.drawPath(path, Color.Black, alpha, Fill)
        scope.drawPath(path, color = Color.Black, alpha = alpha, Stroke(width = 0.8f))
        startX -= lineGapList[strokeToNextLinePadding]
        endX -= lineGapList[strokeToNextLinePadding]
        strokeToNextLinePadding += 1
    }
}

fun drawSlantedLinesForCreditFactorsViz(
    scope: DrawScope,
    bottomX: Float,
    height: Float,
    gap: Float,
    strokeWidth: Float = 1f,
    lineGapList: List<Float>
) {
    var startX = bottomX
    var endX = startX + gap
    var strokeToNextLinePadding = 0
    while (endX > 0) {
        val path = Path()
        path.moveTo(startX, (height - (strokeWidth / 2)))
        path.lineTo(endX, strokeWidth / 2)
        // Here the top edge is 4 px wide rather than 2, so these strips come out heavier than in
        // the other two functions.
        path.lineTo(endX - 4f, (strokeWidth / 2))
        path.lineTo(startX, (height - (strokeWidth / 2)))
        path.close()
        scope.drawPath(path, Color.Black, style = Fill)
        scope.drawPath(path, color = Color.Black, style = Stroke(width = 0.1f))
        startX -= lineGapList[strokeToNextLinePadding]
        endX -= lineGapList[strokeToNextLinePadding]
        strokeToNextLinePadding += 1
    }
}

fun drawVerticalSlantedLines(
    scope: DrawScope,
    bottomX: Float,
    height: Float,
    gap: Float,
    strokeWidth: Float = 1f,
    lineGapList: List<Float>
) {
    var startX = bottomX
    var endX = startX + gap
    var strokeToNextLinePadding = 0
    while (endX > 0) {
        val path = Path()
        path.moveTo(startX, (height - (strokeWidth / 2)))
        path.lineTo(endX, strokeWidth / 2)
        path.lineTo(endX - 2f, (strokeWidth / 2))
        path.lineTo(startX, (height - (strokeWidth / 2)))
        path.close()
        scope.drawPath(path, Color.Black, style = Fill)
        scope.drawPath(path, color = Color.Black, style = Stroke(width = 0.1f))
        startX -= lineGapList[strokeToNextLinePadding]
        endX -= lineGapList[strokeToNextLinePadding]
        strokeToNextLinePadding += 1
    }
}
