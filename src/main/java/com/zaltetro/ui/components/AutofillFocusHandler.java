/*
 * Adapts a focus-change callback to Kotlin's one-argument function type. The object is built once
 * with an autofill service, a focus flag holder, an autofill node, the current field value and a
 * value-change callback. Each FocusState later passed to invoke is forwarded, together with those
 * five, to one TextInputKt focus handler. The kind number fixed at construction picks the handler.
 * The fields are final, so every call sees the same captured value even if the field's text has
 * since changed.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.autofill.Autofill;
import androidx.compose.ui.autofill.AutofillNode;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class AutofillFocusHandler implements Function1 {
    public final Autofill autofill;
    public final MutableState focusState;
    public final AutofillNode node;
    /**
     * Typed as Object because the default branch reads it as a MutableState while branches 0 to 4
     * read it as a TextFieldValue. A wrong pairing only surfaces as a ClassCastException when
     * invoke runs, not at construction.
     */
    public final Object value;
    public final Function1 onValueChange;
    // Selects which focus handler invoke() calls
    public final int kind;

    /**
     * General form usable for any kind. The caller must pair kind with a value of the matching
     * type: for example, kind 1 needs a TextFieldValue, while kind 5 or any other out-of-range
     * kind needs a MutableState.
     */
    public AutofillFocusHandler(Autofill autofill, MutableState focusState, AutofillNode node, Object value, Function1 onValueChange, int kind) {
        this.kind = kind;
        this.autofill = autofill;
        this.focusState = focusState;
        this.node = node;
        this.value = value;
        this.onValueChange = onValueChange;
    }

    /**
     * Fixed to kind 0 and accepts only a TextFieldValue, so this form can never reach the default
     * branch.
     */
    public AutofillFocusHandler(Autofill autofill, AutofillNode node, TextFieldValue commonValue, Function1 onValueChange, MutableState focusState) {
        this.kind = 0;
        this.autofill = autofill;
        this.node = node;
        this.value = commonValue;
        this.onValueChange = onValueChange;
        this.focusState = focusState;
    }

    /**
     * Stores the same fields as the kind-0 form, taking its parameters in a different order, and
     * is fixed to kind 2. Only the target handler differs between the two.
     */
    public AutofillFocusHandler(Autofill autofill, TextFieldValue commonValue, Function1 onValueChange, MutableState focusState, AutofillNode node) {
        this.kind = 2;
        this.autofill = autofill;
        this.value = commonValue;
        this.onValueChange = onValueChange;
        this.focusState = focusState;
        this.node = node;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                return TextInputKt.onAutofillFocusChanged(
                  (Autofill) autofill,
                  (MutableState) focusState,
                  (AutofillNode) node,
                  (TextFieldValue) value,
                  (Function1) onValueChange,
                  (FocusState) p1
                );
            }
            case 1: {
                return TextInputKt.onAutofillFieldFocusChanged(
                  this.autofill,
                  this.focusState,
                  this.node,
                  (TextFieldValue) this.value,
                  (Function1) this.onValueChange,
                  (FocusState) p1
                );
            }
            case 2: {
                return TextInputKt.onAutofillInputFocusChanged(
                        this.autofill,
                        this.focusState,
                        this.node,
                        (TextFieldValue) this.value,
                        (Function1) this.onValueChange,
                        (FocusState) p1
                );
            }
            case 3: {
                return TextInputKt.onAutofillEntryFocusChanged(
                        this.autofill,
                        this.focusState,
                        this.node,
                        (TextFieldValue) this.value,
                        (Function1) this.onValueChange,
                        (FocusState) p1
                );
            }
            case 4: {
                return TextInputKt.onAutofillTextFocusChanged(
                        this.autofill,
                        this.focusState,
                        this.node,
                        (TextFieldValue) this.value,
                        (Function1) this.onValueChange,
                        (FocusState) p1
                );
            }
            // Reached by any kind outside 0 to 4, including negative values.
            default: {
                return TextInputKt.onAutofillStateFocusChanged(
                        this.autofill,
                        this.focusState,
                        this.node,
                        (MutableState) this.value,
                        (Function1) this.onValueChange,
                        (FocusState) p1
                );
            }
        }
    }
}
