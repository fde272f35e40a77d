/*
 * Composes the body of one of five dialogs (contact, alerts, report, report info, dispute) once
 * Compose supplies a Composer and an int. The stored action callback and change flags go to every
 * variant alike, so only the variant decides which screen's content function runs.
 */
package com.zaltetro.ui.dialog;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.screens.CreditMonitoringAlertsScreenKt;
import com.zaltetro.ui.screens.CreditReportScreenKt;
import com.zaltetro.ui.screens.DisputeCenterScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentBuilder implements Function2 {
    // Selects which dialog content this instance composes.
    public final int variant;
    public final Function1 onAction;
    public final int changed;

    /**
     * In this order the first int is the change flags and the second the variant. For example, new
     * DialogContentBuilder(5, 3, f) later composes the report info dialog with changed 5.
     */
    public DialogContentBuilder(int i, int i2, Function1 function1) {
        this.variant = i2;
        this.onAction = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ContactUsDialogScreenKt.contactUsDialogContent(this.onAction, this.changed, composer, intValue);
            case 1:
                return CreditMonitoringAlertsScreenKt.alertsDialogContent(this.onAction, this.changed, composer, intValue);
            case 2:
                return CreditReportScreenKt.reportDialogContent(this.onAction, this.changed, composer, intValue);
            case 3:
                return CreditReportScreenKt.reportInfoDialogContent(this.onAction, this.changed, composer, intValue);
            // Variant 4, anything higher and any negative value land here.
            default:
                return DisputeCenterScreenKt.disputeDialogContent(this.onAction, this.changed, composer, intValue);
        }
    }
}
