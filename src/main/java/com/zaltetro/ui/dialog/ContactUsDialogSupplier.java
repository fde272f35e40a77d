/*
 * Binds a single-argument callback to one of two contact dialog options. Invoking it passes that
 * callback to the primary option handler for variant 0 and to the secondary option handler for
 * anything else.
 */
package com.zaltetro.ui.dialog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContactUsDialogSupplier implements Function0 {
    // Selects which option callback this instance runs.
    public final int variant;
    public final Function1 callback;

    /**
     * The callback is stored as given and only forwarded when invoke runs.
     */
    public ContactUsDialogSupplier(int i, Function1 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ContactUsDialogScreenKt.onPrimaryOptionSelected(this.callback);
            default:
                return ContactUsDialogScreenKt.onSecondaryOptionSelected(this.callback);
        }
    }
}
