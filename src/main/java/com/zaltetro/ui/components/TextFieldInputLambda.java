/*
 * Replays one currency text field call through forwardCurrencyTextField, using eleven arguments
 * and three changed masks captured at construction, and adds the Composer and the int given to
 * invoke.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldInputLambda implements Function2 {
    public final Modifier $modifier;
    public final TextFieldValue $value;
    public final boolean $enabled;
    public final boolean $singleLine;
    public final String $label;
    public final String $placeholder;
    /**
     * $maxDigits is stored and passed on without any check here, so any limit on digits is applied
     * inside forwardCurrencyTextField.
     */
    public final int $maxDigits;
    public final boolean $isError;
    public final KeyboardActions $keyboardActions;
    public final Function1 $onValueChange;
    public final Function1 $onFocusChange;
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    /**
     * Argument order matters because label and placeholder are both Strings, and enabled,
     * singleLine and isError are all booleans, so a swap would still compile.
     */
    public TextFieldInputLambda(Modifier modifier, TextFieldValue value, boolean enabled, boolean singleLine, String label, String placeholder, int maxDigits, boolean isError, KeyboardActions keyboardActions, Function1 onValueChange, Function1 onFocusChange, int changed, int changed1, int changed2) {
        this.$modifier = modifier;
        this.$value = value;
        this.$enabled = enabled;
        this.$singleLine = singleLine;
        this.$label = label;
        this.$placeholder = placeholder;
        this.$maxDigits = maxDigits;
        this.$isError = isError;
        this.$keyboardActions = keyboardActions;
        this.$onValueChange = onValueChange;
        this.$onFocusChange = onFocusChange;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // p2 must be a non-null Integer, since unboxing it throws NullPointerException otherwise.
        return TextInputKt.forwardCurrencyTextField(this.$modifier, this.$value, this.$enabled, this.$singleLine, this.$label, this.$placeholder, this.$maxDigits, this.$isError, this.$keyboardActions, this.$onValueChange, this.$onFocusChange, this.$$changed, this.$$changed1, this.$$changed2, composer, intValue);
    }
}
