/*
 * Adapts nine navigation-options callbacks from the sign-up screen files to one Function1 that can
 * be given to a navigate call as its options block. It holds the NavHostController those callbacks
 * need, together with a kind index. invoke casts its argument to NavOptionsBuilder, passes both to
 * the static method chosen by the kind, and returns that method's result.
 */
package com.zaltetro.ui.screens.signup;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class SignUpNavigationAction implements Function1 {
    // Selects which navigation-options lambda this instance stands for.
    public final int kind;
    public final NavHostController controller;

    /**
     * The controller is captured here and shared by every call, so the options block works on the
     * controller it was built with, not on one looked up later.
     */
    public SignUpNavigationAction(final NavHostController navHostController, final int kind) {
        this.kind = kind;
        this.controller = navHostController;
    }

    @Override
    public final Object invoke(final Object o) {
        // An argument that is not a NavOptionsBuilder fails with ClassCastException before any
        // callback runs.
        switch (this.kind) {
            case 0:
                return SignUpExistingEmailScreenKt$SignUpExistingEmailScreen$6$1.applyNavOptions(this.controller, (NavOptionsBuilder)o);
            case 1:
                return SignUpOOWScreenKt$SignUpOOWScreen$2$1.applyNavOptions(this.controller, (NavOptionsBuilder)o);
            case 2:
                return SignUpOOWScreenKt$SignUpOOWScreen$6$1.applyNavOptions(this.controller, (NavOptionsBuilder)o);
            case 3:
                return SignUpGeneralErrorScreenKt.applyNavOptions(this.controller, (NavOptionsBuilder)o);
            case 4:
                return SignUpGeneralErrorScreenKt.configureNavOptions(this.controller, (NavOptionsBuilder)o);
            case 5:
                return SignUpGeneralErrorScreenKt.buildNavOptions(this.controller, (NavOptionsBuilder)o);
            case 6:
                return SignUpOOWScreenKt.applyNavOptions(this.controller, (NavOptionsBuilder)o);
            case 7:
                return SignUpOOWScreenKt.configureNavOptions(this.controller, (NavOptionsBuilder)o);
            // Kinds 8 and above, and any negative kind, all reach the PII screen's options here.
            default:
                return SignUpPIIScreenKt.applyNavOptions(this.controller, (NavOptionsBuilder)o);
        }
    }
}
