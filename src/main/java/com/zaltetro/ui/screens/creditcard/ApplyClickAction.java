/*
 * Wraps a click as a no-argument callback. On invoke it passes the stored two-argument callback,
 * the text and $card to one of three handlers chosen by variant. Variants 0 and 1 go to card
 * detail screen handlers that take a CardsDto; any other value goes to the filter layout, which
 * takes a MutableState.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.creditcard.CardsDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ApplyClickAction implements Function0 {
    public final int variant;
    public final Function2 $onClick;
    public final String $text;
    // Holds a CardsDto or a MutableState, depending on the variant
    public final Object $card;

    /**
     * The variant comes last here but is read first in invoke. A $card of the wrong type for its
     * variant is caught only as a ClassCastException when invoke runs.
     */
    public ApplyClickAction(Function2 function2, String str, Object obj, int i) {
        this.variant = i;
        this.$onClick = function2;
        this.$text = str;
        this.$card = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditCardDetailScreenKt$CreditCardDetailScreenContent$1$1$1$2.onCardAction(this.$onClick, this.$text, (CardsDto) this.$card);
            case 1:
                return CreditCardDetailScreenKt.invokeApplyNowClicked(this.$onClick, this.$text, (CardsDto) this.$card);
            default:
                return CreditCardFilterKt$CreditCardFilterLayout$2.applyFilter(this.$onClick, this.$text, (MutableState) this.$card);
        }
    }
}
