/*
 * Wraps one of three composable restart calls as a two-argument function taking a Composer and an
 * Integer change mask, with the remaining arguments captured at construction. invoke unboxes the
 * mask and forwards it and the Composer, after the five stored values, to the target chosen by
 * kind. The callee's return value is passed back unchanged.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zaltetro.ui.screens.DashboardScreenKt;
import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeCallAdapter implements Function2 {
    public final Object first;
    public final Object second;
    public final long color;
    public final int flags;
    public final int mask;
    // Selects which composable invoke() restarts
    public final int kind;

    public ComposeCallAdapter(Modifier modifier, long color, Function2 content, int flags, int mask) {
        this.kind = 0;
        this.first = modifier;
        this.color = color;
        this.second = content;
        this.flags = flags;
        this.mask = mask;
    }

    /**
     * Serves kinds 1 and 2: for kind 1, value must be a Modifier, and for kind 2 a String. Passing
     * kind 0 here puts a String where a Function2 is expected, which fails with a
     * ClassCastException when invoked.
     */
    public ComposeCallAdapter(Object value, String label, long textColor, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.first = value;
        this.second = label;
        this.color = textColor;
        this.flags = flags1;
        this.mask = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer comp = (Composer) p1;
                // Unboxing the Integer throws NullPointerException if p2 is null.
                int changed = (Integer) p2;
                return SpringUnderlinedTextKt.underlinedContentScope((Modifier) this.first, this.color, (Function2) this.second, this.flags, this.mask, comp, changed);
            }
            case 1: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return DashboardScreenKt.invokeShowDataLoadFailureBox((Modifier) this.first, (String) this.second, this.color, this.flags, this.mask, comp, changed);
            }
            default: {
                Composer comp = (Composer) p1;
                int changed = (Integer) p2;
                return CreditCardDetailScreenKt.invokeRatingDisplayTextContainer((String) this.first, (String) this.second, this.color, this.flags, this.mask, comp, changed);
            }
        }
    }
}
