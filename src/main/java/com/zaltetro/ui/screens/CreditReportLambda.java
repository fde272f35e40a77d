/*
 * Captures a list, a two-argument callback, a string and a changed-flags integer, and exposes them
 * as a two-argument function of a Compose Composer and an Integer. Each call unboxes the Integer
 * and passes the captured values plus both arguments to one of two CreditReportScreenKt functions
 * chosen by variant.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CreditReportLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final List items;
    public final Function2 callback;
    public final String text;
    public final int changed;

    /**
     * Argument order differs from field order: the fourth argument is the changed value and the
     * fifth is the variant.
     */
    public CreditReportLambda(List list, Function2 function2, String str, int i, int i2) {
        this.variant = i2;
        this.items = list;
        this.callback = function2;
        this.text = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return CreditReportScreenKt.creditFactorExpectedDropItemRecompose(this.items, this.callback, this.text, this.changed, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return CreditReportScreenKt.creditFactorItemRecompose(this.items, this.callback, this.text, this.changed, composer2, intValue2);
        }
    }
}
