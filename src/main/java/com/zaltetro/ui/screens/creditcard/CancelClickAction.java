/*
 * Defers a text-tap handler. invoke passes the stored text and one-argument callback to one of
 * eight handlers, chosen by variant, across the card detail, filter, card list and suggested-card
 * layouts. Variants 0 to 3 go to onTextClick methods, and 4 to 7 go to tooltip and disclosure
 * dispatchers.
 */
package com.zaltetro.ui.screens.creditcard;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CancelClickAction implements Function0{
    public final int variant;
    public final Function1 $callback;
    public final String $text;

    /**
     * Takes the text before the callback, while the fields declare the callback first; every
     * handler receives text then callback, matching this parameter order.
     */
    public CancelClickAction(int i, String str, Function1 function1) {
        this.variant = i;
        this.$callback = function1;
        this.$text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditCardDetailScreenKt$CreditCardDetailScreenContent$1$1$1$2.onTextClick(this.$text, this.$callback);
            case 1:
                return CreditCardFilterKt$CreditCardFilterLayout$2.onTextClick(this.$text, this.$callback);
            case 2:
                return CreditCardScreenKt$CreditCardScreenContent$3$3$1$1.onTextClick(this.$text, this.$callback);
            case 3:
                return CreditCardScreenKt$CreditCardScreenContent$3$3$1$5.onTextClick(this.$text, this.$callback);
            case 4:
                return CreditCardDetailScreenKt.invokeExpertReviewsTooltip(this.$text, this.$callback);
            case 5:
                return SuggestedCardLayoutKt.dispatchLtPayDisclaimer(this.$text, this.$callback);
            case 6:
                return SuggestedCardLayoutKt.dispatchAdvertiserDisclosure(this.$text, this.$callback);
            // Every variant from 7 up, and any negative one, reaches the ratings tooltip
            // dispatcher.
            default:
                return SuggestedCardLayoutKt.dispatchRatingsTooltip(this.$text, this.$callback);
        }
    }
}
