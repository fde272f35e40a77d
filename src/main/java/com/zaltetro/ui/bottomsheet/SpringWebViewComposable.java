/*
 * Holds an int, a string, a callback and a changed value, and replays them with the Composer and
 * unboxed int into one of two composable helpers. The constructor used fixes which helper runs; no
 * caller-supplied index is taken.
 */
package com.zaltetro.ui.bottomsheet;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.components.SpringWebViewKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SpringWebViewComposable implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    public final int value;
    public final int changed;
    public final Function1 callback;
    public final String text;

    /**
     * Sets index 0, so invoke() targets the new-loan back-arrow recompose helper.
     */
    public SpringWebViewComposable(int value, String text, Function1 callback, int changed) {
        this.actionIndex = 0;
        this.value = value;
        this.text = text;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            case 0:
                return GetNewLoanOptionBottomSheetKt.showBackArrowRecompose$lambda$2$0(this.value, this.text, this.callback, this.changed, composer, intValue);
            // Only index 1, set by the second constructor, reaches this branch.
            default:
                return SpringWebViewKt.updateSpringWebView$lambda$0(this.value, this.text, this.callback, this.changed, composer, intValue);
        }
    }

    /**
     * Sets index 1, reaching the web view update helper. It takes the same four values as the
     * other constructor, in a different parameter order.
     */
    public SpringWebViewComposable(String text, Function1 callback, int value, int changed) {
        this.actionIndex = 1;
        this.callback = callback;
        this.text = text;
        this.value = value;
        this.changed = changed;
    }
}
