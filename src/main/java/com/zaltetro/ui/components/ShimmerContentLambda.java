/*
 * Defers composing a shimmer placeholder until Compose calls it with a Composer and an int. The
 * stored modifier, brush, change flags and default flags are passed on unchanged along with those
 * two arguments; variant 0 produces the item placeholder and any other value the card placeholder.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import kotlin.jvm.functions.Function2;

public final class ShimmerContentLambda implements Function2 {
    // Selects which shimmer content this instance composes.
    public final int variant;
    public final Modifier modifier;
    public final Brush brush;
    public final int changed;
    public final int defaultFlags;

    /**
     * Parameter order is (modifier, brush, changed, defaultFlags, variant); the last int is the
     * variant, not a flag.
     */
    public ShimmerContentLambda(Modifier modifier, Brush brush, int i, int i2, int i3) {
        this.variant = i3;
        this.modifier = modifier;
        this.brush = brush;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ShimmerKt.shimmerItemContent(this.modifier, this.brush, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ShimmerKt.shimmerCardContent(this.modifier, this.brush, this.changed, this.defaultFlags, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
