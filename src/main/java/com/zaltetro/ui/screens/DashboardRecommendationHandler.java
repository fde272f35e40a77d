/*
 * Routes dashboard views and clicks to one of three handlers on the captured home screen view
 * model. The first argument is always cast to a String id, while the cast of the second depends on
 * mode.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;
import com.zaltetro.viewmodels.HomeScreenViewModel;

import kotlin.jvm.functions.Function2;

// Dashboard recommendation callback; mode selects the handler
public final class DashboardRecommendationHandler implements Function2 {
    public final int mode;
    public final HomeScreenViewModel viewModel;

    public DashboardRecommendationHandler(HomeScreenViewModel viewModel, int mode) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        String id = (String) a;
        // Modes 0 and 1 expect a RecommendationDto as the second argument. Mode 2 or any other
        // value expects a SuggestedCardDto, so a mode that does not match its argument fails with
        // ClassCastException.
        switch (mode) {
            case 0: {
                return DashboardScreenKt$DashboardScreen$3.onRecommendationViewed(viewModel, id, (RecommendationDto) b);
            }
            case 1: {
                return DashboardScreenKt$DashboardScreen$3.onRecommendationClicked(viewModel, id, (RecommendationDto) b);
            }
            default: {
                return DashboardScreenKt$DashboardScreen$3.onSuggestedCardClicked(viewModel, id, (SuggestedCardDto) b);
            }
        }
    }
}
