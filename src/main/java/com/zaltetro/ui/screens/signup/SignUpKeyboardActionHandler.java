/*
 * Adapts a keyboard action on a sign-up text field into a call that receives the stored
 * FocusManager and the KeyboardActionScope. Index 0 uses the PII screen's handler, and any other
 * index uses the first/last name screen's handler.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function1;

public final class SignUpKeyboardActionHandler implements Function1 {
    public final int index;
    public final FocusManager focusManager;

    public SignUpKeyboardActionHandler(FocusManager focusManager, int index) {
        this.index = index;
        this.focusManager = focusManager;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        if (i != 0) {
            return SignUpFirstNameLastNameScreenKt.onKeyboardAction(this.focusManager, (KeyboardActionScope) obj);
        }
        return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$11.onKeyboardAction(this.focusManager, (KeyboardActionScope) obj);
    }
}
