/*
 * Carries the arguments of a text input built on three MutableState holders and, when invoked with
 * a Composer and an int, passes them in a fixed order to one static function. The value, focus and
 * error holders are kept by reference, so the same holder objects are passed on every invocation
 * and changes made to them between calls carry over.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputStateComposable implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;
    public final MutableState errorState;
    public final MutableState focusState;
    public final String label;
    public final Modifier modifier;
    public final Function1 onFocusChange;
    public final Function1 onKeyEvent;
    public final Function1 onValueChange;
    public final String placeholder;
    public final boolean readOnly;
    public final MutableState valueState;
    public final boolean enabled;
    public final String supportingText;

    /**
     * The three MutableState parameters are the second, third and sixth arguments: value, focus,
     * and then the error state, which comes after label and placeholder.
     */
    public TextInputStateComposable(Modifier modifier, MutableState mutableState, MutableState mutableState2, String str, String str2, MutableState mutableState3, String str3, boolean z, boolean z2, Function1 function1, Function1 function12, Function1 function13, int i, int i2, int i3) {
        this.modifier = modifier;
        this.valueState = mutableState;
        this.focusState = mutableState2;
        this.label = str;
        this.placeholder = str2;
        this.errorState = mutableState3;
        this.supportingText = str3;
        this.enabled = z;
        this.readOnly = z2;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.onKeyEvent = function13;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The argument order here mirrors the constructor, so adding a parameter means updating
        // both places.
        return TextInputKt.recomposeStateTextInput(this.modifier, this.valueState, this.focusState, this.label, this.placeholder, this.errorState, this.supportingText, this.enabled, this.readOnly, this.onValueChange, this.onFocusChange, this.onKeyEvent, this.changedFlags, this.changedFlags2, this.defaultFlags, composer, intValue);
    }
}
