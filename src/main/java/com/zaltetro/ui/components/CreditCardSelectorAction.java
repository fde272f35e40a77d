/*
 * Binds a three-argument card callback, a label and a card DTO into a no-argument action for a
 * card tap. Variant 0 forwards them to the card-click handler and any other value to the
 * card-details handler, and both receive the same three values.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.creditcard.CardsDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class CreditCardSelectorAction implements Function0 {
    // Selects which card callback this instance runs.
    public final int variant;
    public final Function3 cardCallback;
    public final String label;
    public final CardsDto card;

    /**
     * Parameters arrive as (callback, label, card, variant); the variant is passed last but stored
     * first.
     */
    public CreditCardSelectorAction(Function3 function3, String str, CardsDto cardsDto, int i) {
        this.variant = i;
        this.cardCallback = function3;
        this.label = str;
        this.card = cardsDto;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                String str = this.label;
                CardsDto cardsDto = this.card;
                return CreditCardLayoutKt$CreditCard$1.onCardClicked(this.cardCallback, str, cardsDto);
            }
            default: {
                String str = this.label;
                CardsDto cardsDto = this.card;
                return CreditCardLayoutKt$CreditCard$1.onCardDetailsClicked(this.cardCallback, str, cardsDto);
            }
        }
    }
}
