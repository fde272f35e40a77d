/*
 * Holds eighteen state holders and one Function1 and, when called with no arguments, passes them
 * all to the mortgage validation handler and returns its result. The callback is placed between
 * the ninth and tenth state, and the handler's parameter order must match that exactly. Because
 * the fields hold the state objects rather than their current values, each call hands over the
 * same objects, and the handler sees whatever they contain at that moment.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditAccountDetailsStateLambda implements Function0 {
    public final MutableState state0;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    /**
     * Sits between state8 and state9 in both the constructor and the forwarding call. Moving it in
     * one place but not the other breaks the call's signature.
     */
    public final Function1 onChange;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    public final MutableState state13;
    public final MutableState state14;
    public final MutableState state15;
    public final MutableState state16;
    public final MutableState state17;

    public EditAccountDetailsStateLambda(MutableState state0, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, Function1 onChange, MutableState state9, MutableState state10, MutableState state11, MutableState state12, MutableState state13, MutableState state14, MutableState state15, MutableState state16, MutableState state17) {
        this.state0 = state0;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.onChange = onChange;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.state13 = state13;
        this.state14 = state14;
        this.state15 = state15;
        this.state16 = state16;
        this.state17 = state17;
    }

    @Override
    public final Object invoke() {
        // No casts here, so a wrong argument order shows up as a type error only when the function
        // value is moved. Swapping two MutableState arguments still compiles.
        return EditAccountDetailsScreenKt.validateMortgageFields(this.state0, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.onChange, this.state9, this.state10, this.state11, this.state12, this.state13, this.state14, this.state15, this.state16, this.state17);
    }
}
