/*
 * Re-runs one of two account details composables when Compose calls it with a Composer and an
 * Integer of changed bits. Kind 0 rebuilds the account summary from an AccountsDto and a
 * Function0. Any other kind rebuilds the actions block from two Function1 callbacks, so target and
 * action are cast to match.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for account details content, chosen by {@link #kind}.
 */
public final class AccountComposableDispatcher implements Function2 {
    public final int kind;
    public final Object target;
    public final Function action;
    public final int changedFlags;

    public AccountComposableDispatcher(Object target, Function action, int changedFlags, int kind) {
        this.kind = kind;
        this.target = target;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object composer) {
        int kind = this.kind;
        Composer composer1 = (Composer) obj;
        // The second argument arrives boxed and is unboxed here, so a null would throw
        // NullPointerException before either branch runs.
        int f = (Integer) composer;
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt.recomposeAccountSummary((AccountsDto) target, (Function0) action, changedFlags, composer1, f);
            default:
                return AccountDetailsScreenKt.recomposeAccountActions((Function1) target, (Function1) action, changedFlags, composer1, f);
        }
    }
}
