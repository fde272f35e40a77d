/*
 * Stores two untyped arguments, a callback and two int flag words, and replays one of two
 * composable calls when invoked with a Composer and a boxed changed-flags int. Kind 0 routes to
 * ToggleButtonKt and treats the arguments as a MutableState, a Modifier and a Function1. Every
 * other kind routes to PhoenixScreenKt with a StepSetItem, a String and a Function0.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.ui.screens.PhoenixScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotWrapper implements Function2 {
    // Selects which call invoke() makes
    public final int kind;
    /**
     * Typed as Object because its real type depends on kind. The constructor does no check, so a
     * mismatch surfaces as a ClassCastException only inside invoke.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Function callback;
    public final int flags;
    public final int modifierFlags;

    public ComposableSlotWrapper(Object firstArg, Object secondArg, Function callback, int flags, int modifierFlags, int kind) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.callback = callback;
        this.flags = flags;
        this.modifierFlags = modifierFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.kind) {
            case 0:
                return ToggleButtonKt.ToggleButton$lambda$18((MutableState) this.firstArg, (Modifier) this.secondArg, (Function1) this.callback, this.flags, this.modifierFlags, (Composer) composer, ((Integer) changedFlags).intValue());
            default:
                return PhoenixScreenKt.recomposeStepSetItem((StepSetItem) this.firstArg, (String) this.secondArg, (Function0) this.callback, this.flags, this.modifierFlags, (Composer) composer, ((Integer) changedFlags).intValue());
        }
    }
}
