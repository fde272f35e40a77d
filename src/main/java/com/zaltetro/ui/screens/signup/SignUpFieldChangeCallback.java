/*
 * Serves as the shared one-argument callback for text and flag inputs across the sign-up flow: the
 * PII fields, forgot email, forgot password, existing email and first/last name screens. The index
 * fixed at construction selects a handler, and invoke passes the two stored states followed by the
 * new value. Text cases cast the argument to TextFieldValue and flag cases unbox a Boolean, so
 * each instance must be attached to a control that produces the matching type.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class SignUpFieldChangeCallback implements Function1 {
    /**
     * Indexes 0 to 26 have explicit cases. Every other value goes to the default, the second
     * first/last name flag handler.
     */
    public final int index;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * As in ProfileSwitchCallback, index comes last in the constructor.
     */
    public SignUpFieldChangeCallback(MutableState firstState, MutableState secondState, int index) {
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    // Forwards the new value and both states to the sign-up field callback chosen by index.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The value kind does not follow index parity. Indexes 0 and 1 both take text, and so do
        // 23 and 24, so check the case before reusing an index.
        switch (this.index) {
            case 0:
                // A null text value passes the cast and reaches the handler as null, while a value
                // of another type throws ClassCastException.
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$10.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 1:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$11.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 2:
                // In flag cases, a null argument throws NullPointerException while unboxing,
                // before any handler runs.
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$11.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 3:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$3.onFirstTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 4:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$3.onFirstFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 5:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$3.onSecondTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 6:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$3.onSecondFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 7:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$4.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 8:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$6.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 9:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$7$1.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 10:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$7$1.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 11:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$8.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 12:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$8.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 13:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$9.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 14:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$9.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 15:
                // Indexes 15 to 18 serve the forgot email screen and 19 to 20 the forgot password
                // screen, each pairing a text handler with a flag handler.
                return ForgotEmailScreenKt.onFirstTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 16:
                return ForgotEmailScreenKt.onFirstFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 17:
                return ForgotEmailScreenKt.onSecondTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 18:
                return ForgotEmailScreenKt.onSecondFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 19:
                return ForgotPasswordScreenKt.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 20:
                return ForgotPasswordScreenKt.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 21:
                return SignUpExistingEmailScreenKt.onFirstTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 22:
                // On the existing email screen, the flag handler at 22 sits between its two text
                // handlers at 21 and 23.
                return SignUpExistingEmailScreenKt.onFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 23:
                return SignUpExistingEmailScreenKt.onSecondTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 24:
                return SignUpFirstNameLastNameScreenKt.onFirstTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 25:
                return SignUpFirstNameLastNameScreenKt.onFirstFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 26:
                return SignUpFirstNameLastNameScreenKt.onSecondTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            // Reached for 27 and for any value below 0 or above 27, so a mistyped index ends in a
            // Boolean unboxing of whatever value arrives.
            default:
                return SignUpFirstNameLastNameScreenKt.onSecondFlagChange(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
        }
    }
}
