/*
 * Adapts one-argument Kotlin callbacks for the credit card screen. The constructor captures a
 * SpringViewModel, one extra object and a case number. invoke casts its input to String and
 * forwards all three values to one of two handlers on CreditCardScreenKt$CreditCardScreen$3.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.CreditCardViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class CreditCardFieldCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    public final SpringViewModel springModel;
    /**
     * Holds a CreditCardViewModel when caseIndex is 0 and a MutableState for any other value; if
     * the kind does not match the case, the cast in invoke throws ClassCastException.
     */
    public final Object captured;

    public CreditCardFieldCallback(SpringViewModel springModel, Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.springModel = springModel;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object input) {
        // Only 0 selects onCardModelEvent; every other value, negatives included, runs
        // onStateEvent.
        switch (caseIndex) {
            case 0: {
                SpringViewModel springModel = this.springModel;
                CreditCardViewModel creditCardModel = (CreditCardViewModel) this.captured;
                String value = (String) input;
                return CreditCardScreenKt$CreditCardScreen$3.onCardModelEvent(springModel, creditCardModel, value);
            }
            default: {
                SpringViewModel springModel = this.springModel;
                MutableState mutableValue = (MutableState) this.captured;
                String value = (String) input;
                return CreditCardScreenKt$CreditCardScreen$3.onStateEvent(springModel, mutableValue, value);
            }
        }
    }
}
