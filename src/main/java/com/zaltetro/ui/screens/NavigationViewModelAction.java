/*
 * Binds a NavHostController and a SpringViewModel into a no-argument action, so back, continue,
 * cancel, help and dialog buttons on several screens can each be wired to a handler chosen by the
 * variant.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class NavigationViewModelAction implements Function0 {
    // Selects which screen action this instance forwards to.
    public final int $variant;
    public final NavHostController $navController;
    public final SpringViewModel $viewModel;

    /**
     * Shortcut for variant 0, the credit factor summary back action; it takes the controller first
     * while the other constructor takes the view model first.
     */
    public NavigationViewModelAction(NavHostController navHostController, SpringViewModel springViewModel) {
        this.$variant = 0;
        this.$navController = navHostController;
        this.$viewModel = springViewModel;
    }

    /**
     * The int picks the action: 1 dashboard back, 2 to 6 the login screen and its dialog, 7
     * Phoenix back, and 8 or any other value the snapshot back action.
     */
    public NavigationViewModelAction(SpringViewModel springViewModel, NavHostController navHostController, int variant) {
        this.$variant = variant;
        this.$viewModel = springViewModel;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return CreditFactorSummaryScreenKt$CreditFactorSummaryScreen$3.onBackClick(this.$navController, this.$viewModel);
            case 1:
                return DashboardScreenKt$DashboardScreen$3.onBackClick(this.$navController, this.$viewModel);
            case 2:
                return LoginScreenKt$LoginScreen$5.onContinueClick(this.$navController, this.$viewModel);
            case 3:
                return LoginScreenKt$LoginScreen$5.onCancelClick(this.$navController, this.$viewModel);
            case 4:
                return LoginScreenKt$LoginScreen$5.onHelpClick(this.$navController, this.$viewModel);
            case 5:
                // Variants 5 and 6 target a handler class separate from the one used by 2 to 4 on
                // the same login screen.
                return LoginScreenKt$LoginScreen$5$6$1$1.onConfirmClick(this.$navController, this.$viewModel);
            case 6:
                return LoginScreenKt$LoginScreen$5$6$1$1.onDismissClick(this.$navController, this.$viewModel);
            case 7:
                return PhoenixScreenKt$PhoenixScreen$5.onBackClick(this.$navController, this.$viewModel);
            default:
                return SnapshotScreenKt$SnapshotScreen$1.onBackClick(this.$navController, this.$viewModel);
        }
    }
}
