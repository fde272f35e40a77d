/*
 * Re-runs a bulleted text item used by three screens. Kind 0 re-runs the account details version,
 * 1 the credit card highlights version, and any other value the sign-up error version. Each
 * receives the captured text and changedFlags along with the Composer and the boxed changed bits.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreenKt;
import com.zaltetro.ui.screens.signup.SignUpGeneralErrorScreenKt;

import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for a bulleted text item, chosen by {@link #kind}.
 */
public final class AccountTextComposable implements Function2 {
    public final int kind;
    public final String text;
    public final int changedFlags;

    public AccountTextComposable(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object composer) {
        int kind = this.kind;
        Composer composer1 = (Composer) obj;
        // Unboxed here; the captured changedFlags is passed separately and is not merged with this
        // value.
        int f = (Integer) composer;
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt.invokeBulletedTextForAccountDetails(text, changedFlags, composer1, f);
            case 1:
                return CreditCardDetailScreenKt.invokeBulletedTextForCardHighlights(text, changedFlags, composer1, f);
            default:
                return SignUpGeneralErrorScreenKt.invokeBulletedTextForErrors(text, changedFlags, composer1, f);
        }
    }
}
