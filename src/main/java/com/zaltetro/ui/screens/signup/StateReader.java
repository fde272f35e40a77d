/*
 * Zero-argument action bound to one MutableState; invoking it dismisses a dialog or toggles a flag
 * held in that state, depending on kind.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateReader implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateReader(MutableState mutableState, int i) {
        this.kind = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        // Kind 0 dismisses the forgot-email dialog, 1 and 2 toggle password visibility, and 3 and
        // 4 toggle personal-information form states; any other value dismisses the OOW screen's
        // dialog.
        switch (this.kind) {
            case 0:
                return ForgotEmailScreenKt$ForgotEmailScreen$3.dismissDialog(this.state);
            case 1:
                return SignUpExistingEmailScreenKt$PasswordTextFieldForLogin$3.togglePasswordVisibility(this.state);
            case 2:
                return SignUpPIIScreenKt$PasswordTextField$3.togglePasswordVisibility(this.state);
            case 3:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$2$1$1$1$1.toggleState(this.state);
            case 4:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$6$4.toggleState(this.state);
            default:
                return SignUpOOWScreenKt.dismissDialog(this.state);
        }
    }
}
