/*
 * Captures a GeneralDialog and a dismiss callback. On invoke() it passes them, with changed, the
 * Composer and the unboxed int, to one of three dialog composables in DialogKt. Index 0 selects
 * the HTML tooltip dialog, 1 the error dialog, and any other value the plain tooltip dialog.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;

import com.zaltetro.models.GeneralDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GeneralDialogComposable implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    public final int changed;
    public final GeneralDialog dialog;
    public final Function1 onDismiss;

    public GeneralDialogComposable(GeneralDialog dialog, Function1 onDismiss, int changed, int actionIndex) {
        this.actionIndex = actionIndex;
        this.dialog = dialog;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        // The second argument must arrive as an Integer; it is unboxed before the index is
        // checked.
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            case 0:
                return DialogKt.TooltipInformationWithHtmlTextDialog$lambda$5(this.dialog, this.onDismiss, this.changed, composer, intValue);
            case 1:
                return DialogKt.ErrorDialog$lambda$4(this.dialog, this.onDismiss, this.changed, composer, intValue);
            default:
                return DialogKt.TooltipInformationDialog$lambda$4(this.dialog, this.onDismiss, this.changed, composer, intValue);
        }
    }
}
