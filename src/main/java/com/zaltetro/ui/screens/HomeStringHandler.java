/*
 * Adapts a one-argument String callback to two home-screen functions. It passes both stored view
 * models and the string, and returns whatever the chosen function returns.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

/**
 * String callback bound to the spring and home screen view models.
 */
public final class HomeStringHandler implements Function1 {
    /**
     * 0 picks the credit-factor breakdown click handler; any other value picks
     * dismissTooltipAndUnblur.
     */
    public final int selectPage;
    public final SpringViewModel springViewModel;
    public final HomeScreenViewModel homeViewModel;

    public HomeStringHandler(SpringViewModel springViewModel, HomeScreenViewModel homeScreenViewModel, int i) {
        this.selectPage = i;
        this.springViewModel = springViewModel;
        this.homeViewModel = homeScreenViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument is cast to String, so a non-null value of another type throws
        // ClassCastException.
        switch (this.selectPage) {
            case 0:
                return DashboardScreenKt$DashboardScreen$3.onCreditFactorBreakdownClick(this.springViewModel, this.homeViewModel, (String) obj);
            default:
                return HomeScreenKt.dismissTooltipAndUnblur(this.springViewModel, this.homeViewModel, (String) obj);
        }
    }
}
