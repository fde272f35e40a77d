/*
 * Stores a navigation controller, two view models and a changed word so that one of two screens
 * can be called again with them. Each constructor fixes kind, and the two differ only in the order
 * of their view-model parameters. Java overload resolution picks the constructor from the static
 * argument types at the call site.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.zaltetro.ui.screens.settings.ResetPasswordScreenKtKt;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition callback; the constructor used decides which screen is called again.
public final class NavigationScreenComposable implements Function2 {
    /**
     * Not a constructor parameter. The order of the view-model arguments alone decides whether it
     * becomes 0 or 1.
     */
    public final int kind;
    public final NavHostController navController;
    public final HomeScreenViewModel homeScreenViewModel;
    public final SpringViewModel springViewModel;
    /**
     * Kept as received. invoke adds bit 0 before passing it on, so a stored 4 reaches the screen
     * as 5.
     */
    public final int changed;

    /**
     * HomeScreenViewModel comes before SpringViewModel, which selects kind 0 and the alerts
     * screen.
     */
    public NavigationScreenComposable(NavHostController navController, HomeScreenViewModel homeScreenViewModel, SpringViewModel springViewModel, int changed) {
        this.kind = 0;
        this.navController = navController;
        this.homeScreenViewModel = homeScreenViewModel;
        this.springViewModel = springViewModel;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Both screens receive the same captured values, each in its own parameter order. Flags
        // is not read; the captured changed value is passed on with the force bit set.
        switch (this.kind) {
            case 0:
                CreditMonitoringAlertsScreenKt.CreditMonitoringAlertsScreen(this.navController, this.homeScreenViewModel, this.springViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                ResetPasswordScreenKtKt.ChangePasswordScreen(this.navController, this.springViewModel, this.homeScreenViewModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * SpringViewModel comes before HomeScreenViewModel, which selects kind 1 and the
     * change-password screen.
     */
    public NavigationScreenComposable(NavHostController navController, SpringViewModel springViewModel, HomeScreenViewModel homeScreenViewModel, int changed) {
        this.kind = 1;
        this.navController = navController;
        this.springViewModel = springViewModel;
        this.homeScreenViewModel = homeScreenViewModel;
        this.changed = changed;
    }
}
