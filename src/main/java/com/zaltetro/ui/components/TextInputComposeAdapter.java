/*
 * Captures the full argument list of the email text field so it can be rerun as a Function2 taking
 * a Composer and a boxed change mask. invoke unboxes the mask and calls invokeEmailTextField with
 * the fifteen stored values first, then the Composer and the mask. It returns whatever that call
 * returns.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputComposeAdapter implements Function2 {
    public final Modifier modifier;
    public final TextFieldValue value;
    public final boolean enabled;
    public final String label;
    public final String placeholder;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final Function1 onAction;
    public final int imeAction;
    public final String errorText;
    public final boolean isReadOnly;
    public final boolean isSingleLine;
    /**
     * These three masks are stored as given and forwarded untouched; only the mask in p2 comes
     * from the caller of invoke.
     */
    public final int changedFirst;
    public final int changedSecond;
    public final int defaultMask;

    public TextInputComposeAdapter(
            Modifier modifier,
            TextFieldValue value,
            boolean enabled,
            String label,
            String placeholder,
            Function1 onValueChange,
            Function1 onFocus,
            Function1 onAction,
            int imeAction,
            String errorText,
            boolean isReadOnly,
            boolean isSingleLine,
            int changedFirst,
            int changedSecond,
            int defaultMask) {
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.label = label;
        this.placeholder = placeholder;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.onAction = onAction;
        this.imeAction = imeAction;
        this.errorText = errorText;
        this.isReadOnly = isReadOnly;
        this.isSingleLine = isSingleLine;
        this.changedFirst = changedFirst;
        this.changedSecond = changedSecond;
        this.defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        // Throws NullPointerException if p2 is null, since the Integer is unboxed.
        int changed = (Integer) p2;

        // Argument order matters here. The three Function1 callbacks and the two trailing booleans
        // each sit next to same-typed neighbours, so a swap still compiles but wires up the wrong
        // handler or flag.
        return TextInputKt.invokeEmailTextField(
                this.modifier,
                this.value,
                this.enabled,
                this.label,
                this.placeholder,
                this.onValueChange,
                this.onFocus,
                this.onAction,
                this.imeAction,
                this.errorText,
                this.isReadOnly,
                this.isSingleLine,
                this.changedFirst,
                this.changedSecond,
                this.defaultMask,
                comp,
                changed
        );
    }
}
