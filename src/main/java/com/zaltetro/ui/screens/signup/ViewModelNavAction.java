/*
 * Zero-argument action with two fixed shapes. Kind 0 submits an email through two MutableState
 * values and a Function1 on the forgot-password screen. Kind 1 submits a name through a
 * SpringViewModel, SignUpViewModel and NavHostController on the first-name/last-name screen. The
 * constructor chosen sets both the kind and the types held in the fields.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ViewModelNavAction implements Function0 {
    public final int kind;
    public final Object source;
    public final Object handler;
    public final Object target;

    public ViewModelNavAction(MutableState source, Function1 handler, MutableState target) {
        this.kind = 0;
        this.source = source;
        this.handler = handler;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ForgotPasswordScreenKt.submitEmail((MutableState) this.source, (Function1) this.handler, (MutableState) this.target);
            default:
                // The kind 1 call takes the controller last, although it is stored in handler, the
                // field that holds the Function1 for kind 0.
                return SignUpFirstNameLastNameScreenKt.submitName((SpringViewModel) this.source, (SignUpViewModel) this.target, (NavHostController) this.handler);
        }
    }

    public ViewModelNavAction(SpringViewModel source, SignUpViewModel target, NavHostController handler) {
        this.kind = 1;
        this.source = source;
        this.target = target;
        this.handler = handler;
    }
}
