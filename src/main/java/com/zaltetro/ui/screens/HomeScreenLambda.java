/*
 * Stores the arguments of one of two screen composables so they can be called later as a function
 * of a Compose Composer and an Integer. The constructor that takes a Context and a
 * PromptNotificationViewModel sets variant 0, which leads to HomeScreenKt.HomeScreenContent. The
 * constructor that takes an AccountsViewModel and a String sets variant 1, which leads to
 * AccountDetailsScreen. The shared slots viewModel and extra hold different types per variant and
 * are cast back in invoke().
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.lifecycle.AndroidViewModel;
import androidx.navigation.NavHostController;

import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKtKt;
import com.zaltetro.viewmodels.AccountsViewModel;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.PromptNotificationViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeScreenLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final int changed;
    public final NavHostController secondNavController;
    /**
     * Declared as the common supertype so one slot serves both constructors; invoke() casts it
     * back to the subtype that the matching constructor stored.
     */
    public final AndroidViewModel viewModel;
    public final SpringViewModel springViewModel;
    public final HomeScreenViewModel homeScreenViewModel;
    /**
     * Holds the Context in variant 0 and the String in variant 1, cast back in invoke().
     */
    public final Object extra;
    public final NavHostController navController;

    public HomeScreenLambda(SpringViewModel springViewModel, HomeScreenViewModel homeScreenViewModel, PromptNotificationViewModel promptNotificationViewModel, NavHostController navHostController, NavHostController navHostController2, Context context, int i) {
        this.variant = 0;
        this.springViewModel = springViewModel;
        this.homeScreenViewModel = homeScreenViewModel;
        this.viewModel = promptNotificationViewModel;
        this.navController = navHostController;
        this.secondNavController = navHostController2;
        this.extra = context;
        this.changed = i;
    }

    public HomeScreenLambda(NavHostController navHostController, NavHostController navHostController2, HomeScreenViewModel homeScreenViewModel, AccountsViewModel accountsViewModel, SpringViewModel springViewModel, String str, int i) {
        this.variant = 1;
        this.navController = navHostController;
        this.secondNavController = navHostController2;
        this.homeScreenViewModel = homeScreenViewModel;
        this.viewModel = accountsViewModel;
        this.springViewModel = springViewModel;
        this.extra = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                Composer composer2 = composer;
                // Sets bit 0 of the stored changed mask before Compose's updateChangedFlags
                // processes it, so a stored 4 is passed in as 5 and a stored 5 stays 5.
                HomeScreenKt.HomeScreenContent(this.springViewModel, this.homeScreenViewModel, (PromptNotificationViewModel) this.viewModel, this.navController, this.secondNavController, (Context) this.extra, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every variant other than 0 goes here, which with these two constructors means only
            // variant 1.
            default:
                Composer composer3 = composer;
                NavHostController navHostController = this.navController;
                AccountDetailsScreenKtKt.AccountDetailsScreen(navHostController, this.secondNavController, this.homeScreenViewModel, (AccountsViewModel) this.viewModel, this.springViewModel, (String) this.extra, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
