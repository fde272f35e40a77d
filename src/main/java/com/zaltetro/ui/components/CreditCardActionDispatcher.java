/*
 * Binds a two-argument callback, a card name and a card DTO into a Function0, so they can be
 * passed where a no-argument function is expected. invoke passes the three stored values to
 * CreditCardLayoutKt$CreditCard$1: kind 0 selects onPrimaryClick, and any other kind selects
 * onSecondaryClick.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.creditcard.CardsDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CreditCardActionDispatcher implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final Function2 callback;
    public final String cardName;
    public final CardsDto card;

    public CreditCardActionDispatcher(Function2 callback, String cardName, CardsDto card, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.cardName = cardName;
        this.card = card;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CreditCardLayoutKt$CreditCard$1.onPrimaryClick(this.callback, this.cardName, this.card);
            default:
                return CreditCardLayoutKt$CreditCard$1.onSecondaryClick(this.callback, this.cardName, this.card);
        }
    }
}
