/*
 * Re-invokes either the login screen or the sign-up PII composable with a captured enable flag,
 * host, handler, action and flag int, and adds the Composer and change value that invoke receives.
 * The constructor used fixes the branch. The FragmentActivity/LoginViewModel form gives branch 0
 * and recomposeLoginScreen; the MutableState/Function1 form gives branch 1 and
 * recomposeSignUpPIIContent.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.zaltetro.ui.screens.signup.SignUpPIIScreenKt;
import com.zaltetro.viewmodels.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposition lambda: branch 0 for the login screen, branch 1 for the sign-up PII screen.
 */
public final class LoginComposableLambda implements Function2 {
    public final int branch;
    public final boolean isEnabled;
    /**
     * Typed as Object so they can hold either branch's types. invoke casts them back according to
     * the branch.
     */
    public final Object host;
    public final Object handler;
    public final Function0 onAction;
    public final int flags;

    public LoginComposableLambda(MutableState host, boolean isEnabled, Function1 handler, Function0 onAction, int flags) {
        this.branch = 1;
        this.host = host;
        this.isEnabled = isEnabled;
        this.handler = handler;
        this.onAction = onAction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.branch) {
            case 0:
                // flags is forwarded as stored, next to the unboxed incoming change value. A null
                // or non-Integer change argument throws before the screen runs.
                return LoginScreenKt.recomposeLoginScreen(this.isEnabled, (FragmentActivity) this.host, (LoginViewModel) this.handler, this.onAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                return SignUpPIIScreenKt.recomposeSignUpPIIContent((MutableState) this.host, this.isEnabled, (Function1) this.handler, this.onAction, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Branch 0 constructor; argument order differs from the branch 1 constructor, where the flag
     * comes second.
     */
    public LoginComposableLambda(boolean isEnabled, FragmentActivity host, LoginViewModel handler, Function0 onAction, int flags) {
        this.branch = 0;
        this.isEnabled = isEnabled;
        this.host = host;
        this.handler = handler;
        this.onAction = onAction;
        this.flags = flags;
    }
}
