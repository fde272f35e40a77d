/*
 * Wraps a call to drawVerticalDataViz as a (DrawScope) -> Unit so a canvas can draw the chart,
 * capturing the factor data, two lists, an animation and three float state holders at
 * construction.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.TextLayoutResult

import com.zaltetro.models.creditFactor.CreditFactor

import kotlin.jvm.internal.Ref

class VerticalDataVizDrawer(
    val creditFactor: CreditFactor,
    val scale: Float,
    val factors: MutableList<Factor>,
    val labelRef: Ref.ObjectRef<TextLayoutResult?>,
    val average: Double,
    val values: MutableList<Bar>,
    val animatable: Animatable<Float, AnimationVector1D>,
    val offset: Float,
    val heightState: MutableFloatState,
    val widthState: MutableFloatState,
    val alphaState: MutableFloatState
) : Function1<DrawScope, Unit> {
    /**
     * Forwards each captured value in declaration order with the scope last. The lists and holders
     * go by reference, so the call sees their contents at draw time.
     */
    override fun invoke(p1: DrawScope): Unit = drawVerticalDataViz(
        creditFactor,
        scale,
        factors,
        labelRef,
        average,
        values,
        animatable,
        offset,
        heightState,
        widthState,
        alphaState,
        p1
    )
}
