/*
 * Adapts a donut chart's drawing settings into a DrawScope lambda, so the object can be passed
 * wherever a draw block is expected. Each invoke forwards every stored field and the scope
 * unchanged to invokeDonutCanvasDrawing.
 */
package com.zaltetro.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextMeasurer
import kotlin.jvm.internal.Ref

class DonutChartDrawer(
    val segments: List<Float>,
    val colors: List<Color>,
    val startAngle: Ref.FloatRef,
    val labels: List<String>,
    val textMeasurer: TextMeasurer,
    val color: Long,
    val centerText: String,
    val showLabels: Boolean
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // startAngle is passed as the shared Ref box rather than its value, so any write made
        // during drawing is visible to every holder of that reference.
        invokeDonutCanvasDrawing(
            segments,
            colors,
            startAngle,
            labels,
            textMeasurer,
            color,
            centerText,
            showLabels,
            scope
        )
    }
}
