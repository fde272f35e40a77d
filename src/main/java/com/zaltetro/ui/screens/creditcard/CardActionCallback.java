/*
 * Adapts a three-argument card action (two Strings and a CardsDto) to one of two
 * CreditCardScreenKt targets: variant 0 picks noOpStringPairCardAction and any other value picks
 * noOpStringPairCardAction2. Arguments are cast in order, so a wrong type throws
 * ClassCastException.
 */
package com.zaltetro.ui.screens.creditcard;

import com.zaltetro.repositories.dto.creditcard.CardsDto;

import kotlin.jvm.functions.Function3;

public final class CardActionCallback implements Function3 {
    public final int variant;

    public CardActionCallback(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.variant) {
            case 0:
                return CreditCardScreenKt.noOpStringPairCardAction((String) obj, (String) obj2, (CardsDto) obj3);
            default:
                return CreditCardScreenKt.noOpStringPairCardAction2((String) obj, (String) obj2, (CardsDto) obj3);
        }
    }
}
