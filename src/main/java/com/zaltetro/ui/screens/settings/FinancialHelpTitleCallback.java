/*
 * Stateless two-argument callback that casts both inputs to String and returns whatever
 * FinancialHelpScreenKt.onDefaultCompanySelected returns for them.
 */
package com.zaltetro.ui.screens.settings;

import kotlin.jvm.functions.Function2;

public final class FinancialHelpTitleCallback implements Function2 {
    @Override
    public final Object invoke(Object input1, Object input2) {
        String firstText = (String) input1;
        String secondText = (String) input2;
        return FinancialHelpScreenKt.onDefaultCompanySelected(firstText, secondText);
    }
}
