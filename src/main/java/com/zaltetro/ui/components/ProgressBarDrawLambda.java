/*
 * Draws into a DrawScope for one of two charts, with the target fixed by which constructor built
 * the instance rather than by a caller-supplied kind. The constructor taking a MutableFloatState
 * sets kind 1 and routes drawing to VerticalDataVizKt.drawSegments. The constructor taking any
 * State sets kind 0 and routes to ProgressBarKt.drawProgressBar.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ProgressBarDrawLambda implements Function1 {
    // Selects which call invoke() makes
    public final int kind;
    public final float progress;
    public final List segments;
    public final float width;
    public final long color;
    public final State animatedState;

    /**
     * Java tells the two constructors apart by argument types, since width precedes color here but
     * follows the state in the other.
     */
    public ProgressBarDrawLambda(float progress, List segments, float width, long color, MutableFloatState animatedState) {
        this.kind = 1;
        this.progress = progress;
        this.segments = segments;
        this.width = width;
        this.color = color;
        this.animatedState = animatedState;
    }

    @Override
    public final Object invoke(Object canvas) {
        switch (this.kind) {
            case 0:
                return ProgressBarKt.drawProgressBar(this.progress, this.segments, this.color, this.animatedState, this.width, (DrawScope) canvas);
            default:
                // This cast cannot fail for instances built by the MutableFloatState constructor,
                // the only one that sets kind 1.
                return VerticalDataVizKt.drawSegments(this.progress, this.segments, this.width, this.color, (MutableFloatState) this.animatedState, (DrawScope) canvas);
        }
    }

    public ProgressBarDrawLambda(float progress, List segments, long color, State animatedState, float width) {
        this.kind = 0;
        this.progress = progress;
        this.segments = segments;
        this.color = color;
        this.animatedState = animatedState;
        this.width = width;
    }
}
