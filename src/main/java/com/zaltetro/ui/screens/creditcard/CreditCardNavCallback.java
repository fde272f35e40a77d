/*
 * Adapts two-argument Kotlin callbacks that carry a SpringViewModel, a NavHostController and a
 * CreditCardViewModel captured at construction. invoke casts both inputs to String and passes
 * everything to onFirstNavEvent when caseIndex is 0, or to onSecondNavEvent for any other value.
 * Both handlers are on CreditCardScreenKt$CreditCardScreen$3, and their return value is handed
 * back unchanged.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.CreditCardViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

public final class CreditCardNavCallback implements Function2 {
    // Selects which callback body runs
    public final int caseIndex;
    public final SpringViewModel springModel;
    public final NavHostController navController;
    public final CreditCardViewModel creditCardModel;

    /**
     * The int comes last, after the three captured objects, so callers must pass the case number
     * in that position.
     */
    public CreditCardNavCallback(SpringViewModel springModel, NavHostController navController,
            CreditCardViewModel creditCardModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.springModel = springModel;
        this.navController = navController;
        this.creditCardModel = creditCardModel;
    }

    @Override
    public final Object invoke(Object input1, Object input2) {
        switch (caseIndex) {
            case 0: {
                SpringViewModel springModel = this.springModel;
                NavHostController navController = this.navController;
                CreditCardViewModel creditCardModel = this.creditCardModel;
                // Both inputs must be Strings or null; any other type throws ClassCastException
                // before the handler runs.
                String first = (String) input1;
                String second = (String) input2;
                return CreditCardScreenKt$CreditCardScreen$3.onFirstNavEvent(springModel, navController, creditCardModel, first, second);
            }
            default: {
                SpringViewModel springModel = this.springModel;
                NavHostController navController = this.navController;
                CreditCardViewModel creditCardModel = this.creditCardModel;
                String first = (String) input1;
                String second = (String) input2;
                return CreditCardScreenKt$CreditCardScreen$3.onSecondNavEvent(springModel, navController, creditCardModel, first, second);
            }
        }
    }
}
