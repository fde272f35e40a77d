/*
 * Wraps a text value and a single-argument callback in a no-argument action, so a click can later
 * pass that text on; the variant decides whether the credit card layout's text handler or the
 * radio group's option handler receives them.
 */
package com.zaltetro.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackTextAction implements Function0 {
    // Selects which text callback this instance runs.
    public final int variant;
    public final Function1 callback;
    public final String text;

    /**
     * Arguments are (variant, text, callback); any variant other than 0 routes to the radio group
     * handler.
     */
    public CallbackTextAction(int i, String str, Function1 function1) {
        this.variant = i;
        this.callback = function1;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                Function1 function1 = this.callback;
                return CreditCardLayoutKt$CreditCard$1.onTextClicked(this.text, function1);
            }
            default: {
                Function1 function1 = this.callback;
                return RadioGroupKt.onOptionSelected(this.text, function1);
            }
        }
    }
}
