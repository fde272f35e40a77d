/*
 * Wraps a SpringActivity and a captured integer as a composable Function2 that forwards to
 * rootContent or navHostContent.
 */
package com.zaltetro.activities;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SpringComposableLambda implements Function2 {
    public final SpringActivity activity;
    public final int changed;
    public final int kind;

    public SpringComposableLambda(SpringActivity springActivity, int i, int i2) {
        this.kind = i2;
        this.activity = springActivity;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 calls rootContent and every other value calls navHostContent; both receive the
        // activity, the captured integer, then the caller's Composer and unboxed Integer.
        switch (kind) {
            case 0:
                return SpringActivity.rootContent(this.activity, this.changed, composer, intValue);
            default:
                return SpringActivity.navHostContent(this.activity, this.changed, composer, intValue);
        }
    }
}
