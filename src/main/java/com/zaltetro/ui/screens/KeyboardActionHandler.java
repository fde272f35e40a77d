/*
 * Handles keyboard IME actions for text questions. Compose invokes it with a KeyboardActionScope,
 * and it forwards that scope with the submit flag, the submit callback and the focus manager to
 * one of two handlers. Variant 0 uses the handler from the text question body and any other value
 * the screen-level handler; both get identical arguments.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class KeyboardActionHandler implements Function1 {
    // Selects which keyboard action this instance runs.
    public final int variant;
    public final boolean canSubmit;
    public final Function0 onSubmit;
    public final FocusManager focusManager;

    /**
     * Order is (canSubmit, onSubmit, focusManager, variant). The flag is captured once, so a
     * changed submit condition needs a new instance.
     */
    public KeyboardActionHandler(boolean z, Function0 function0, FocusManager focusManager, int i) {
        this.variant = i;
        this.canSubmit = z;
        this.onSubmit = function0;
        this.focusManager = focusManager;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0: {
                FocusManager focusManager = this.focusManager;
                KeyboardActionScope scope = (KeyboardActionScope) obj;
                return PhoenixScreenKt$PhxTextQuestionBody$3$2.onImeAction(this.canSubmit, this.onSubmit, focusManager, scope);
            }
            default: {
                FocusManager focusManager = this.focusManager;
                KeyboardActionScope scope = (KeyboardActionScope) obj;
                return PhoenixScreenKt.onKeyboardAction(this.canSubmit, this.onSubmit, focusManager, scope);
            }
        }
    }
}
