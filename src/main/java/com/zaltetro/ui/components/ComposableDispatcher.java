/*
 * Bundles two arguments and two flag ints into a callback that, when handed a Composer and an int,
 * forwards them to one of four static functions picked by caseIndex. The general constructor takes
 * the case as its third int, and the second constructor always selects case 1.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.ui.screens.CreditFactorSummaryScreenKt;
import com.zaltetro.ui.screens.PhoenixScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// slotA and slotB hold different types depending on caseIndex.
public final class ComposableDispatcher implements Function2 {
    /**
     * Only 0, 1 and 2 are matched explicitly; any other value, such as 3 or -1, runs the step-set
     * branch.
     */
    public final int caseIndex;
    public final int changedFlags;
    public final int changedFlags2;
    public final Object slotA;
    public final Object slotB;

    /**
     * i and i2 become the flag fields and i3 becomes the case, so new ComposableDispatcher(5, 0,
     * 2, title, items) runs case 2 with changedFlags 5.
     */
    public ComposableDispatcher(int i, int i2, int i3, Object obj, Object obj2) {
        this.caseIndex = i3;
        this.slotA = obj;
        this.slotB = obj2;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                // A null second argument throws NullPointerException on unboxing, and a first
                // argument that is not a Composer throws ClassCastException.
                int intValue = (Integer) obj2;
                return LoaderKt.recomposeLoader((Integer) this.slotA, (Modifier) this.slotB, this.changedFlags, this.changedFlags2, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // Case 1 reads slotB as the Modifier and slotA as the callback, and the second
                // constructor stores them that way to match.
                return SpringAppBarKt.recomposeSpringAppBar((Modifier) this.slotB, (Function0) this.slotA, this.changedFlags, this.changedFlags2, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                return CreditFactorSummaryScreenKt.recomposeCreditFactorItems((String) this.slotA, (List) this.slotB, this.changedFlags, this.changedFlags2, composer3, intValue3);
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = (Integer) obj2;
                return PhoenixScreenKt.recomposeStepSetItem((StepSetItem) this.slotA, (String) this.slotB, this.changedFlags, this.changedFlags2, composer4, intValue4);
        }
    }

    public ComposableDispatcher(Modifier modifier, Function0 function0, int i, int i2) {
        this.caseIndex = 1;
        this.slotB = modifier;
        this.slotA = function0;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
}
