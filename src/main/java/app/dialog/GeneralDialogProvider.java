/*
 * Kotlin Function0 whose invoke() returns GeneralDialog.noOp() and keeps no state.
 */
package app.dialog;

import com.zaltetro.models.GeneralDialog;

import kotlin.jvm.functions.Function0;

public final class GeneralDialogProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return GeneralDialog.noOp();
    }
}
