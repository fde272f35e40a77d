/*
 * Zero-argument callback over two untyped captured values whose types depend on kind. Kinds 0 and
 * 1 treat first as a SpringViewModel and second as a MutableState for two dismiss handlers. Any
 * other kind treats first as a Context and second as an AccountsDto for openAccount.
 */
package com.zaltetro.ui.screens.accounts;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Function0 over two captured values, chosen by {@link #kind}.
 */
public final class AccountStateCallback implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public AccountStateCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Both dismiss handlers receive second before first, the reverse of the
                // constructor order.
                return AccountDetailsScreenKt$AccountDetailsScreen$5.dismiss((MutableState) second, (SpringViewModel) first);
            case 1:
                return AccountDetailsScreenKt$AccountDetailsScreen$5$4.dismiss((MutableState) second, (SpringViewModel) first);
            default:
                return AccountDetailsScreenKt$AccountDetailsScreen$3$1$1$1$1$1.openAccount((Context) first, (AccountsDto) second);
        }
    }
}
