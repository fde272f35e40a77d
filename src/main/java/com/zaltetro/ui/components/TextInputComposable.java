/*
 * Carries a Modifier, a string and two ints into one of two composable helpers. Index 0 renders an
 * app-bar part from SpringAppBarKt, and any other index renders the bank names spinner field from
 * TextInputKt. Both receive the same four values, followed by the Composer and the unboxed int.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class TextInputComposable implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    public final int changed;
    public final int maskBits0;
    public final Modifier modifier;
    public final String text;

    /**
     * The index is the final parameter. changed precedes maskBits0, both here and in the helper
     * calls.
     */
    public TextInputComposable(Modifier modifier, String text, int changed, int maskBits0, int actionIndex) {
        this.actionIndex = actionIndex;
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
        this.maskBits0 = maskBits0;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            case 0:
                return SpringAppBarKt.renderSpringAppBar$lambda$69$0(this.modifier, this.text, this.changed, this.maskBits0, composer, intValue);
            default:
                return TextInputKt.BankNamesSpinnerTextField$lambda$30(this.modifier, this.text, this.changed, this.maskBits0, composer, intValue);
        }
    }
}
