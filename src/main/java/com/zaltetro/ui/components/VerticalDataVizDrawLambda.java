/*
 * Holds the inputs of one vertical data visualisation draw: a double, an Animatable, a float
 * width, a boolean, a measured TextLayoutResult and three MutableFloatState holders. Each invoke
 * casts its argument to DrawScope and forwards everything to
 * VerticalDataVizKt.VerticalDataViz$lambda$9$lambda$8. The draw reads the states' current values,
 * while the primitive fields stay as constructed.
 */
package com.zaltetro.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.text.TextLayoutResult;

import kotlin.jvm.functions.Function1;

public final class VerticalDataVizDrawLambda implements Function1 {
    public final double progress;
    public final Animatable animatable;
    public final float width;
    public final boolean animated;
    public final TextLayoutResult textLayout;
    /**
     * The three float states share one type, so the constructor cannot catch them being passed in
     * the wrong order.
     */
    public final MutableFloatState stateA;
    public final MutableFloatState stateB;
    public final MutableFloatState stateC;

    public VerticalDataVizDrawLambda(double progress, Animatable animatable, float width, boolean animated, TextLayoutResult textLayout, MutableFloatState stateA, MutableFloatState stateB, MutableFloatState stateC) {
        this.progress = progress;
        this.animatable = animatable;
        this.width = width;
        this.animated = animated;
        this.textLayout = textLayout;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke(Object canvas) {
        return VerticalDataVizKt.VerticalDataViz$lambda$9$lambda$8(this.progress, this.animatable, this.width, this.animated, this.textLayout, this.stateA, this.stateB, this.stateC, (DrawScope) canvas);
    }
}
