/*
 * Binds a navigation controller and a view model to a String-taking callback. Each invocation goes
 * to one of five static navigation handlers on the account details and accounts screens. Kind is
 * fixed at construction: values 0 to 3 have explicit cases and any other value uses the last
 * handler.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that handles a String-keyed navigation callback, chosen by {@link #kind}.
 */
public final class AccountNavigationClickHandler implements Function1 {
    public final int kind;
    public final SpringViewModel viewModel;
    public final NavHostController navController;

    public AccountNavigationClickHandler(SpringViewModel viewModel, NavHostController navController, int i) {
        this.kind = i;
        this.viewModel = viewModel;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object viewId) {
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt$AccountDetailsScreen$3$1$1.navigateTo(navController, viewModel, (String) viewId);
            case 1:
                return AccountDetailsScreenKt$AccountDetailsScreen$5.onNavigate(navController, viewModel, (String) viewId);
            case 2:
                return AccountDetailsScreenKt$AccountDetailsScreen$5.onLinkNavigate(navController, viewModel, (String) viewId);
            case 3:
                return AccountScreenKt$AccountScreen$2.onNavigate(navController, viewModel, (String) viewId);
            default:
                return AccountScreenKt$AccountScreen$2.onLinkNavigate(navController, viewModel, (String) viewId);
        }
    }
}
