/*
 * Captures the state holders, flags and callbacks an OOW screen list needs, and passes them to
 * SignUpOOWScreenKt.buildListContent whenever it is invoked with a LazyListScope. The MutableState
 * fields hold the same references the creator passed in, so a value written through them on either
 * side is visible to the other. The two booleans and the Regex stay fixed for the life of the
 * instance.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;

public final class SignUpOOWListBuilder implements Function1 {
    public final MutableState emailState;
    public final boolean enabled;
    public final Map errorMessages;
    public final MutableState focusedState;
    public final Regex emailPattern;
    public final SoftwareKeyboardController keyboardController;
    public final Function0 onDone;
    public final Function1 onSubmit;
    public final Function1 onTextChanged;
    public final boolean showError;
    public final MutableState nameState;
    public final MutableState touchedState;

    /**
     * The parameter order here differs from the field declaration order. buildListContent is
     * called with the values in this same constructor order, followed by the scope.
     */
    public SignUpOOWListBuilder(final MutableState emailState, final boolean enabled, final Function1 onTextChanged, final Function0 onDone, final boolean showError, final MutableState nameState, final MutableState touchedState, final Regex emailPattern, final Map errorMessages, final MutableState focusedState, final SoftwareKeyboardController keyboardController, final Function1 onSubmit) {
        this.emailState = emailState;
        this.enabled = enabled;
        this.onTextChanged = onTextChanged;
        this.onDone = onDone;
        this.showError = showError;
        this.nameState = nameState;
        this.touchedState = touchedState;
        this.emailPattern = emailPattern;
        this.errorMessages = errorMessages;
        this.focusedState = focusedState;
        this.keyboardController = keyboardController;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast to LazyListScope, so this must be used where a lazy-list content
        // block is expected; any other type throws ClassCastException. Every call passes the same
        // captured references, so later changes reach the list only through the MutableState
        // fields.
        return SignUpOOWScreenKt.buildListContent(this.emailState, this.enabled, this.onTextChanged, this.onDone, this.showError, this.nameState, this.touchedState, this.emailPattern, this.errorMessages, this.focusedState, this.keyboardController, this.onSubmit, (LazyListScope)o);
    }
}
