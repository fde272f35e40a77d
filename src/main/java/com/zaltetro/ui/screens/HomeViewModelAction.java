/*
 * Wraps one home screen view model as a no-argument callback that forwards to a dashboard function
 * and returns that function's result.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.HomeScreenViewModel;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action on the home screen view model; {@code selectPage} picks the action.
 */
public final class HomeViewModelAction implements Function0 {
    /**
     * 0 runs onCreditScoreAnimationEnded; any other value runs onHomeScreenEntered, and both get
     * the same stored view model.
     */
    public final int selectPage;
    public final HomeScreenViewModel homeViewModel;

    public HomeViewModelAction(HomeScreenViewModel homeScreenViewModel, int i) {
        this.selectPage = i;
        this.homeViewModel = homeScreenViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.selectPage) {
            case 0:
                return DashboardScreenKt$DashboardScreen$3.onCreditScoreAnimationEnded(this.homeViewModel);
            default:
                return DashboardScreenKt.onHomeScreenEntered(this.homeViewModel);
        }
    }
}
