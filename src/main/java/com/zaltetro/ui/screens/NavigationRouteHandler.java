/*
 * Routes a String received by a screen callback to one of many per-screen navigation handlers.
 * Each instance captures a SpringViewModel and a NavHostController once; invoke casts its argument
 * and passes it with both to the handler picked by the variant, which ranges over the credit,
 * dashboard, dispute, loan, Phoenix and snapshot screens. Nothing is stored between calls, so an
 * instance can be invoked any number of times.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class NavigationRouteHandler implements Function1 {
    // Selects which screen's route handler this instance forwards to.
    public final int $variant;
    public final SpringViewModel $viewModel;
    public final NavHostController $navController;

    /**
     * Takes the view model first while every forwarding call passes the controller first; swapping
     * them here would not compile since the types differ.
     */
    public NavigationRouteHandler(SpringViewModel springViewModel, NavHostController navHostController, int variant) {
        this.$variant = variant;
        this.$viewModel = springViewModel;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke(Object o) {
        // Cast once before the switch, so every branch gets the same String and a wrong argument
        // type fails before any navigation.
        String route = (String) o;
        switch (this.$variant) {
            case 0:
                return CreditFactorSummaryScreenKt$CreditFactorSummaryScreen$3.onRouteSelected(this.$navController, this.$viewModel, route);
            case 1:
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreen$2.onRouteSelected(this.$navController, this.$viewModel, route);
            case 2:
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreen$2.onAlertSelected(this.$navController, this.$viewModel, route);
            case 3:
                return CreditReportScreenKt$CreditReportScreen$2.onRouteSelected(this.$navController, this.$viewModel, route);
            case 4:
                // Variants 4 to 7 all target the dashboard screen and differ only in which of its
                // handlers receives the route.
                return DashboardScreenKt$DashboardScreen$3.onRouteSelected(this.$navController, this.$viewModel, route);
            case 5:
                return DashboardScreenKt$DashboardScreen$3.onDetailSelected(this.$navController, this.$viewModel, route);
            case 6:
                return DashboardScreenKt$DashboardScreen$3.onWebPageSelected(this.$navController, this.$viewModel, route);
            case 7:
                return DashboardScreenKt$DashboardScreen$3.onActionSelected(this.$navController, this.$viewModel, route);
            case 8:
                return DisputeCenterScreenKt$DisputeCenterScreen$2.onRouteSelected(this.$navController, this.$viewModel, route);
            case 9:
                return LoanRequestsScreenKt$LoanRequestsScreen$2.onRouteSelected(this.$navController, this.$viewModel, route);
            case 10:
                return LoanScreenKt$LoanScreen$2.onRouteSelected(this.$navController, this.$viewModel, route);
            case 11:
                // Variants 11 to 15 cover the Phoenix screen, including its exit handler.
                return PhoenixScreenKt$PhoenixScreen$5.onRouteSelected(this.$navController, this.$viewModel, route);
            case 12:
                return PhoenixScreenKt$PhoenixScreen$5.onDetailSelected(this.$navController, this.$viewModel, route);
            case 13:
                return PhoenixScreenKt$PhoenixScreen$5.onWebPageSelected(this.$navController, this.$viewModel, route);
            case 14:
                return PhoenixScreenKt$PhoenixScreen$5.onActionSelected(this.$navController, this.$viewModel, route);
            case 15:
                return PhoenixScreenKt$PhoenixScreen$5.onExitSelected(this.$navController, this.$viewModel, route);
            case 16:
                // Variants 16 to 21 and the default share the snapshot screen; for example variant
                // 20 hands the route to onOfferSelected.
                return SnapshotScreenKt$SnapshotScreen$2.onRouteSelected(this.$navController, this.$viewModel, route);
            case 17:
                return SnapshotScreenKt$SnapshotScreen$2.onDetailSelected(this.$navController, this.$viewModel, route);
            case 18:
                return SnapshotScreenKt$SnapshotScreen$2.onWebPageSelected(this.$navController, this.$viewModel, route);
            case 19:
                return SnapshotScreenKt$SnapshotScreen$2.onActionSelected(this.$navController, this.$viewModel, route);
            case 20:
                return SnapshotScreenKt$SnapshotScreen$2.onOfferSelected(this.$navController, this.$viewModel, route);
            case 21:
                return SnapshotScreenKt$SnapshotScreen$2.onAlertSelected(this.$navController, this.$viewModel, route);
            default:
                return SnapshotScreenKt$SnapshotScreen$2.onAccountSelected(this.$navController, this.$viewModel, route);
        }
    }
}
