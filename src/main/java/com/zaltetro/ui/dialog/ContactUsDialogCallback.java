/*
 * Wraps a no-argument callback for the contact dialog's two buttons. When invoked, it hands the
 * callback to the dismiss handler for variant 0 or to the confirm handler otherwise.
 */
package com.zaltetro.ui.dialog;

import kotlin.jvm.functions.Function0;

public final class ContactUsDialogCallback implements Function0 {
    // Selects which button callback this instance runs.
    public final int variant;
    public final Function0 callback;

    /**
     * The callback is passed through, not invoked, here.
     */
    public ContactUsDialogCallback(int i, Function0 function0) {
        this.variant = i;
        this.callback = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ContactUsDialogScreenKt.onDismissClicked(this.callback);
            default:
                return ContactUsDialogScreenKt.onConfirmClicked(this.callback);
        }
    }
}
