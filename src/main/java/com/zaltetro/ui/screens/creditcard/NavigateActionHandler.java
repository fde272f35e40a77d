/*
 * One-argument function with fifteen targets selected by variant, spread across the card detail,
 * filter, card list and suggested-card files. Every target except the last takes a String. The
 * default branch takes a SuggestedCardDto, so the valid argument type depends on the variant
 * chosen at construction.
 */
package com.zaltetro.ui.screens.creditcard;

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;

import kotlin.jvm.functions.Function1;

public final class NavigateActionHandler implements Function1 {
    public final int variant;

    public NavigateActionHandler(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CreditCardDetailScreenKt.ignoreString((String) obj);
            case 1:
                return CreditCardDetailScreenKt.ignoreStringAlt((String) obj);
            case 2:
                return CreditCardFilterKt.ignoreStringPreview((String) obj);
            case 3:
                // Variants 3 to 8 map to the numbered noOpString actions out of numeric order: 3
                // goes to noOpStringAction2, 4 to noOpStringAction4 and 7 to noOpStringAction.
                // Check the switch rather than the suffix.
                return CreditCardScreenKt.noOpStringAction2((String) obj);
            case 4:
                return CreditCardScreenKt.noOpStringAction4((String) obj);
            case 5:
                return CreditCardScreenKt.noOpStringAction3((String) obj);
            case 6:
                return CreditCardScreenKt.noOpStringAction5((String) obj);
            case 7:
                return CreditCardScreenKt.noOpStringAction((String) obj);
            case 8:
                return CreditCardScreenKt.noOpStringAction6((String) obj);
            case 9:
                return SuggestedCardLayoutKt.ignoreStringClick((String) obj);
            case 10:
                return SuggestedCardLayoutKt.ignoreStringView((String) obj);
            case 11:
                return SuggestedCardLayoutKt.ignoreString((String) obj);
            case 12:
                return SuggestedCardLayoutKt.ignoreStringTap((String) obj);
            case 13:
                return SuggestedCardLayoutKt.ignoreStringEvent((String) obj);
            // Reached by 14 and by any value outside 0 to 13; a String argument here throws
            // ClassCastException.
            default:
                return SuggestedCardLayoutKt.ignoreCardDto((SuggestedCardDto) obj);
        }
    }
}
