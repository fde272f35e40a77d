/*
 * Captures everything the credit history graph needs, then hands it to one drawing routine
 * together with the DrawScope supplied at draw time. The selection state and the animation
 * progress are stored as the live Compose objects, so every invocation passes the same objects
 * with whatever they hold at that moment.
 */
package com.zaltetro.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.vector.VectorPainter;
import androidx.compose.ui.text.TextMeasurer;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CreditHistoryGraphDrawer implements Function1 {
    public final List entries;
    public final long lineColor;
    public final float strokeWidth;
    public final MutableState selectedState;
    public final Animatable progress;
    public final float pointRadius;
    public final VectorPainter markerPainter;
    public final TextMeasurer textMeasurer;
    public final long labelColor;
    public final long gridColor;
    public final boolean showLabels;
    public final long markerColor;

    /**
     * Four long parameters feed lineColor, labelColor, gridColor and markerColor in that order.
     * Swapping two of them still compiles and only shows up as wrong colors when the graph is
     * drawn.
     */
    public CreditHistoryGraphDrawer(List list, long j, float f, MutableState mutableState, Animatable animatable, float f2, VectorPainter vectorPainter, TextMeasurer textMeasurer, long j2, long j3, boolean z, long j4) {
        this.entries = list;
        this.lineColor = j;
        this.strokeWidth = f;
        this.selectedState = mutableState;
        this.progress = animatable;
        this.pointRadius = f2;
        this.markerPainter = vectorPainter;
        this.textMeasurer = textMeasurer;
        this.labelColor = j2;
        this.gridColor = j3;
        this.showLabels = z;
        this.markerColor = j4;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument order mirrors the constructor. The untyped parameter is cast to DrawScope,
        // so calling this with anything else throws ClassCastException.
        return CreditHistoryGraphKt.drawCreditHistory(this.entries, this.lineColor, this.strokeWidth, this.selectedState, this.progress, this.pointRadius, this.markerPainter, this.textMeasurer, this.labelColor, this.gridColor, this.showLabels, this.markerColor, (DrawScope) obj);
    }
}
