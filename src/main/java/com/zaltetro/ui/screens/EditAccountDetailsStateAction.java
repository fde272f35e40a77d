/*
 * No-argument action that runs validateEditAccountFields over sixteen mutable states and one
 * callback captured at construction, returning whatever that function returns. The states keep the
 * order in which they were given. The callback sits between the seventh and eighth state, both in
 * the constructor and in the call. Keeping the constructor's positional order in step with the
 * callee's parameters ties each state to its field; swapping two arguments of the same type still
 * compiles but mixes the fields up.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditAccountDetailsStateAction implements Function0 {
    public EditAccountDetailsStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, Function1 function1, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, MutableState mutableState14, MutableState mutableState15, MutableState mutableState16) {
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.seventhState = mutableState7;
        // Stored between seventhState and eighthState, matching its position in the parameter list
        // and in the validateEditAccountFields call, so eighthState is actually the ninth
        // constructor argument.
        this.onAction = function1;
        this.eighthState = mutableState8;
        this.ninthState = mutableState9;
        this.tenthState = mutableState10;
        this.eleventhState = mutableState11;
        this.twelfthState = mutableState12;
        this.thirteenthState = mutableState13;
        this.fourteenthState = mutableState14;
        this.fifteenthState = mutableState15;
        this.sixteenthState = mutableState16;
    }

    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final Function1 onAction;
    public final MutableState eighthState;
    public final MutableState ninthState;
    public final MutableState tenthState;
    public final MutableState eleventhState;
    public final MutableState twelfthState;
    public final MutableState thirteenthState;
    public final MutableState fourteenthState;
    public final MutableState fifteenthState;
    public final MutableState sixteenthState;

    @Override
    public final Object invoke() {
        // The last two states are copied into locals first; the call receives the same objects as
        // if the fields were passed directly.
        MutableState mutableState = this.fifteenthState;
        MutableState mutableState2 = this.sixteenthState;
        // Returns the validator's result as is, and any exception it throws propagates to the
        // caller of invoke.
        return EditAccountDetailsScreenKt.validateEditAccountFields(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.onAction, this.eighthState, this.ninthState, this.tenthState, this.eleventhState, this.twelfthState, this.thirteenthState, this.fourteenthState, mutableState, mutableState2);
    }
}
