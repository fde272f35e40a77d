/*
 * Pairs a MutableState with a one-argument callback. When invoked with no arguments, it passes
 * both to a state callback on either the loan screen or the phoenix screen.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenCallbackAction implements Function0 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final Function1 callback;
    public final MutableState state;

    /**
     * The order of the constructor arguments decides the variant: state first gives 0 (loan
     * screen) and callback first gives 1 (phoenix screen).
     */
    public ScreenCallbackAction(MutableState mutableState, Function1 function1) {
        this.variant = 0;
        this.state = mutableState;
        this.callback = function1;
    }

    public ScreenCallbackAction(Function1 function1, MutableState mutableState) {
        this.variant = 1;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        MutableState mutableState = this.state;
        Function1 function1 = this.callback;
        switch (i) {
            case 0:
                return LoanScreenKt$LoanScreenContent$1$5.onStateCallback(mutableState, function1);
            default:
                return PhoenixScreenKt.onStateCallback(mutableState, function1);
        }
    }
}
