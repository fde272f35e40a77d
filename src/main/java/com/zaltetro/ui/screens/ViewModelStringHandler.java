/*
 * Forwards a String from a screen callback, together with the captured SpringViewModel, to one of
 * six handlers on the credit factor, dashboard, Phoenix or loan screens.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelStringHandler implements Function1 {
    // Selects which view model handler this instance forwards to.
    public final int $variant;
    public final SpringViewModel $viewModel;

    public ViewModelStringHandler(SpringViewModel springViewModel, int variant) {
        this.$variant = variant;
        this.$viewModel = springViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        switch (this.$variant) {
            case 0:
                return CreditFactorSummaryScreenKt$CreditFactorSummaryScreen$3.onEventLogged(this.$viewModel, (String) o);
            case 1:
                return DashboardScreenKt$DashboardScreen$3.onEventLogged(this.$viewModel, (String) o);
            case 2:
                return DashboardScreenKt$DashboardScreen$3.onMenuOptionLogged(this.$viewModel, (String) o);
            case 3:
                // Variants 1 to 3 all belong to the dashboard: event logging, menu option logging
                // and menu option selection.
                return DashboardScreenKt$menuOptionSelected$1.onOptionSelected(this.$viewModel, (String) o);
            case 4:
                return PhoenixScreenKt$PhoenixScreen$5.onEventLogged(this.$viewModel, (String) o);
            default:
                return LoanScreenKt.onEventLogged(this.$viewModel, (String) o);
        }
    }
}
