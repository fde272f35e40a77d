/*
 * A no-argument callback that passes a FocusManager and a Function0 to
 * PhoenixScreenKt.clearFocusAndRun when mode is 0, and to clearFocusAndContinue for any other
 * mode.
 */
package com.zaltetro.ui.screens;

import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;

public final class FocusActionLambda implements Function0 {
    public final int mode;
    public final FocusManager focusManager;
    public final Function0 onAction;

    /**
     * Mode is the last parameter, after the two values that invoke passes on.
     */
    public FocusActionLambda(FocusManager focusManager, Function0 onAction, int mode) {
        this.mode = mode;
        this.focusManager = focusManager;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PhoenixScreenKt.clearFocusAndRun(this.focusManager, this.onAction);
            default:
                return PhoenixScreenKt.clearFocusAndContinue(this.focusManager, this.onAction);
        }
    }
}
