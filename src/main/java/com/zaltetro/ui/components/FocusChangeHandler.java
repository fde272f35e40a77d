/*
 * Routes focus changes for the currency, interest-rate and SSN fields through a single Function1,
 * along with one lifecycle disposable effect. The three text-field branches share one argument
 * shape: the current value, the value-change callback, a mutable state and the incoming
 * FocusState. The last branch reuses the same fields for an unrelated call.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

public final class FocusChangeHandler implements Function1 {
    /**
     * Holds a TextFieldValue for kinds 0 to 2 and a LifecycleOwner for the default branch.
     * Likewise, second holds a callback for kinds 0 to 2 and a State for the default branch.
     */
    public final Object first;
    public final Object second;
    public final State state;
    // Selects which handler invoke() calls
    public final int kind;

    public FocusChangeHandler(Object value, Object callback, State state, int kind) {
        this.kind = kind;
        this.first = value;
        this.second = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            case 0: {
                return TextInputKt.handleCurrencyFocus(
                        (TextFieldValue) first,
                        (Function1) second,
                        (MutableState) state,
                        (FocusState) p1);
            }
            case 1: {
                return TextInputKt.handleInterestRateFocus(
                        (TextFieldValue) first,
                        (Function1) second,
                        (MutableState) state,
                        (FocusState) p1);
            }
            case 2: {
                return TextInputKt.handleSsnFocus(
                        (TextFieldValue) first,
                        (Function1) second,
                        (MutableState) state,
                        (FocusState) p1);
            }
            // Here p1 is a DisposableEffectScope rather than a FocusState, and state is passed on
            // without a MutableState cast.
            default: {
                return LifecycleComposableKt.createLifecycleDisposable(
                        (LifecycleOwner) first,
                        (State) second,
                        state,
                        (DisposableEffectScope) p1);
            }
        }
    }
}
