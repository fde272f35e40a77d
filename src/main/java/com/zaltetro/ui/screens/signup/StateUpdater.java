/*
 * One-argument callback bound to one MutableState that feeds an incoming value into it through a
 * screen-specific handler picked by kind. Each kind expects one argument type (Boolean,
 * TextFieldValue, String or FocusState), and the cast in invoke throws ClassCastException if a
 * different type arrives.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class StateUpdater implements Function1 {
    public final int kind;
    /**
     * The single state that every kind reads or writes; it is final, so the object never switches
     * to another state.
     */
    public final MutableState state;

    public StateUpdater(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Boolean kinds 0 and 6 unbox their argument, so a null there throws
                // NullPointerException.
                return ForgotEmailScreenKt$ForgotEmailScreen$3.updateVisibility(this.state, ((Boolean) obj).booleanValue());
            case 1:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$11.updateField(this.state, (TextFieldValue) obj);
            case 2:
                // Kinds 2 and 3 both take a String for the same handler group, one reporting a
                // selected option and the other a changed dropdown value.
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$3.onOptionSelected(this.state, (String) obj);
            case 3:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$3.onDropdownValueChanged(this.state, (String) obj);
            case 4:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$8.updateField(this.state, (TextFieldValue) obj);
            case 5:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$9.updateField(this.state, (TextFieldValue) obj);
            case 6:
                return ForgotEmailResultScreenKt.updateVisibility(this.state, ((Boolean) obj).booleanValue());
            case 7:
                return ForgotEmailScreenKt.updateEmailField(this.state, (TextFieldValue) obj);
            case 8:
                return ForgotPasswordScreenKt.updateEmailField(this.state, (TextFieldValue) obj);
            case 9:
                return SignUpExistingEmailScreenKt.updatePasswordField(this.state, (TextFieldValue) obj);
            case 10:
                // Kind 10 is the only one driven by focus; it receives a FocusState rather than a
                // value to store.
                return SignUpExistingEmailScreenKt.onPasswordFocusChanged(this.state, (FocusState) obj);
            case 11:
                return SignUpFirstNameLastNameScreenKt.updateFirstName(this.state, (String) obj);
            default:
                return SignUpFirstNameLastNameScreenKt.updateLastName(this.state, (String) obj);
        }
    }
}
