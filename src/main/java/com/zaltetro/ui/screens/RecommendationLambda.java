/*
 * A stateless three-argument function that casts its arguments to String, RecommendationDto and
 * String and forwards them in that order to DashboardScreenKt.onRecommendationClick.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function3;

public final class RecommendationLambda implements Function3 {
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String firstText = (String) obj;
        RecommendationDto recommendation = (RecommendationDto) obj2;
        String secondText = (String) obj3;
        return DashboardScreenKt.onRecommendationClick(firstText, recommendation, secondText);
    }
}
