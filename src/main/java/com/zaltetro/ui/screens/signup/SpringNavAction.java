/*
 * Zero-argument navigation action bound to a SpringViewModel and a NavHostController. Invoking it
 * passes both to one sign-up screen's navigation function, chosen by kind, and returns that
 * function's result.
 */
package com.zaltetro.ui.screens.signup;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class SpringNavAction implements Function0 {
    public final int kind;
    public final SpringViewModel springViewModel;
    public final NavHostController navController;

    public SpringNavAction(SpringViewModel springViewModel, NavHostController navHostController, int i) {
        this.kind = i;
        this.springViewModel = springViewModel;
        this.navController = navHostController;
    }

    @Override
    public final Object invoke() {
        // Kinds 0–3 belong to the existing-email screen (back, forgot password, sign up, login),
        // 4–6 to the first-name/last-name screen (back, login, help), 7 to the general error
        // screen and 8 to the OOW screen. Kind 9 and any unmatched value go back from the
        // personal-information screen.
        switch (this.kind) {
            case 0:
                // Each target gets the controller first and the view model second, the reverse of
                // the constructor's order.
                return SignUpExistingEmailScreenKt.navigateBack(this.navController, this.springViewModel);
            case 1:
                return SignUpExistingEmailScreenKt.navigateToForgotPassword(this.navController, this.springViewModel);
            case 2:
                return SignUpExistingEmailScreenKt.navigateToSignUp(this.navController, this.springViewModel);
            case 3:
                return SignUpExistingEmailScreenKt.navigateToLogin(this.navController, this.springViewModel);
            case 4:
                return SignUpFirstNameLastNameScreenKt.navigateBack(this.navController, this.springViewModel);
            case 5:
                return SignUpFirstNameLastNameScreenKt.navigateToLogin(this.navController, this.springViewModel);
            case 6:
                return SignUpFirstNameLastNameScreenKt.navigateToHelp(this.navController, this.springViewModel);
            case 7:
                return SignUpGeneralErrorScreenKt.navigateBack(this.navController, this.springViewModel);
            case 8:
                return SignUpOOWScreenKt.navigateBack(this.navController, this.springViewModel);
            default:
                return SignUpPIIScreenKt.navigateBack(this.navController, this.springViewModel);
        }
    }
}
