/*
 * Function object that holds the state for a credit score drawing: colors, stroke width, animation
 * holders and segment data. When invoked with a DrawScope, it passes all of that state to one of
 * five drawing routines, chosen by mode. Every routine receives the same captured values
 * unchanged, so instances built for different steps can share the same animatables and mutable
 * float states. The secondary constructor always sets mode to 1.
 */
package com.zaltetro.ui.components

class CreditScoreProgressDrawer(
    private val pairs: Array<Pair<*, *>>,
    private val progressFraction: Float,
    private val startAngleRef: kotlin.jvm.internal.Ref.FloatRef,
    private val progressState: androidx.compose.runtime.MutableFloatState,
    private val glowState: androidx.compose.runtime.MutableFloatState,
    private val trackColor: Long,
    private val strokeWidth: Float,
    private val endColor: Long,
    private val animated: Boolean,
    private val progressAnimatable: androidx.compose.animation.core.Animatable<*, *>,
    private val segments: List<*>,
    private val alphaAnimatable: androidx.compose.animation.core.Animatable<*, *>,
    private val pulseState: androidx.compose.runtime.MutableFloatState,
    private val offsetState: androidx.compose.runtime.MutableFloatState,
    private val mode: Int
) : (Any) -> Any? {
     /**
      * Takes segments, animated, progressAnimatable and endColor in a different order than the
      * primary constructor and reorders them when delegating, always selecting mode 1. Callers
      * that pass arguments by position must follow this order.
      */
     constructor(pairs: Array<Pair<*, *>>, progressFraction: Float, startAngleRef: kotlin.jvm.internal.Ref.FloatRef, progressState: androidx.compose.runtime.MutableFloatState, glowState: androidx.compose.runtime.MutableFloatState, trackColor: Long, strokeWidth: Float, segments: List<*>, animated: Boolean, progressAnimatable: androidx.compose.animation.core.Animatable<*, *>, endColor: Long, alphaAnimatable: androidx.compose.animation.core.Animatable<*, *>, pulseState: androidx.compose.runtime.MutableFloatState, offsetState: androidx.compose.runtime.MutableFloatState)
 : this(pairs, progressFraction, startAngleRef, progressState, glowState, trackColor, strokeWidth, endColor, animated, progressAnimatable, segments, alphaAnimatable, pulseState, offsetState, 1)

     // mode selects which drawing step of the credit score visual this callback performs
     override fun invoke(p1: Any): Any? {
        // Each branch passes the same fourteen captured values plus the receiver. Only the target
        // function differs.
        return when (mode) {
            // p1 must be a DrawScope, or the cast throws ClassCastException, and this holds in
            // every branch.
            0 -> drawCreditScoreBands(pairs, progressFraction, startAngleRef, progressState, glowState, trackColor, strokeWidth, endColor, animated, progressAnimatable, segments, alphaAnimatable, pulseState, offsetState, p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
            1 -> drawCreditScoreBar(pairs, progressFraction, startAngleRef, progressState, glowState, trackColor, strokeWidth, endColor, animated, progressAnimatable, segments, alphaAnimatable, pulseState, offsetState, p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
            2 -> drawCreditScoreOverlay(pairs, progressFraction, startAngleRef, progressState, glowState, trackColor, strokeWidth, endColor, animated, progressAnimatable, segments, alphaAnimatable, pulseState, offsetState, p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
            // Any mode outside 0 to 3, negative values included, falls through to drawBandLines in
            // the else branch.
            3 -> drawCreditScoreHighlight(pairs, progressFraction, startAngleRef, progressState, glowState, trackColor, strokeWidth, endColor, animated, progressAnimatable, segments, alphaAnimatable, pulseState, offsetState, p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
            else -> drawBandLines(pairs, progressFraction, startAngleRef, progressState, glowState, trackColor, strokeWidth, endColor, animated, progressAnimatable, segments, alphaAnimatable, pulseState, offsetState, p1 as androidx.compose.ui.graphics.drawscope.DrawScope)
        }
    }
}
