/*
 * Turns a two-argument call into one of seven static handlers chosen by kind, with no captured
 * state besides kind. Every kind except 5 treats the first argument as a String, while kind 5
 * expects two Integers. Depending on the case, the second argument is a RecommendationDto, a
 * CardsDto or a String, and a wrong type fails with ClassCastException.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.creditcard.CardsDto;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function2;

public final class PairDispatcher implements Function2 {
    // Selects which call invoke() makes
    public final int kind;

    public PairDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object firstValue, Object secondValue) {
        switch (this.kind) {
            case 0:
                return BestOffersLayoutKt.handleOfferClick((String) firstValue, (RecommendationDto) secondValue);
            case 1:
                return BestOffersLayoutKt.handleOfferSelection((String) firstValue, (RecommendationDto) secondValue);
            case 2:
                return CreditCardLayoutKt.handleCardClick((String) firstValue, (CardsDto) secondValue);
            case 3:
                return PrequalifiedOfferLayoutKt.handleOfferLink((String) firstValue, (String) secondValue);
            case 4:
                return PrequalifiedOfferLayoutKt.handleOfferEvent((String) firstValue, (String) secondValue);
            case 5:
                // A null argument passes both casts, since casting null never fails in Java, and
                // reaches handlePositionChange as null.
                return RecommendationLayoutKt.handlePositionChange((Integer) firstValue, (Integer) secondValue);
            default:
                return RecommendationLayoutKt.handleRecommendationClick((String) firstValue, (RecommendationDto) secondValue);
        }
    }
}
