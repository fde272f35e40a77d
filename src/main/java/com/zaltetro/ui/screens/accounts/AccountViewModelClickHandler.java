/*
 * String callback that joins a view model and an AccountsDto with either a NavHostController or a
 * Context, then sends them to one of three static handlers. Kinds 0 and 1 call navigateWithAccount
 * on two different classes. Every other kind calls openWithContext with the Context.
 */
package com.zaltetro.ui.screens.accounts;

import android.content.Context;

import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that handles a String callback with an account and a view model, chosen by {@link #kind}.
 */
public final class AccountViewModelClickHandler implements Function1 {
    public final int kind;
    public final SpringViewModel viewModel;
    public final AccountsDto accountsDto;
    /** A {@link Context} or a {@link NavHostController}, depending on {@link #kind}. */
    public final Object target;

    /**
     * Always sets kind 2, pairing the Context stored in target with the default branch.
     */
    public AccountViewModelClickHandler(Context context, AccountsDto accountsDto, SpringViewModel viewModel) {
        this.kind = 2;
        this.viewModel = viewModel;
        this.accountsDto = accountsDto;
        this.target = context;
    }

    /**
     * Kind must be 0 or 1 here. Target then holds a NavHostController, and any other kind casts it
     * to Context, which throws ClassCastException.
     */
    public AccountViewModelClickHandler(SpringViewModel viewModel, NavHostController navController, AccountsDto accountsDto, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.target = navController;
        this.accountsDto = accountsDto;
    }

    @Override
    public final Object invoke(Object onClick) {
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt$AccountDetailsScreen$3$1$1.navigateWithAccount(viewModel, (NavHostController) target, accountsDto, (String) onClick);
            case 1:
                return AccountDetailsScreenKt$AccountDetailsScreen$5.navigateWithAccount(viewModel, (NavHostController) target, accountsDto, (String) onClick);
            default:
                return AccountDetailsScreenKt$AccountDetailsScreen$3$1$1.openWithContext(viewModel, accountsDto, (Context) target, (String) onClick);
        }
    }
}
