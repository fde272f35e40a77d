/*
 * One-argument callback that combines its argument with two stored objects whose types depend on
 * kind, for the forgot-email result, forgot-password, personal-information and OOW screens. Both
 * constructors take the kind explicitly; the second takes the SpringViewModel first and stores it
 * as receiver.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInputHandler implements Function1 {
    public final int kind;
    public final Object input;
    /**
     * Kinds 0, 1 and 3 cast this to SpringViewModel and kind 2 casts it to Function1, so kind 2
     * must be built with the first constructor.
     */
    public final Object receiver;

    public ViewModelInputHandler(int i, Object obj, Object obj2) {
        this.kind = i;
        this.input = obj;
        this.receiver = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return ForgotEmailResultScreenKt$ForgotEmailResultScreen$4.onEmailReceived((SpringViewModel) this.receiver, (MutableState) this.input, (String) obj);
            case 1:
                return ForgotPasswordScreenKt$ForgotPasswordScreen$3.onResetResult((SpringViewModel) this.receiver, (LoginViewModel) this.input, ((Boolean) obj).booleanValue());
            case 2:
                return SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$6.onFieldValueChanged((MutableState) this.input, (Function1) this.receiver, (TextFieldValue) obj);
            default:
                // Unlike the other kinds, this call takes input before receiver: the
                // SignUpViewModel first, then the SpringViewModel.
                return SignUpOOWScreenKt.onAnswerSelected((SignUpViewModel) this.input, (SpringViewModel) this.receiver, (String) obj);
        }
    }

    public ViewModelInputHandler(SpringViewModel springViewModel, Object obj, int i) {
        this.kind = i;
        this.receiver = springViewModel;
        this.input = obj;
    }
}
