/*
 * Keeps every argument of a text-input call that accepts a visual transformation and, given a
 * Composer and an int, forwards them in constructor order to one static function along with those
 * two values. There is no case switch, so each instance always calls the same function. The three
 * trailing ints are kept as separate flag fields and passed through unchanged.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputComposable2 implements Function2 {
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final Modifier modifier;
    public final boolean readOnly;
    public final TextFieldValue value;
    public final String supportingText;
    public final boolean singleLine;
    public final Function1 onValueChange;
    public final Function1 onFocusChange;
    public final Function2 trailingIcon;
    public final VisualTransformation visualTransformation;

    /**
     * The three strings are label, placeholder and supporting text; the two booleans after them
     * are singleLine and then readOnly; the last three ints are changedFlags, changedFlags2 and
     * defaultFlags.
     */
    public TextInputComposable2(Modifier modifier, TextFieldValue textFieldValue, boolean z, String str, String str2, String str3, boolean z2, boolean z3, Function1 function1, Function1 function12, Function2 function2, VisualTransformation visualTransformation, int i, int i2, int i3) {
        this.modifier = modifier;
        this.value = textFieldValue;
        this.enabled = z;
        this.label = str;
        this.placeholder = str2;
        this.supportingText = str3;
        this.singleLine = z2;
        this.readOnly = z3;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.trailingIcon = function2;
        this.visualTransformation = visualTransformation;
        this.changedFlags = i;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A null second argument fails here with NullPointerException on unboxing.
        int intValue = (Integer) obj2;
        return TextInputKt.recomposeTransformedTextInput(this.modifier, this.value, this.enabled, this.label, this.placeholder, this.supportingText, this.singleLine, this.readOnly, this.onValueChange, this.onFocusChange, this.trailingIcon, this.visualTransformation, this.changedFlags, this.changedFlags2, this.defaultFlags, composer, intValue);
    }
}
