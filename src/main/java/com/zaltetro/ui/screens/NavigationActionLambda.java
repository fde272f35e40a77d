/*
 * Passes a captured view model, app update, context and two navigation controllers to either the
 * dashboard update handler or the loan menu handler. Branch 0 calls
 * DashboardScreenKt.dashboardScreenOnUpdate, and any other value calls LoanScreenKt.onMenuClicked.
 * Both receive the same five values in the same order, and the result is returned unchanged.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.navigation.NavHostController;

import com.zaltetro.models.AppUpdate;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Navigation action for the dashboard (branch 0) or the loan screen (other branches).
 */
public final class NavigationActionLambda implements Function0 {
    public final int branch;
    public final AppUpdate appUpdate;
    public final Context context;
    /**
     * The two controllers share a type, so swapping them at the constructor compiles but swaps
     * their roles: navController goes second and backStackController last in both calls.
     */
    public final NavHostController backStackController;
    public final NavHostController navController;
    public final SpringViewModel viewModel;

    /**
     * The branch is the last argument, after both controllers.
     */
    public NavigationActionLambda(SpringViewModel viewModel, AppUpdate appUpdate, Context context, NavHostController navController, NavHostController backStackController, int branch) {
        this.branch = branch;
        this.viewModel = viewModel;
        this.appUpdate = appUpdate;
        this.context = context;
        this.navController = navController;
        this.backStackController = backStackController;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                NavHostController navHostController = this.navController;
                NavHostController backStackController = this.backStackController;
                return DashboardScreenKt.dashboardScreenOnUpdate(this.viewModel, navHostController, this.appUpdate, this.context, backStackController);
            default:
                NavHostController loanNavController = this.navController;
                NavHostController loanBackStack = this.backStackController;
                return LoanScreenKt.onMenuClicked(this.viewModel, loanNavController, this.appUpdate, this.context, loanBackStack);
        }
    }
}
