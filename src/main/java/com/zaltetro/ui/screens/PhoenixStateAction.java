/*
 * Moves a Phoenix screen step forward or back. Invoke passes the captured code state and integer
 * state to the next-step handler for mode 0, or to the previous-step handler for any other mode.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

// Step navigation action for the Phoenix screen; mode selects the direction
public final class PhoenixStateAction implements Function0 {
    public final int mode;

    public final MutableState code;
    /**
     * The same two state objects are passed on every invoke.
     */
    public final MutableIntState intState;

    public PhoenixStateAction(MutableState code,MutableIntState intState,int mode) {
        this.code = code;
        this.intState = intState;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (mode){
            case 0: {
                return PhoenixScreenKt.onNextStep(code, intState);
            }
            default:{
                return PhoenixScreenKt.onPreviousStep(code,intState);
            }
        }
    }
}
