/*
 * One-argument function, chosen by kind, that either configures navigation (a NavOptionsBuilder or
 * PopUpToBuilder) for a sign-up or forgot-email screen or passes a String, Boolean,
 * AutoCompletePrediction or TextFieldValue to a screen's ignore handler. It holds no other state,
 * so the same kind always makes the same call. The argument's type must match the kind, or the
 * cast throws ClassCastException before the target runs.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;

import kotlin.jvm.functions.Function1;

public final class NavOptionsDispatcher implements Function1 {
    /**
     * Values 0 through 22 have their own cases; 23 or any other value falls to the default branch,
     * which expects a TextFieldValue.
     */
    public final int kind;

    public NavOptionsDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Only kind 0 receives a whole NavOptionsBuilder; every other configuration kind
                // receives the PopUpToBuilder scope.
                return ForgotEmailResultScreenKt$ForgotEmailResultScreen$4.configureNavOptions((NavOptionsBuilder) obj);
            case 1:
                return ForgotEmailResultScreenKt$ForgotEmailResultScreen$4.configurePopUpTo((PopUpToBuilder) obj);
            case 2:
                return SignUpExistingEmailScreenKt$SignUpExistingEmailScreen$6$1.configurePopUpTo((PopUpToBuilder) obj);
            case 3:
                return SignUpOOWScreenKt$SignUpOOWScreen$2$1.configurePopUpTo((PopUpToBuilder) obj);
            case 4:
                return SignUpOOWScreenKt$SignUpOOWScreen$6$1.configurePopUpTo((PopUpToBuilder) obj);
            case 5:
                return SignUpPIIScreenKt$SignUpPIIScreen$2$1.configurePopUpTo((PopUpToBuilder) obj);
            case 6:
                // Value kinds 6, 7, 8, 10, 13, 16, 20 and 21 expect a String, 9 and 17 a Boolean,
                // and 19 an AutoCompletePrediction; configuration kinds 11, 12, 14, 15, 18 and 22
                // expect a PopUpToBuilder.
                return ForgotEmailResultScreenKt.ignoreEmail((String) obj);
            case 7:
                return ForgotEmailResultScreenKt.ignoreSelection((String) obj);
            case 8:
                return ForgotEmailResultScreenKt.ignoreResult((String) obj);
            case 9:
                return ForgotPasswordScreenKt.ignoreBoolean((Boolean) obj);
            case 10:
                return SignUpGeneralErrorScreenKt.ignoreString((String) obj);
            case 11:
                return SignUpGeneralErrorScreenKt.configurePopUpTo((PopUpToBuilder) obj);
            case 12:
                return SignUpGeneralErrorScreenKt.configureRetryPopUpTo((PopUpToBuilder) obj);
            case 13:
                return SignUpGeneralErrorScreenKt.ignoreErrorMessage((String) obj);
            case 14:
                return SignUpGeneralErrorScreenKt.configureExitPopUpTo((PopUpToBuilder) obj);
            case 15:
                return SignUpOOWScreenKt.configurePopUpTo((PopUpToBuilder) obj);
            case 16:
                return SignUpOOWScreenKt.ignoreString((String) obj);
            case 17:
                return SignUpOOWScreenKt.ignoreBoolean((Boolean) obj);
            case 18:
                return SignUpOOWScreenKt.configureExitPopUpTo((PopUpToBuilder) obj);
            case 19:
                return SignUpPIIScreenKt.ignorePrediction((AutoCompletePrediction) obj);
            case 20:
                return SignUpPIIScreenKt.ignoreString((String) obj);
            case 21:
                return SignUpPIIScreenKt.ignoreAddressText((String) obj);
            case 22:
                return SignUpPIIScreenKt.configurePopUpTo((PopUpToBuilder) obj);
            default:
                return SignUpPIIScreenKt.ignoreTextFieldValue((TextFieldValue) obj);
        }
    }
}
