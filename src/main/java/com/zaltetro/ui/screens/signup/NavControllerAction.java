/*
 * Zero-argument navigation action bound to a NavHostController; invoking it passes the controller
 * to a back or forward navigation function on one of three forgot-flow screens.
 */
package com.zaltetro.ui.screens.signup;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavControllerAction implements Function0 {
    public final int kind;
    public final NavHostController navController;

    public NavControllerAction(NavHostController navHostController, int i) {
        this.kind = i;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Kinds pair up by screen: 0–1 are forgot-email result (back, login), 2–3 forgot-email
        // (back, next), 4–5 forgot-password (back, next). Any value outside 0–4 also takes the
        // forgot-password next step.
        switch (this.kind) {
            case 0:
                return ForgotEmailResultScreenKt.navigateBack(this.navController);
            case 1:
                return ForgotEmailResultScreenKt.navigateToLogin(this.navController);
            case 2:
                return ForgotEmailScreenKt.navigateBack(this.navController);
            case 3:
                return ForgotEmailScreenKt.navigateNext(this.navController);
            case 4:
                return ForgotPasswordScreenKt.navigateBack(this.navController);
            default:
                return ForgotPasswordScreenKt.navigateNext(this.navController);
        }
    }
}
