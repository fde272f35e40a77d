/*
 * Wraps one captured boolean as a no-argument Kotlin function. Calling invoke() passes that
 * boolean to one of three handlers, picked by the variant set at construction.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class BooleanActionLambda implements Function0 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final boolean flag;

    public BooleanActionLambda(boolean z, int i) {
        this.variant = i;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return LoanAccountsCardKt$LoanAccountsCard$2.onCardAction(this.flag);
            case 1:
                return CreditFactorSummaryScreenKt.onFactorAction(this.flag);
            // Any variant other than 0 or 1, for example 2 or -1, lands here.
            default:
                return DashboardScreenKt.onDashboardAction(this.flag);
        }
    }
}
