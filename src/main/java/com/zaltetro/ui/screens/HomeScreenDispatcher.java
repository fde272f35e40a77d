/*
 * One-argument callback that passes its argument and a HomeScreenViewModel to a handler picked by
 * the selector. Selector 0 goes to onAlertAcknowledged with a String, 1 goes to
 * onRecommendationViewed, and any other value goes to onSuggestedCardViewed.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;
import com.zaltetro.viewmodels.HomeScreenViewModel;

import kotlin.jvm.functions.Function1;

public final class HomeScreenDispatcher implements Function1 {
    public final int selector;

    public HomeScreenDispatcher(HomeScreenViewModel viewModel, int selector) {
        this.selector = selector;
        this.viewModel = viewModel;
    }

    public final HomeScreenViewModel viewModel;

    @Override
    public final Object invoke(Object p0) {
        // The cast depends on the selector, so the argument type must match: a String for 0, a
        // RecommendationDto for 1 and a SuggestedCardDto otherwise; any mismatch throws
        // ClassCastException.
        switch (this.selector) {
            case 0:
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreen$2.onAlertAcknowledged(this.viewModel, (String)p0);
            case 1:
                return DashboardScreenKt$DashboardScreen$3.onRecommendationViewed(this.viewModel, (RecommendationDto)p0);
        }
        return DashboardScreenKt$DashboardScreen$3.onSuggestedCardViewed(this.viewModel, (SuggestedCardDto)p0);
    }
}
