/*
 * Captures a state holder and an int index so that a no-argument callback can later pass them to
 * one of three static functions chosen by caseIndex. Case 0 picks the counter update, case 1 the
 * index-state update, and any other value the list-index call.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.zaltetro.ui.screens.EditAccountDetailsScreenKt;
import com.zaltetro.util.UIExtKt;

import kotlin.jvm.functions.Function0;

public final class DeferredStateCall implements Function0 {
    public final int caseIndex;
    public final int index;
    public final Object target;

    /**
     * i is stored as index and i2 as the case selector, so new DeferredStateCall(listState, 4, 2)
     * passes 4 to the list callback.
     */
    public DeferredStateCall(Object obj, int i, int i2) {
        this.caseIndex = i2;
        this.target = obj;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return AnimatedCounterKt.updateCounterState((MutableIntState) this.target, this.index);
            case 1:
                return EditAccountDetailsScreenKt.updateIndexState((MutableState) this.target, this.index);
            default:
                return UIExtKt.listIndexCallback((LazyListState) this.target, this.index);
        }
    }
}
