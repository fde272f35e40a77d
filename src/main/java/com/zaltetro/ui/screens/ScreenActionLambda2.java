/*
 * Two-argument callback with two uses. Mode 0 forwards a pair of strings to the dashboard
 * navigation handler, and any other mode forwards a pair of booleans to the login state handler.
 */
package com.zaltetro.ui.screens;

import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

// Two-argument callback for the dashboard and login screens; mode selects the handler
public final class ScreenActionLambda2 implements Function2 {
    public final int mode;

    public final SpringViewModel viewModel;
    /**
     * NavController and extra are Object because their types depend on mode. Mode 0 needs two
     * NavHostControllers; otherwise they hold a SoftwareKeyboardController and a LoginViewModel.
     */
    public final Object navController;
    public final Object extra;

    public ScreenActionLambda2(SpringViewModel viewModel, Object navController, Object extra, int mode) {
        this.viewModel = viewModel;
        this.navController = navController;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (mode) {
            case 0:
                return DashboardScreenKt$DashboardScreen$3.onNavigate(viewModel, (NavHostController) navController, (NavHostController) extra, (String) a, (String) b);
            default:
                return LoginScreenKt$LoginScreen$5.onLoginStateChanged(viewModel, (SoftwareKeyboardController) navController, (LoginViewModel) extra, (Boolean) a, (Boolean) b);
        }
    }
}
