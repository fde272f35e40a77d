/*
 * Adapts a one-argument String callback into a call to one of two static handlers, carrying a view
 * model and three untyped captured values. The kind field is fixed at construction. It picks the
 * handler and decides how first, second and third are cast each time invoke runs.
 */
package com.zaltetro.ui.screens.accounts;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.viewmodels.AccountsViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that handles a String action with a view model and three captured values, chosen by {@link #kind}.
 */
public final class AccountActionHandler implements Function1 {
    public final int kind;
    public final SpringViewModel viewModel;
    /**
     * Untyped so that one class serves both handlers. Kind 0 expects an AccountsViewModel here and
     * every other kind expects a Context; a mismatch throws ClassCastException on invoke.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public AccountActionHandler(SpringViewModel viewModel, Object first, Object second, Object third, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt$AccountDetailsScreen$5$4.onAction(viewModel, (AccountsViewModel) first, (AccountsDto) second, (MutableState) third, (String) value);
            default:
                return AccountScreenKt$AccountScreen$1$1$1.onAccountClick(viewModel, (Context) first, (NavHostController) second, (NavHostController) third, (String) value);
        }
    }
}
