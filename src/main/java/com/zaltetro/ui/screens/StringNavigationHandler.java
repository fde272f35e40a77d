/*
 * Turns a chosen menu option String into a call on the dashboard or loan menu handler and returns
 * the handler's result. Each call passes the spring view model, context and both nav controllers
 * captured at construction.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

/**
 * Handles a selected menu option on the dashboard or loan screen.
 */
public final class StringNavigationHandler implements Function1 {
    public final int selectPage;
    public final NavHostController backNavController;
    public final SpringViewModel springViewModel;
    public final Context context;
    public final NavHostController navController;

    /**
     * The third argument becomes navController and the fourth backNavController, and invoke passes
     * them to the handler in that same order.
     */
    public StringNavigationHandler(SpringViewModel springViewModel, Context context, NavHostController navHostController, NavHostController navHostController2, int i) {
        this.selectPage = i;
        this.springViewModel = springViewModel;
        this.context = context;
        this.navController = navHostController;
        this.backNavController = navHostController2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // 0 picks the dashboard handler; any other value picks the loan one, and both cast the
        // option to String first.
        switch (this.selectPage) {
            case 0:
                return DashboardScreenKt$DashboardScreen$1$1$1.onMenuOptionSelected(this.springViewModel, this.context, this.navController, this.backNavController, (String) obj);
            default:
                return LoanScreenKt$LoanScreen$1$1$1.onMenuOptionSelected(this.springViewModel, this.context, this.navController, this.backNavController, (String) obj);
        }
    }
}
