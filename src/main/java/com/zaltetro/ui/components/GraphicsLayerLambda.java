/*
 * Wraps a graphics layer block as a Function1 over GraphicsLayerScope that hands the captured
 * rotation State to its target. classId 0 picks the FlippableCard block, and any other value picks
 * applyFrontGraphicsLayer from the recommendation layout.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.State;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerLambda implements Function1 {
    // Selects which graphics layer block this shared lambda class forwards to.
    public final int classId;
    public final State $rotation;

    public GraphicsLayerLambda(int classId, State rotation) {
        this.classId = classId;
        this.$rotation = rotation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                return FlippableCardKt.FlippableCard$lambda$5(this.$rotation, (GraphicsLayerScope) p1);
            default:
                return RecommendationLayoutKt.applyFrontGraphicsLayer(this.$rotation, (GraphicsLayerScope) p1);
        }
    }
}
