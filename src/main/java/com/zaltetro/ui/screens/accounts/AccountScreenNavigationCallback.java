/*
 * Zero-argument menu-click callback that carries a view model, an AppUpdate, a Context and two
 * NavHostControllers. It hands them to either the accounts screen handler or the credit card
 * screen forwarder. Which one runs is not passed in: each constructor fixes kind, so the caller
 * chooses by constructor.
 */
package com.zaltetro.ui.screens.accounts;

import android.content.Context;

import androidx.navigation.NavHostController;

import com.zaltetro.models.AppUpdate;
import com.zaltetro.ui.screens.creditcard.CreditCardScreenKt;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that handles a menu click on the accounts or credit card screen, chosen by {@link #kind}.
 */
public final class AccountScreenNavigationCallback implements Function0 {
    public final int kind;
    public final SpringViewModel viewModel;
    public final NavHostController navController;
    public final AppUpdate appUpdate;
    public final Context context;
    public final NavHostController otherNavController;

    /**
     * Sets kind 1, which routes invoke to the credit card forwarder. Its parameter order differs
     * from the other constructor only in where the first NavHostController sits.
     */
    public AccountScreenNavigationCallback(SpringViewModel viewModel, NavHostController navController, AppUpdate appUpdate, Context context, NavHostController otherNavController) {
        this.kind = 1;
        this.viewModel = viewModel;
        this.navController = navController;
        this.appUpdate = appUpdate;
        this.context = context;
        this.otherNavController = otherNavController;
    }

    /**
     * Sets kind 0, which routes invoke to handleMenuClick. Both constructors take the same types,
     * so swapping the argument order changes which handler runs without any compile error.
     */
    public AccountScreenNavigationCallback(SpringViewModel viewModel, AppUpdate appUpdate, Context context, NavHostController navController, NavHostController otherNavController) {
        this.kind = 0;
        this.viewModel = viewModel;
        this.appUpdate = appUpdate;
        this.context = context;
        this.navController = navController;
        this.otherNavController = otherNavController;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AccountScreenKt.handleMenuClick(viewModel, navController, appUpdate, context, otherNavController);
            default:
                return CreditCardScreenKt.forwardMenuClick(viewModel, navController, appUpdate, context, otherNavController);
        }
    }
}
