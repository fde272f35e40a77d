/*
 * Holds one credit factor and restarts one of five credit factor composables for it; invoke
 * supplies the composer and changed value, and the captured factor and changed flags go along
 * unchanged.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.models.creditFactor.CreditFactor;

import kotlin.jvm.functions.Function2;

// Recomposition lambda for the credit factor composables; mode selects which one is restarted
public final class CreditFactorContentLambda implements Function2 {
    public final CreditFactor factor;
    public final int changed;
    public final int mode;

    public CreditFactorContentLambda(CreditFactor factor, int changed, int mode) {
        this.factor = factor;
        this.changed = changed;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing p2 means a null changed value fails here with NullPointerException.
        int changedValue = (Integer) p2;
        // Modes 0 to 3 map to header, overview, detail and tips; 4 or any other value restarts the
        // footer.
        switch (mode) {
            case 0: return CreditFactorSummaryScreenKt.factorHeaderRestart(factor, changed, composer, changedValue);
            case 1: return CreditFactorSummaryScreenKt.factorOverviewRestart(factor, changed, composer, changedValue);
            case 2: return CreditFactorSummaryScreenKt.factorDetailRestart(factor, changed, composer, changedValue);
            case 3: return CreditFactorSummaryScreenKt.factorTipsRestart(factor, changed, composer, changedValue);
            default: return CreditFactorSummaryScreenKt.factorFooterRestart(factor, changed, composer, changedValue);
        }
    }
}
