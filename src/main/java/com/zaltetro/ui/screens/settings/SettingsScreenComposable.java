/*
 * Renders one of five settings screens as a Compose content lambda. caseIndex picks
 * ContactUsScreen, EmailPreferencesScreen, FinancialHelpScreen, HelpScreen or, for any other
 * value, LegalScreen. Each screen receives the captured NavHostController and SpringViewModel plus
 * the Composer passed to invoke. The stored flags go through
 * RecomposeScopeImplKt.updateChangedFlags with 1 ORed in, and invoke always returns Unit.INSTANCE.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsScreenComposable implements Function2 {
    // Selects which composable body runs
    public final int caseIndex;
    public final NavHostController navController;
    public final SpringViewModel springModel;
    /**
     * Set once at construction; the same captured value goes into updateChangedFlags on every
     * invoke.
     */
    public final int flags;

    /**
     * flags is the captured $changed of each screen function; it is passed on with the force bit
     * set, and the changed value of invoke is not read.
     */
    public SettingsScreenComposable(NavHostController navController, SpringViewModel springModel, int flags, int caseIndex) {
        // The constructor takes flags before caseIndex; swapping the two ints at a call site would
        // select the wrong screen.
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.springModel = springModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (caseIndex) {
            case 0: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                // composer must be a Composer, or invoke fails before the screen function runs.
                ContactUsScreenKt.ContactUsScreen(navController, springModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                EmailPreferencesScreenKt.EmailPreferencesScreen(navController, springModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                FinancialHelpScreenKt.FinancialHelpScreen(navController, springModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                // HelpScreen lives on HelpScreenKtKt, while the other four screens are called on
                // their ScreenKt classes.
                HelpScreenKtKt.HelpScreen(navController, springModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Reached for caseIndex 4 and for any other value outside 0 to 3.
            default: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                LegalScreenKt.LegalScreen(navController, springModel, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
