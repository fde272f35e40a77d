/*
 * Wraps a validated text-change handler for the profile screen as a one-argument callback. Each
 * invoke casts the argument to TextFieldValue and hands it, with four captured states and the
 * validation function, to onValidatedTextChange.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ProfileTextChangeCallback implements Function1 {
    public final MutableState nameState;
    public final MutableState emailState;
    public final MutableState phoneState;
    public final Function0 validate;
    public final MutableState addressState;

    /**
     * The constructor takes validate first, but the handler receives it fourth, between phoneState
     * and addressState. The four MutableState arguments share a type, so swapping two of them
     * still compiles and only shows as wrong behaviour.
     */
    public ProfileTextChangeCallback(Function0 validate, MutableState nameState, MutableState emailState, MutableState phoneState, MutableState addressState) {
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.validate = validate;
        this.addressState = addressState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        MutableState nameState = this.nameState;
        MutableState emailState = this.emailState;
        MutableState phoneState = this.phoneState;
        return ProfileScreenKt$ProfileScreenContent$1$1$1.onValidatedTextChange(nameState, emailState, phoneState, this.validate, this.addressState, (TextFieldValue) obj);
    }
}
