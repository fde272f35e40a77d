/*
 * Wraps sixteen no-argument value producers from the sign-up screen files in one Function0 type,
 * so any of them can be passed where a lambda is expected. The constructor fixes the kind, and
 * each invoke call switches on it to the matching static method and returns that method's result
 * as it is.
 */
package com.zaltetro.ui.screens.signup;

import kotlin.jvm.functions.Function0;

public final class SignUpDefaultThunk implements Function0 {
    // Selects which value-producing lambda this instance stands for.
    public final int kind;

    /**
     * Any int is accepted: kinds 0 to 14 each select a named case, and every other value,
     * negatives included, falls through to the PII screen's initialValue.
     */
    public SignUpDefaultThunk(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // No state is kept between calls, so the selected producer runs again on every invoke. For
        // example, kinds 7 and 8 both reach the first-name/last-name screen file, but through
        // different producers.
        switch (this.kind) {
            case 0:
                return SignUpOOWScreenKt$QuestionCard$1.defaultValue();
            case 1:
                return ForgotEmailScreenKt.defaultValue();
            case 2:
                return SignUpExistingEmailScreenKt.defaultValue();
            case 3:
                return SignUpExistingEmailScreenKt.initialValue();
            case 4:
                return SignUpExistingEmailScreenKt.createValue();
            case 5:
                return SignUpExistingEmailScreenKt.provideValue();
            case 6:
                return SignUpExistingEmailScreenKt.produceValue();
            case 7:
                return SignUpFirstNameLastNameScreenKt.defaultValue();
            case 8:
                return SignUpFirstNameLastNameScreenKt.initialValue();
            case 9:
                return SignUpFirstNameLastNameScreenKt.createValue();
            case 10:
                return SignUpFirstNameLastNameScreenKt.provideValue();
            case 11:
                return SignUpGeneralErrorScreenKt.defaultValue();
            case 12:
                return SignUpGeneralErrorScreenKt.initialValue();
            case 13:
                return SignUpOOWScreenKt.defaultValue();
            case 14:
                return SignUpPIIScreenKt.defaultValue();
            default:
                return SignUpPIIScreenKt.initialValue();
        }
    }
}
