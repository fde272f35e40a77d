/*
 * Wraps one captured object in a no-argument function and casts it according to kind. The target
 * is a Function0 for ButtonsKt, a MutableFloatState for CreditScoreProgressVisualKt, or a
 * DatePickerState for CustomDatePickerKt. For any other kind it is a SpringViewModel passed to
 * SpringBottomSheetKt.onBottomSheetDismiss. The constructor accepts any Object, so a mismatched
 * target fails with ClassCastException only when invoke runs.
 */
package com.zaltetro.ui.components;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableFloatState;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class SpringStateDispatcher implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final Object target;

    public SpringStateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ButtonsKt.ButtonComposable10$lambda$27((Function0) this.target);
            case 1:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$5((MutableFloatState) this.target);
            case 2:
                return CustomDatePickerKt.CustomDatePicker$lambda$0((DatePickerState) this.target);
            default:
                return SpringBottomSheetKt.onBottomSheetDismiss((SpringViewModel) this.target);
        }
    }
}
