/*
 * A no-argument callback that passes its stored Function1 to one of eight static functions, chosen
 * by mode, and returns whatever that function returns.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContentSlotLambda implements Function0 {
    public final int mode;
    public final Function1 handler;

    public ContentSlotLambda(int mode, Function1 handler) {
        this.mode = mode;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 6 each pick a named target. Every other value, including negatives and 7 or
        // above, falls through to DashboardScreenKt.creditFactorsTooltipAction, so a wrong mode
        // runs that action instead of failing.
        switch (this.mode) {
            case 0:
                return DashboardScreenKt$CreditScoreChangeText$inlineContent$1$1.onTooltipClicked(this.handler);
            case 1:
                return SnapshotScreenKt$SnapshotContent$1$3$1$1$3.clickHome(this.handler);
            case 2:
                return SnapshotScreenKt$SnapshotContent$1$3$1$1$3.clickAutoLoans(this.handler);
            case 3:
                return SnapshotScreenKt$SnapshotContent$1$3$1$1$3.clickPersonalLoans(this.handler);
            case 4:
                return SnapshotScreenKt$SnapshotContent$1$3$1$1$3.clickBusinessLoans(this.handler);
            case 5:
                return CreditMonitoringAlertsScreenKt.invokeDisputeCenterClick(this.handler);
            case 6:
                return CreditReportScreenKt.invokeExploreDisputeCenterAction(this.handler);
            default:
                return DashboardScreenKt.creditFactorsTooltipAction(this.handler);
        }
    }
}
