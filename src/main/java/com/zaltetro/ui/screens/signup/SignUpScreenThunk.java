/*
 * Pairs a caller-supplied action with a kind index, so one Function0 type can stand for eight
 * wrappers in the existing-email, forgot-email and name screen files. invoke gives the stored
 * action to the selected static method, which decides what to do with it.
 */
package com.zaltetro.ui.screens.signup;

import kotlin.jvm.functions.Function0;

public final class SignUpScreenThunk implements Function0 {
    // Selects which action lambda this instance stands for.
    public final int kind;
    public final Function0 action;

    public SignUpScreenThunk(final int kind, final Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 each pick a named case. Any other value, including negatives, uses the name
        // screen's callAction.
        switch (this.kind) {
            case 0:
                return SignUpExistingEmailScreenKt$SignUpExistingEmailScreenContent$1$1$10.invokeAction(this.action);
            case 1:
                return ForgotEmailScreenKt.invokeAction(this.action);
            case 2:
                return SignUpExistingEmailScreenKt.invokeAction(this.action);
            case 3:
                return SignUpExistingEmailScreenKt.runAction(this.action);
            case 4:
                return SignUpExistingEmailScreenKt.callAction(this.action);
            case 5:
                return SignUpFirstNameLastNameScreenKt.invokeAction(this.action);
            case 6:
                return SignUpFirstNameLastNameScreenKt.runAction(this.action);
            default:
                return SignUpFirstNameLastNameScreenKt.callAction(this.action);
        }
    }
}
