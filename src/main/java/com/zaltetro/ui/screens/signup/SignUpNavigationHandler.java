/*
 * Wraps one of two sign-up navigation steps as a one-argument callback holding a NavHostController
 * and a SignUpViewModel.
 */
package com.zaltetro.ui.screens.signup;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import com.zaltetro.viewmodels.SignUpViewModel;

import kotlin.jvm.functions.Function1;

public final class SignUpNavigationHandler implements Function1 {
    public final int index;
    public final NavHostController navController;
    public final SignUpViewModel viewModel;

    /**
     * The two constructors differ only in parameter order, and that order sets index. Controller
     * first gives 1, which handles a String route on the error screen. View model first gives 0,
     * which configures a NavOptionsBuilder. Swapping the arguments at a call site silently
     * switches the behaviour.
     */
    public SignUpNavigationHandler(NavHostController navController, SignUpViewModel viewModel) {
        this.index = 1;
        this.navController = navController;
        this.viewModel = viewModel;
    }

    public SignUpNavigationHandler(SignUpViewModel viewModel, NavHostController navController) {
        this.index = 0;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Only the constructors set index, so it is 0 or 1. The argument is cast to String or
        // NavOptionsBuilder to match the chosen path.
        int i = this.index;
        if (i != 0) {
            return SignUpGeneralErrorScreenKt.onNavigate(this.navController, this.viewModel, (String) obj);
        }
        return SignUpPIIScreenKt$SignUpPIIScreen$2$1.configureNavOptions(this.viewModel, this.navController, (NavOptionsBuilder) obj);
    }
}
