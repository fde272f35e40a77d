/*
 * Zero-argument Kotlin callback whose single captured object is read according to caseIndex. Case
 * 0 treats it as a Function1 passed to invokeCallback, case 1 as a List of offers for
 * CreditCardDetailScreenKt.listAction, and any other value as a MutableState for
 * CreditCardScreenKt.stateAction.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CreditCardSupplier implements Function0 {
    // Selects which callback body runs
    public final int caseIndex;
    /**
     * Its runtime type must match caseIndex; otherwise the cast in invoke throws
     * ClassCastException.
     */
    public final Object captured;

    public CreditCardSupplier(Object captured, int caseIndex) {
        this.caseIndex = caseIndex;
        this.captured = captured;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                Function1 callback = (Function1) this.captured;
                return CreditCardScreenKt$CreditCardScreenContent$3$1.invokeCallback(callback);
            case 1:
                List offers = (List) this.captured;
                return CreditCardDetailScreenKt.listAction(offers);
            default:
                MutableState detectedBank = (MutableState) this.captured;
                return CreditCardScreenKt.stateAction(detectedBank);
        }
    }
}
