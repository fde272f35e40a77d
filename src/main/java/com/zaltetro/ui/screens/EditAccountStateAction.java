/*
 * Turns one of two field-change handlers into a no-argument action, binding the editing state,
 * change callback and values map at construction so an event can run it later without passing
 * anything.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EditAccountStateAction implements Function0 {
    // Selects which field-change handler this instance forwards to.
    public final int $variant;
    public final MutableState $editing;
    public final Function1 $onChange;
    public final MutableState $valuesMap;

    public EditAccountStateAction(MutableState mutableState, Function1 function1, MutableState mutableState2, int variant) {
        this.$variant = variant;
        this.$editing = mutableState;
        this.$onChange = function1;
        this.$valuesMap = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return EditAccountDetailsScreenKt.onCreditCardFieldChanged(this.$editing, this.$onChange, this.$valuesMap);
            // Any variant other than 0 selects the details handler, so only 0 reaches the credit
            // card one.
            default:
                return EditAccountDetailsScreenKt.onDetailsFieldChanged(this.$editing, this.$onChange, this.$valuesMap);
        }
    }
}
