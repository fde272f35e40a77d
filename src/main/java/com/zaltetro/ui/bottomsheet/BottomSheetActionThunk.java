/*
 * Wraps a one-argument callback as a no-argument function. invoke() passes the stored callback to
 * one of two static helpers, chosen by the index fixed at construction, and returns that helper's
 * result.
 */
package com.zaltetro.ui.bottomsheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BottomSheetActionThunk implements Function0 {
    // Selects which lambda body invoke() forwards to.
    public final int actionIndex;
    public final Function1 onAction;

    public BottomSheetActionThunk(int actionIndex, Function1 onAction) {
        this.actionIndex = actionIndex;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                return DashboardOptionBottomSheetKt.setNewLoanResult$lambda$15(this.onAction);
            // Any index other than 0 takes this branch.
            default:
                return EnableNotificationBottomSheetKt.selectAllowedOption$lambda$3(this.onAction);
        }
    }
}
