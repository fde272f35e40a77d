/*
 * Replays one of eleven shimmer composables from ShimmerKt, each taking the same stored Brush and
 * flags plus a Composer and a changed-flags int. invoke casts and unboxes its two arguments once
 * before the switch, so a bad argument fails before the kind is examined. It then returns the
 * selected call's result.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Brush;

import kotlin.jvm.functions.Function2;

public final class ShimmerComposableDispatcher implements Function2 {
    // Selects which call invoke() makes
    public final int kind;
    public final Brush brush;
    public final int flags;

    public ShimmerComposableDispatcher(Brush brush, int flags, int kind) {
        this.kind = kind;
        this.brush = brush;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int kind = this.kind;
        Composer currentComposer = (Composer) composer;
        // Because of this unboxing, a null changedFlags throws NullPointerException for every
        // kind.
        int intValue = ((Integer) changedFlags).intValue();
        switch (kind) {
            case 0:
                return ShimmerKt.recomposeShimmerHeader(this.brush, this.flags, currentComposer, intValue);
            case 1:
                return ShimmerKt.recomposeShimmerTitle(this.brush, this.flags, currentComposer, intValue);
            case 2:
                return ShimmerKt.recomposeShimmerCard(this.brush, this.flags, currentComposer, intValue);
            case 3:
                return ShimmerKt.recomposeShimmerList(this.brush, this.flags, currentComposer, intValue);
            case 4:
                return ShimmerKt.recomposeShimmerRow(this.brush, this.flags, currentComposer, intValue);
            case 5:
                return ShimmerKt.recomposeShimmerGrid(this.brush, this.flags, currentComposer, intValue);
            case 6:
                return ShimmerKt.recomposeShimmerBanner(this.brush, this.flags, currentComposer, intValue);
            case 7:
                return ShimmerKt.recomposeShimmerTile(this.brush, this.flags, currentComposer, intValue);
            case 8:
                return ShimmerKt.recomposeShimmerLine(this.brush, this.flags, currentComposer, intValue);
            case 9:
                return ShimmerKt.recomposeShimmerBlock(this.brush, this.flags, currentComposer, intValue);
            // Kinds 10 and above, and all negative kinds, land here on recomposeShimmerItem. Kind
            // 5, for example, goes to recomposeShimmerGrid instead.
            default:
                return ShimmerKt.recomposeShimmerItem(this.brush, this.flags, currentComposer, intValue);
        }
    }
}
