/*
 * Adapts a selector function into a ToIntFunction so that it can serve as an integer key, for
 * example in a comparator; variant 0 yields the primary key and any other value the secondary key.
 */
package com.zaltetro.ui.components;

import java.util.function.ToIntFunction;

import kotlin.jvm.functions.Function1;

public final class CreditHistoryIndexFunction implements ToIntFunction {
    // Selects which key function this instance applies.
    public final int variant;
    public final Function1 selector;

    /**
     * Any Function1 is accepted here, but applyAsInt casts it to MultiTargetFunction1, so a
     * different type only fails when the first key is computed.
     */
    public CreditHistoryIndexFunction(int i, Function1 function1) {
        this.variant = i;
        this.selector = function1;
    }

    @Override
    public final int applyAsInt(Object obj) {
        switch (this.variant) {
            case 0:
                return CreditHistoryGraphKt.primarySortKey((MultiTargetFunction1) this.selector, obj);
            default:
                return CreditHistoryGraphKt.secondarySortKey((MultiTargetFunction1) this.selector, obj);
        }
    }
}
