/*
 * Binds a two-argument callback and one RecommendationDto into a no-argument function. invoke
 * passes both to a static method of BestOffersLayoutKt$FeaturedOpportunitiesPanel$2$3 chosen by
 * kind. Kind 0 selects onPrimaryClick, 1 onSecondaryClick and 2 onItemClick, and any other value,
 * such as 3 or -1, selects onExtraClick. Several instances can share one callback and differ only
 * in kind.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecommendationActionDispatcher implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final Function2 callback;
    public final RecommendationDto recommendation;

    public RecommendationActionDispatcher(Function2 callback, RecommendationDto recommendation, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.recommendation = recommendation;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BestOffersLayoutKt$FeaturedOpportunitiesPanel$2$3.onPrimaryClick(this.callback, this.recommendation);
            case 1:
                return BestOffersLayoutKt$FeaturedOpportunitiesPanel$2$3.onSecondaryClick(this.callback, this.recommendation);
            case 2:
                return BestOffersLayoutKt$FeaturedOpportunitiesPanel$2$3.onItemClick(this.callback, this.recommendation);
            default:
                return BestOffersLayoutKt$FeaturedOpportunitiesPanel$2$3.onExtraClick(this.callback, this.recommendation);
        }
    }
}
