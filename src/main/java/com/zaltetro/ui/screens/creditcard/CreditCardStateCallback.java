/*
 * Binds a two-String callback to CreditCardScreenKt$CreditCardScreen$7.onCardStateEvent, supplying
 * the two MutableState holders and both view models captured when the object is built. Unlike its
 * sibling callbacks it has no case number, so every invoke takes the same path.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.CreditCardViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

public final class CreditCardStateCallback implements Function2 {
    public final SpringViewModel springModel;
    public final CreditCardViewModel creditCardModel;
    public final MutableState cardState;
    public final MutableState detailsState;

    /**
     * Arguments arrive as cardState, detailsState, creditCardModel, springModel, and invoke passes
     * them on in a different order: springModel, creditCardModel, cardState, detailsState.
     */
    public CreditCardStateCallback(MutableState cardState, MutableState detailsState,
            CreditCardViewModel creditCardModel, SpringViewModel springModel) {
        this.springModel = springModel;
        this.creditCardModel = creditCardModel;
        this.cardState = cardState;
        this.detailsState = detailsState;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        SpringViewModel springModel = this.springModel;
        CreditCardViewModel creditCardModel = this.creditCardModel;
        MutableState cardState = this.cardState;
        MutableState detailsState = this.detailsState;
        String first = (String) input1;
        String second = (String) input2;
        return CreditCardScreenKt$CreditCardScreen$7.onCardStateEvent(springModel, creditCardModel, cardState, detailsState, first, second);
    }
}
