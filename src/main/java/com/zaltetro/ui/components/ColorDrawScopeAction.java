/*
 * Turns a color into a draw callback: Compose invokes it with a DrawScope, and the variant picks
 * which background painter (the shared app background, the dashboard, the loan or the snapshot
 * screen) receives that scope together with the stored color.
 */
package com.zaltetro.ui.components;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.zaltetro.ui.screens.DashboardScreenKt;
import com.zaltetro.ui.screens.LoanScreenKt;
import com.zaltetro.ui.screens.SnapshotScreenKt;

import kotlin.jvm.functions.Function1;

public final class ColorDrawScopeAction implements Function1 {
    // Selects which screen's drawing this instance runs.
    public final int variant;
    public final long color;

    /**
     * The color comes before the variant, so the order is (color, variant); any variant above 2,
     * and any negative one, draws the snapshot background.
     */
    public ColorDrawScopeAction(long j, int i) {
        this.variant = i;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return SpringAppBackgroundKt.drawBackgroundColor(this.color, (DrawScope) obj);
            case 1:
                return DashboardScreenKt.drawDashboardBackground(this.color, (DrawScope) obj);
            case 2:
                return LoanScreenKt.drawLoanBackground(this.color, (DrawScope) obj);
            default:
                return SnapshotScreenKt.drawSnapshotBackground(this.color, (DrawScope) obj);
        }
    }
}
