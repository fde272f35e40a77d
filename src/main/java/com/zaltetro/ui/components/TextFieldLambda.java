/*
 * Wraps one styled text input call as a Function2 over a Composer and an int, keeping eighteen
 * arguments and three changed masks and handing them to invokeTextInput in constructor order. The
 * Composer and the int from invoke are appended last, so the captured arguments stay fixed while
 * each call supplies the current Composer.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final Modifier $modifier;
    public final TextFieldValue $value;
    public final Function2 $label;
    public final Function2 $placeholder;
    public final Function2 $leadingIcon;
    public final Function2 $trailingIcon;
    public final TextFieldColors $colors;
    public final Function1 $onValueChange;
    public final KeyboardOptions $keyboardOptions;
    /**
     * $enabled and $singleLine are boxed Booleans, so null passes through to invokeTextInput
     * unchanged.
     */
    public final Boolean $enabled;
    public final Function2 $supportingText;
    public final Boolean $singleLine;
    public final boolean $isError;
    public final VisualTransformation $visualTransformation;
    public final String $tag;
    /**
     * $fontSize is kept as a primitive long and passed on without conversion.
     */
    public final long $fontSize;
    /**
     * $textColor is a boxed Color object rather than a primitive, so it can hold null.
     */
    public final Color $textColor;
    public final KeyboardActions $keyboardActions;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    public TextFieldLambda(Modifier modifier, TextFieldValue value, Function2 label, Function2 placeholder, Function2 leadingIcon, Function2 trailingIcon, TextFieldColors colors, Function1 onValueChange, KeyboardOptions keyboardOptions, Boolean enabled, Function2 supportingText, Boolean singleLine, boolean isError, VisualTransformation visualTransformation, String tag, long fontSize, Color textColor, KeyboardActions keyboardActions, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$value = value;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$colors = colors;
        this.$onValueChange = onValueChange;
        this.$keyboardOptions = keyboardOptions;
        this.$enabled = enabled;
        this.$supportingText = supportingText;
        this.$singleLine = singleLine;
        this.$isError = isError;
        this.$visualTransformation = visualTransformation;
        this.$tag = tag;
        this.$fontSize = fontSize;
        this.$textColor = textColor;
        this.$keyboardActions = keyboardActions;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // The three changed masks come before the Composer, and the int from p2 comes last.
        return TextInputKt.invokeTextInput(this.$modifier, this.$value, this.$label, this.$placeholder, this.$leadingIcon, this.$trailingIcon, this.$colors, this.$onValueChange, this.$keyboardOptions, this.$enabled, this.$supportingText, this.$singleLine, this.$isError, this.$visualTransformation, this.$tag, this.$fontSize, this.$textColor, this.$keyboardActions, this.$$changed, this.$$changed1, this.$$changed2, composer, intValue);
    }
}
