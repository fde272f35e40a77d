package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Recomposes one sign-up screen, chosen by kind, with the stored controller, both view models and
 * flags.
 */
public final class SignUpComposableFunction implements Function2 {
    // Selects which screen this instance recomposes.
    public final int kind;
    public final NavHostController controller;
    public final SpringViewModel springViewModel;
    public final SignUpViewModel signUpViewModel;
    public final int flags;

    public SignUpComposableFunction(final NavHostController controller, final SpringViewModel springViewModel, final SignUpViewModel signUpViewModel, final int flags, final int kind) {
        this.kind = kind;
        this.controller = controller;
        this.springViewModel = springViewModel;
        this.signUpViewModel = signUpViewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Expects a Composer and an Integer from the caller; any other argument type throws
        // ClassCastException. Kinds 0 and 1 are matched, and anything else renders the PII screen.
        // flags is passed on unchanged.
        switch (this.kind) {
            case 0:
                return SignUpFirstNameLastNameScreenKt.recomposeScreen(this.controller, this.springViewModel, this.signUpViewModel, this.flags, (Composer)o, (Integer)o2);
            case 1:
                return SignUpGeneralErrorScreenKt.recomposeScreen(this.controller, this.springViewModel, this.signUpViewModel, this.flags, (Composer)o, (Integer)o2);
            default:
                return SignUpPIIScreenKt.recomposeScreen(this.controller, this.springViewModel, this.signUpViewModel, this.flags, (Composer)o, (Integer)o2);
        }
    }
}
