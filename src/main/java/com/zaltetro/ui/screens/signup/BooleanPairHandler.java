/*
 * Unpacks two Boolean arguments and passes them to one screen's validation-change handler, chosen
 * by kind.
 */
package com.zaltetro.ui.screens.signup;

import kotlin.jvm.functions.Function2;

public final class BooleanPairHandler implements Function2 {
    public final int kind;

    public BooleanPairHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments must be non-null Booleans, or the cast or unboxing throws before any
        // handler runs.
        boolean first = ((Boolean) obj).booleanValue();
        boolean second = ((Boolean) obj2).booleanValue();
        // Kind 0 goes to the forgot-email screen and kind 1 to the existing-email screen; any
        // other value goes to the first-name/last-name screen.
        switch (kind) {
            case 0:
                return ForgotEmailScreenKt.onValidationChanged(first, second);
            case 1:
                return SignUpExistingEmailScreenKt.onValidationChanged(first, second);
            default:
                return SignUpFirstNameLastNameScreenKt.onValidationChanged(first, second);
        }
    }
}
