/*
 * Carries four captured values and runs one of two one-argument actions picked by kind. Kind 0
 * treats the argument as a Throwable and the captured values as four MutableState holders for
 * RecommendationLayoutKt.handleLoadFailure. Any other kind treats the argument as a DrawScope and
 * the captured values as two VectorPainters, a MutableFloatState and a TextLayoutResult for
 * drawIndicatorIcons.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class RecommendationErrorDrawLambda implements Function1 {
    // Selects which call invoke() makes
    public final int kind;
    public final Object stateA;
    public final Object stateB;
    /**
     * Declared as MutableState even for the drawing path, where it is cast to MutableFloatState. A
     * plain MutableState there throws ClassCastException.
     */
    public final MutableState stateC;
    public final Object extra;

    public RecommendationErrorDrawLambda(Object stateA, Object stateB, MutableState stateC, Object extra, int kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return RecommendationLayoutKt.handleLoadFailure((MutableState) this.stateA, (MutableState) this.stateB, this.stateC, (MutableState) this.extra, (Throwable) value);
            default:
                return VerticalDataVizKt.drawIndicatorIcons((VectorPainter) this.stateA, (VectorPainter) this.stateB, (MutableFloatState) this.stateC, (TextLayoutResult) this.extra, (DrawScope) value);
        }
    }
}
