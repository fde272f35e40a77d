/*
 * Captures every argument of one outlined text field call, twenty values plus three changed masks,
 * and replays that call when it is invoked with a Composer and an int. The constructor only copies
 * its arguments into final fields, and invoke hands them to ValidatedAddressField$CityRow$6 in the
 * same order, adding the Composer and the incoming int last. Because the fields are final, an
 * instance always replays the same arguments, and different values need a new instance.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OutlinedTextFieldLambda implements Function2 {
    public final Modifier $modifier;
    public final TextFieldValue $value;
    public final Function2 $label;
    public final Function2 $placeholder;
    public final Function2 $leadingIcon;
    public final BorderStroke $border;
    public final Function2 $trailingIcon;
    public final Function2 $prefix;
    public final Function2 $suffix;
    public final Function2 $supportingText;
    public final TextFieldColors $colors;
    public final Function1 $onValueChange;
    public final KeyboardOptions $keyboardOptions;
    /**
     * $enabled and $singleLine are boxed Booleans, so they can hold null, and they are passed on
     * as objects without being unboxed here.
     */
    public final Boolean $enabled;
    public final VisualTransformation $visualTransformation;
    public final Boolean $singleLine;
    public final String $tag;
    public final boolean $isError;
    public final boolean $readOnly;
    public final KeyboardActions $keyboardActions;
    /**
     * The three changed masks travel with the captured arguments and pass through as given, while
     * the int from invoke goes last as a separate value.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    public OutlinedTextFieldLambda(Modifier modifier, TextFieldValue value, Function2 label, Function2 placeholder, Function2 leadingIcon, BorderStroke border, Function2 trailingIcon, Function2 prefix, Function2 suffix, Function2 supportingText, TextFieldColors colors, Function1 onValueChange, KeyboardOptions keyboardOptions, Boolean enabled, VisualTransformation visualTransformation, Boolean singleLine, String tag, boolean isError, boolean readOnly, KeyboardActions keyboardActions, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$value = value;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$border = border;
        this.$trailingIcon = trailingIcon;
        this.$prefix = prefix;
        this.$suffix = suffix;
        this.$supportingText = supportingText;
        this.$colors = colors;
        this.$onValueChange = onValueChange;
        this.$keyboardOptions = keyboardOptions;
        this.$enabled = enabled;
        this.$visualTransformation = visualTransformation;
        this.$singleLine = singleLine;
        this.$tag = tag;
        this.$isError = isError;
        this.$readOnly = readOnly;
        this.$keyboardActions = keyboardActions;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // The Composer comes from p1, and unboxing p2 throws NullPointerException if it is null.
        return TextInputKt.ValidatedAddressField$CityRow$6(this.$modifier, this.$value, this.$label, this.$placeholder, this.$leadingIcon, this.$border, this.$trailingIcon, this.$prefix, this.$suffix, this.$supportingText, this.$colors, this.$onValueChange, this.$keyboardOptions, this.$enabled, this.$visualTransformation, this.$singleLine, this.$tag, this.$isError, this.$readOnly, this.$keyboardActions, this.$$changed, this.$$changed1, this.$$changed2, composer, intValue);
    }
}
