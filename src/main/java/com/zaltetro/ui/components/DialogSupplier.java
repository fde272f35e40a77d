/*
 * Binds a single Function1 callback to one of seven dialog actions and exposes it as a no-argument
 * function. invoke passes the callback to the action chosen by kind and returns that action's
 * result.
 */
package com.zaltetro.ui.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogSupplier implements Function0 {
    // Selects which dialog action invoke() runs
    public final int kind;
    public final Function1 callback;

    public DialogSupplier(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return DialogKt$DeactivateAccountDialog$1.closeIconAction(this.callback);
            }
            case 1: {
                return DialogKt$DeactivateAccountDialog$1.deactivateAction(this.callback);
            }
            case 2: {
                return DialogKt$DeactivateAccountDialog$1.goBackAction(this.callback);
            }
            case 3: {
                return DialogKt.onSpringDialogDismiss(this.callback);
            }
            case 4: {
                return DialogKt.onTooltipCloseClick(this.callback);
            }
            case 5: {
                return DialogKt.onTooltipHtmlCloseClick(this.callback);
            }
            // Covers kind 6 and every other value outside 0 to 5, so an out-of-range kind runs the
            // tooltip HTML "got it" action.
            default: {
                return DialogKt.onTooltipHtmlGotItClick(this.callback);
            }
        }
    }
}
