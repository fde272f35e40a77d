/*
 * Routes a three-argument call to one of three static handlers picked by kind, and the first
 * argument is always cast to String before the switch. Kind 0 expects a RecommendationDto and then
 * a String. Kind 1 and every other kind expect a String and then a CardsDto, matching the
 * CreditCardLayoutKt calls.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.creditcard.CardsDto;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function3;

public final class StringDtoDispatcher implements Function3 {
    // Selects which call invoke() makes
    public final int kind;

    public StringDtoDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object name, Object category, Object recommendation) {
        int kind = this.kind;
        String str = (String) name;
        switch (kind) {
            case 0:
                return BestOffersLayoutKt.handleOfferAction(str, (RecommendationDto) category, (String) recommendation);
            case 1:
                return CreditCardLayoutKt.handleCardAction(str, (String) category, (CardsDto) recommendation);
            default:
                return CreditCardLayoutKt.handleCardSecondaryAction(str, (String) category, (CardsDto) recommendation);
        }
    }
}
