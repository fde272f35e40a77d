/*
 * Two-argument function with twelve targets chosen by variant. Three of them (0, 1 and 9) build
 * list keys or content types from an Integer index and an item. The rest take a String paired with
 * another String, a CardsDto or a SuggestedCardDto. Arguments are cast to the chosen target's
 * types, so each instance must be called only with those types.
 */
package com.zaltetro.ui.screens.creditcard;

import com.zaltetro.models.CreditCardFilterItem;
import com.zaltetro.repositories.dto.creditcard.CardsDto;
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;

import kotlin.jvm.functions.Function2;

public final class IndexedKeyFactory implements Function2 {
    public final int variant;

    public IndexedKeyFactory(int i) {
        this.variant = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // For the index variants, obj is a boxed Integer unboxed here; a null index throws
                // NullPointerException before the target runs.
                return CreditCardFilterKt$CreditCardFilterLayout$2.filterItemKey(((Integer) obj).intValue(), (CreditCardFilterItem) obj2);
            case 1:
                return CreditCardFilterKt$CreditCardFilterLayout$2.filterItemContentType(((Integer) obj).intValue(), (CreditCardFilterItem) obj2);
            case 2:
                // Variants 2 to 8 and 10 take two Strings, except variant 5, which takes a String
                // and a CardsDto.
                return CreditCardDetailScreenKt.ignoreStringPairAlt((String) obj, (String) obj2);
            case 3:
                return CreditCardDetailScreenKt.ignoreStringPair((String) obj, (String) obj2);
            case 4:
                return CreditCardFilterKt.ignoreStringPairPreview((String) obj, (String) obj2);
            case 5:
                return CreditCardScreenKt.noOpStringCardAction((String) obj, (CardsDto) obj2);
            case 6:
                return CreditCardScreenKt.noOpStringPairAction2((String) obj, (String) obj2);
            case 7:
                return CreditCardScreenKt.noOpStringPairAction((String) obj, (String) obj2);
            case 8:
                return SuggestedCardLayoutKt.ignoreStringPairEvent((String) obj, (String) obj2);
            case 9:
                return SuggestedCardLayoutKt.cardIdKey(((Integer) obj).intValue(), (SuggestedCardDto) obj2);
            case 10:
                return SuggestedCardLayoutKt.ignoreStringPair((String) obj, (String) obj2);
            // Any variant from 11 up, or any negative one, casts obj2 to SuggestedCardDto.
            default:
                return SuggestedCardLayoutKt.ignoreStringAndCard((String) obj, (SuggestedCardDto) obj2);
        }
    }
}
