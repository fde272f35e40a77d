package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SignUpViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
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
        // Expects a Composer from the caller; any other argument type throws ClassCastException.
        // Kinds 0 and 1 are matched, and anything else renders the PII screen. flags is the
        // captured $changed and is passed on with the force bit set.
        switch (this.kind) {
            case 0:
                SignUpFirstNameLastNameScreenKt.SignUpFirstNameLastNameScreen(this.controller, this.springViewModel, this.signUpViewModel, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                SignUpGeneralErrorScreenKt.SignUpGeneralErrorScreen(this.controller, this.springViewModel, this.signUpViewModel, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                SignUpPIIScreenKt.SignUpPIIScreen(this.controller, this.springViewModel, this.signUpViewModel, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
