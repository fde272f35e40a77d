/*
 * Zero-argument click action that passes four stored MutableState values and a Function2 to the
 * existing-email screen's login handler (kind 0) or the first-name/last-name screen's continue
 * handler (any other kind).
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateActionInvoker implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    /**
     * Sits between secondState and thirdState both in the constructor and in each handler call, so
     * every state keeps its position when passed on.
     */
    public final Function2 action;
    public final MutableState thirdState;
    public final MutableState fourthState;

    public StateActionInvoker(MutableState mutableState, MutableState mutableState2, Function2 function2, MutableState mutableState3, MutableState mutableState4, int i) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.action = function2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SignUpExistingEmailScreenKt.onLoginClick(this.firstState, this.secondState, this.action, this.thirdState, this.fourthState);
            default:
                return SignUpFirstNameLastNameScreenKt.onContinueClick(this.firstState, this.secondState, this.action, this.thirdState, this.fourthState);
        }
    }
}
