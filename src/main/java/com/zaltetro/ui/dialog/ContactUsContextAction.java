/*
 * Holds a Context so the contact dialog can start a contact action later: variant 0 hands it to
 * the dialer opener and any other value to the email opener.
 */
package com.zaltetro.ui.dialog;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ContactUsContextAction implements Function0 {
    // Selects which contact action this instance runs.
    public final int variant;
    public final Context context;

    /**
     * The Context stays referenced for as long as this action object lives.
     */
    public ContactUsContextAction(Context context, int i) {
        this.variant = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ContactUsDialogScreenKt$ContactUsDialogScreen$2$1.openDialer(this.context);
            default:
                return ContactUsDialogScreenKt$ContactUsDialogScreen$2$1.openEmail(this.context);
        }
    }
}
