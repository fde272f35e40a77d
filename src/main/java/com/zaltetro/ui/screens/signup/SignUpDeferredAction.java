/*
 * Defers one of three sign-up actions as a no-argument callback with two untyped slots. Indexes 0
 * and 1 read both slots as MutableState for PII screen actions. Any other index reads them as a
 * navigation function and an error state for the general error screen.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.SignUpViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SignUpDeferredAction implements Function0 {
    public final int index;
    public final Object first;
    public final Object second;

    public SignUpDeferredAction(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    // The meaning of the two stored arguments depends on index.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        // Casts happen only when invoke runs, so a wrong pairing of index and arguments is not
        // caught at construction and throws ClassCastException later.
        if (i != 0) {
            if (i != 1) {
                return SignUpGeneralErrorScreenKt.onErrorAction((Function1) this.first, (SignUpViewModel.SignUpErrorState) this.second);
            }
            return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.onAction((MutableState) this.first, (MutableState) this.second);
        }
        return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$10.onAction((MutableState) this.first, (MutableState) this.second);
    }
}
