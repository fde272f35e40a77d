/*
 * Restarts one of two composables that take a single no-argument callback, passing the captured
 * callback and changed flags along with the composer and changed value given to invoke.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.screens.signup.SignUpFirstNameLastNameScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for composables that take a single click callback
public final class ComposableWithContentLambda implements Function2 {
    public final int mode;
    public final Function0 content;
    public final int changed;

    public ComposableWithContentLambda(int changed, int mode, Function0 content) {
        this.changed = changed;
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The cast unboxes p2, so a null throws NullPointerException and a non-Integer throws
        // ClassCastException before any restart runs.
        int changedValue = (Integer) p2;
        // Only mode 0 picks the credit factor action button; every other mode restarts the sign-up
        // name form footer.
        switch (mode) {
            case 0: return CreditFactorSummaryScreenKt.actionButtonRestart(content, changed, composer, changedValue);
            default: return SignUpFirstNameLastNameScreenKt.nameFormFooterRestart(content, changed, composer, changedValue);
        }
    }
}
