/*
 * Holds a boolean and an int and, when invoked with no arguments, passes them to
 * DashboardScreenKt.onItemAction with the int first and the boolean second.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class DashboardBooleanAction implements Function0 {
    public final boolean flag;
    public final int value;

    public DashboardBooleanAction(boolean z, int i) {
        this.flag = z;
        this.value = i;
    }

    @Override
    public final Object invoke() {
        boolean z = this.flag;
        return DashboardScreenKt.onItemAction(this.value, z);
    }
}
