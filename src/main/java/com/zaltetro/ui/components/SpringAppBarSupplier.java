/*
 * Provides a default action for an app bar or a text input slot, chosen only by the stored
 * variant, with no other captured state.
 */
package com.zaltetro.ui.components;

import kotlin.jvm.functions.Function0;

public final class SpringAppBarSupplier implements Function0 {
    // Selects which default action this instance runs.
    public final int variant;

    public SpringAppBarSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        // 0 is back, 1 is close and 2 is menu; every other value, negatives included, falls
        // through to the text input's trailing icon action.
        int i = this.variant;
        if (i == 0) {
            return SpringAppBarKt.defaultBackAction();
        }
        if (i == 1) {
            return SpringAppBarKt.defaultCloseAction();
        }
        if (i == 2) {
            return SpringAppBarKt.defaultMenuAction();
        }
        return TextInputKt.defaultTrailingIconAction();
    }
}
