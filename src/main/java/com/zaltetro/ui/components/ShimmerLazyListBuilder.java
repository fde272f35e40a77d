/*
 * Fills a LazyListScope with shimmer placeholders painted with the stored brush. Compose passes
 * the scope in when the list content is built, and variant 0 adds item placeholders while any
 * other value adds card placeholders.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.ui.graphics.Brush;

import kotlin.jvm.functions.Function1;

public final class ShimmerLazyListBuilder implements Function1 {
    // Selects which shimmer list this instance builds.
    public final int variant;
    public final Brush brush;

    /**
     * Brush first, variant second.
     */
    public ShimmerLazyListBuilder(Brush brush, int i) {
        this.variant = i;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return ShimmerKt.shimmerListItems(this.brush, (LazyListScope) obj);
            default:
                return ShimmerKt.shimmerCardListItems(this.brush, (LazyListScope) obj);
        }
    }
}
