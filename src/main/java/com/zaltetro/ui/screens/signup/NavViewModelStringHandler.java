/*
 * Takes a String and passes it, with a stored NavHostController and SpringViewModel, either to the
 * forgot-email result navigation or to the personal-information screen's result navigation. The
 * kind is fixed by which constructor is used, not by an argument.
 */
package com.zaltetro.ui.screens.signup;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class NavViewModelStringHandler implements Function1 {
    public final int kind;
    public final NavHostController navController;
    public final SpringViewModel springViewModel;

    /**
     * Controller-first argument order selects kind 1, the personal-information handler; swapping
     * the two arguments picks the other constructor.
     */
    public NavViewModelStringHandler(NavHostController navHostController, SpringViewModel springViewModel) {
        this.kind = 1;
        this.navController = navHostController;
        this.springViewModel = springViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ForgotEmailResultScreenKt$ForgotEmailResultScreen$4.navigateWithEmail(this.navController, this.springViewModel, (String) obj);
            default:
                return SignUpPIIScreenKt.navigateWithResult(this.navController, this.springViewModel, (String) obj);
        }
    }

    /**
     * View-model-first order selects kind 0, the forgot-email result handler.
     */
    public NavViewModelStringHandler(SpringViewModel springViewModel, NavHostController navHostController) {
        this.kind = 0;
        this.springViewModel = springViewModel;
        this.navController = navHostController;
    }
}
