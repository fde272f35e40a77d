/*
 * Zero-argument action bound to one email string and a callback. Invoking it hands both to the
 * forgot-email result screen to select that email (kind 0), log in with it (kind 1) or reset its
 * password (any other kind).
 */
package com.zaltetro.ui.screens.signup;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ForgotEmailResultAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final String email;

    /**
     * The constructor takes the email before the callback, although the fields are declared the
     * other way round.
     */
    public ForgotEmailResultAction(int i, String str, Function1 function1) {
        this.kind = i;
        this.callback = function1;
        this.email = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ForgotEmailResultScreenKt.selectEmail(this.email, this.callback);
            case 1:
                return ForgotEmailResultScreenKt.loginWithEmail(this.email, this.callback);
            default:
                return ForgotEmailResultScreenKt.resetPasswordForEmail(this.email, this.callback);
        }
    }
}
