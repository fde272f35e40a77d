/*
 * Restarts one of four credit factor section composables with the same captured factor, list,
 * state, two callbacks and changed flags. The six-argument constructor always sets mode 3. The
 * seven-argument one takes the mode from its caller and orders its parameters differently, with
 * state after the callbacks.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.zaltetro.models.creditFactor.CreditFactor;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda for the credit factor sections; mode selects the section
public final class CreditFactorSectionContent implements Function2 {
    public final CreditFactor factor;
    public final List list;
    public final MutableState state;
    public final Function1 onSelect;
    public final Function1 onAction;
    public final int changed;
    public final int mode;

    /**
     * Fixed at mode 3, which has no case of its own, so the switch routes it to the default
     * branch, factorSectionRestart.
     */
    public CreditFactorSectionContent(CreditFactor factor, List list, MutableState state, Function1 onSelect, Function1 onAction, int changed) {
        this.factor = factor;
        this.list = list;
        this.state = state;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.changed = changed;
        this.mode = 3;
    }

    /**
     * State comes fifth here but third in the other constructor, so the arguments must be
     * reordered when switching constructors.
     */
    public CreditFactorSectionContent(CreditFactor factor, List list, Function1 onSelect, Function1 onAction, MutableState state, int changed, int mode) {
        this.factor = factor;
        this.list = list;
        this.state = state;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.changed = changed;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedValue = (Integer) p2;
        // Modes 0, 1 and 2 pick breakdown, accounts and history; 3 or any other value goes to
        // factorSectionRestart.
        switch (mode) {
            case 0: return CreditFactorSummaryScreenKt.factorBreakdownRestart(factor, list, state, onSelect, onAction, changed, composer, changedValue);
            case 1: return CreditFactorSummaryScreenKt.factorAccountsRestart(factor, list, state, onSelect, onAction, changed, composer, changedValue);
            case 2: return CreditFactorSummaryScreenKt.factorHistoryRestart(factor, list, state, onSelect, onAction, changed, composer, changedValue);
            default: return CreditFactorSummaryScreenKt.factorSectionRestart(factor, list, state, onSelect, onAction, changed, composer, changedValue);
        }
    }
}
