/*
 * Bundles a NavHostController and a SignUpViewModel into a no-argument click handler that forwards
 * both to one of two screen handleClick methods.
 */
package com.zaltetro.ui.screens.signup;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SignUpViewModel;

import kotlin.jvm.functions.Function0;

public final class SignUpNavigationThunk implements Function0 {
    // Selects which click lambda this instance stands for; set by the constructor used.
    public final int kind;
    public final NavHostController navController;
    public final SignUpViewModel viewModel;

    /**
     * The overload called fixes the kind. Controller first gives kind 0, the general error screen;
     * view model first gives kind 1, the OOW screen. Swapping the argument order therefore changes
     * which screen handles the click.
     */
    public SignUpNavigationThunk(final NavHostController navController, final SignUpViewModel viewModel) {
        this.kind = 0;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    public SignUpNavigationThunk(final SignUpViewModel viewModel, final NavHostController navController) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Both cases pass controller then view model, whichever constructor set the fields.
        switch (this.kind) {
            case 0:
                return SignUpGeneralErrorScreenKt.handleClick(this.navController, this.viewModel);
            default:
                return SignUpOOWScreenKt.handleClick(this.navController, this.viewModel);
        }
    }
}
