/*
 * Re-runs one of three account details sections, each built from an AccountsDto and a Function1
 * click callback. Kind 0 re-runs the home equity section, 1 the vehicle value section, and any
 * other value the confirm account card. The captured changedFlags and the runtime Integer are both
 * forwarded.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for an account details section, chosen by {@link #kind}.
 */
public final class AccountSectionComposable implements Function2 {
    public final int kind;
    public final AccountsDto accountsDto;
    public final Function1 onClick;
    public final int changedFlags;

    public AccountSectionComposable(AccountsDto accountsDto, Function1 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.accountsDto = accountsDto;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object composer) {
        int kind = this.kind;
        Composer composer1 = (Composer) obj;
        // Compose passes the changed bits boxed, so unboxing a null would throw
        // NullPointerException before the section is rebuilt.
        int f = (Integer) composer;
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt.recomposeHomeEquitySection(accountsDto, onClick, changedFlags, composer1, f);
            case 1:
                return AccountDetailsScreenKt.recomposeVehicleValueSection(accountsDto, onClick, changedFlags, composer1, f);
            default:
                return AccountDetailsScreenKt.recomposeConfirmAccountCard(accountsDto, onClick, changedFlags, composer1, f);
        }
    }
}
