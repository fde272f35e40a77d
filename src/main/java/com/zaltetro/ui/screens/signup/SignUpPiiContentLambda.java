/*
 * One-argument callback for the personal-information sign-up form. It passes its argument, with
 * four stored MutableState values and one extra object, to a field-change, checkbox-change or
 * address-change handler. The first constructor takes the kind and five states; the second fixes
 * kind 2 and stores a Function1 as the extra.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class SignUpPiiContentLambda implements Function1 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    /**
     * Kinds 0 and 1 cast this back to MutableState, while kind 2 casts it to Function1, so a kind
     * 2 object must come from the second constructor.
     */
    public final Object extra;

    public SignUpPiiContentLambda(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, int i) {
        this.kind = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.extra = mutableState5;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$12.onFieldChanged(this.firstState, this.secondState, this.thirdState, this.fourthState, (MutableState) this.extra, (TextFieldValue) obj);
            case 1:
                // Here the argument must be a non-null Boolean, because it is unboxed before the
                // handler is called.
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$12.onCheckedChanged(this.firstState, this.secondState, this.thirdState, this.fourthState, (MutableState) this.extra, ((Boolean) obj).booleanValue());
            default:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$6.onAddressChanged(this.firstState, this.secondState, this.thirdState, (Function1) this.extra, this.fourthState, (TextFieldValue) obj);
        }
    }

    /**
     * The Function1 is the third parameter here, but invoke passes it fourth to the address
     * handler, after thirdState.
     */
    public SignUpPiiContentLambda(MutableState firstState, MutableState secondState, Function1 extra, MutableState thirdState, MutableState fourthState) {
        this.kind = 2;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.extra = extra;
        this.fourthState = fourthState;
    }
}
