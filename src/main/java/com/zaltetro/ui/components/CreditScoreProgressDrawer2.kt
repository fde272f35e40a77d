/*
 * Wraps a call to drawScoreLabels as a (DrawScope) -> Unit, capturing the measurer, colour, size
 * and shared state holders once so that each draw pass forwards them.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer

import kotlin.jvm.internal.Ref

class CreditScoreProgressDrawer2(
    val textMeasurer: TextMeasurer,
    val textColor: Long,
    val labelSize: Float,
    val startOffset: MutableFloatState,
    val layoutRef: Ref.ObjectRef<TextLayoutResult?>,
    val endOffset: MutableFloatState
) : Function1<DrawScope, Unit> {
    /**
     * Passes the holders themselves, not their current values, with the scope last.
     */
    override fun invoke(p1: DrawScope): Unit = drawScoreLabels(
        textMeasurer,
        textColor,
        labelSize,
        startOffset,
        layoutRef,
        endOffset,
        p1)
}
