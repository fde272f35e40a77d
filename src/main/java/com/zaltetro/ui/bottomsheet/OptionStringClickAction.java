/*
 * Captures an option's text and a click callback as a no-argument action. invoke() hands both to
 * the dashboard item-click helper for index 0, or to the new-loan back-arrow item-click helper for
 * any other index, and returns its result.
 */
package com.zaltetro.ui.bottomsheet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OptionStringClickAction implements Function0 {
    // Selects which lambda body invoke() forwards to.
    public final int actionIndex;
    public final Function1 onClick;
    public final String text;

    public OptionStringClickAction(int actionIndex, String text, Function1 onClick) {
        this.actionIndex = actionIndex;
        this.onClick = onClick;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                return DashboardOptionBottomSheetKt.dispatchItemClick$lambda$1(this.text, this.onClick);
            default:
                return GetNewLoanOptionBottomSheetKt.showBackArrowItemClick$lambda$6(this.text, this.onClick);
        }
    }
}
