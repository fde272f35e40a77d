/*
 * Runs one of ten back or navigation helpers against a captured NavHostController, chosen by a
 * branch number fixed at construction, and returns the helper's result.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

/**
 * Navigation callback bound to a nav controller; the branch selects the screen helper to run.
 */
public final class NavHostActionLambda implements Function0 {
    public final int branch;
    public final NavHostController navController;

    /**
     * The controller comes first and the branch second; the branch is not range-checked.
     */
    public NavHostActionLambda(NavHostController navController, int branch) {
        this.branch = branch;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        // Cases 0 to 8 each pick their own helper, and any other value, such as 9 or -1, reaches
        // WebViewScreenKt.navigateBack. Branch 1 calls
        // WebViewScreenKt$WebViewScreen$3.popBackStack, which is a different helper from the
        // default.
        switch (this.branch) {
            case 0:
                return OffersScreenKt$OffersScreen$3.navigateBack(this.navController);
            case 1:
                return WebViewScreenKt$WebViewScreen$3.popBackStack(this.navController);
            case 2:
                return CreditFactorSummaryScreenKt.showCreditFactorSummaryNavigation(this.navController);
            case 3:
                return CreditMonitoringAlertsScreenKt.popBackStackAction(this.navController);
            case 4:
                return CreditReportScreenKt.invokeNavigateBack(this.navController);
            case 5:
                return DisputeCenterScreenKt.navigateBack(this.navController);
            case 6:
                return EditAccountDetailsScreenKt.navigateBackFromDetails(this.navController);
            case 7:
                return LoanRequestsScreenKt.popBackStackAction(this.navController);
            case 8:
                return OffersScreenKt.navigateBack(this.navController);
            default:
                return WebViewScreenKt.navigateBack(this.navController);
        }
    }
}
