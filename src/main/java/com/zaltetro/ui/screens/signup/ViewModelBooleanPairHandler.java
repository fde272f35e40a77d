/*
 * Two-argument callback that takes two Booleans and passes them, with a stored SpringViewModel and
 * a screen view model, to the forgot-email submit handler (kind 0) or the existing-email
 * login-result handler (any other kind).
 */
package com.zaltetro.ui.screens.signup;

import androidx.lifecycle.AndroidViewModel;

import com.zaltetro.viewmodels.ForgotEmailViewModel;
import com.zaltetro.viewmodels.LoginViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

public final class ViewModelBooleanPairHandler implements Function2 {
    public final int kind;
    public final SpringViewModel springViewModel;
    /**
     * Typed as AndroidViewModel but cast to ForgotEmailViewModel for kind 0 and to LoginViewModel
     * otherwise; the kind and the stored type must agree, or invoke throws ClassCastException.
     */
    public final AndroidViewModel viewModel;

    public ViewModelBooleanPairHandler(SpringViewModel springViewModel, AndroidViewModel androidViewModel, int i) {
        this.kind = i;
        this.springViewModel = springViewModel;
        this.viewModel = androidViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        boolean first = ((Boolean) obj).booleanValue();
        boolean second = ((Boolean) obj2).booleanValue();
        switch (kind) {
            case 0:
                return ForgotEmailScreenKt$ForgotEmailScreen$3.submitRequest(this.springViewModel, (ForgotEmailViewModel) this.viewModel, first, second);
            default:
                return SignUpExistingEmailScreenKt.onLoginResult(this.springViewModel, (LoginViewModel) this.viewModel, first, second);
        }
    }
}
