/*
 * Bundles a nav controller, the spring view model, the startup view model and a changed mask so
 * Compose can call back into the startup code with a composer. Which of the two startup functions
 * runs is fixed by the constructor chosen, as told by its parameter order. invoke only casts the
 * composer and forwards the stored values.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.AppStartupViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of the app startup composables; the constructor used picks which one.
 */
public final class AppStartupComposable implements Function2 {

    /**
     * Set only by the constructors: 1 by the one taking the controller first, and 0 by the one
     * taking the startup view model first.
     */
    public final int selectPage;
    public final NavHostController navController;
    public final AppStartupViewModel appStartupViewModel;
    /**
     * Read only as the changed mask: invoke ORs in 1 and passes it through updateChangedFlags, so
     * a stored 2 reaches the callee as flags built from 3.
     */
    public final int storageHelper;
    public final SpringViewModel springViewModel;

    public AppStartupComposable(NavHostController navHostController, SpringViewModel springViewModel, AppStartupViewModel appStartupViewModel, int i10) {
        this.selectPage = 1;
        this.springViewModel = springViewModel;
        this.appStartupViewModel = appStartupViewModel;
        this.navController = navHostController;
        this.storageHelper = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selectPage) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Case 0 passes the view models before the controller, as AppStartup takes them,
                // while AppStartupScreen below takes the controller first.
                AppStartupScreenKt.AppStartup(this.appStartupViewModel, this.springViewModel, this.navController, composer, RecomposeScopeImplKt.updateChangedFlags(this.storageHelper | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                AppStartupScreenKt.AppStartupScreen(this.navController, this.springViewModel, this.appStartupViewModel, composer2, RecomposeScopeImplKt.updateChangedFlags(this.storageHelper | 1));
                return Unit.INSTANCE;
        }
    }

    public AppStartupComposable(AppStartupViewModel appStartupViewModel, SpringViewModel springViewModel, NavHostController navHostController, int i10) {
        this.selectPage = 0;
        this.appStartupViewModel = appStartupViewModel;
        this.springViewModel = springViewModel;
        this.navController = navHostController;
        this.storageHelper = i10;
    }
}
