package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

/**
 * Recomposition entry for five settings screens that share the same captured controller and view
 * model; caseIndex picks the screen.
 */
public final class SettingsScreenComposable implements Function2 {
    // Selects which composable body runs
    public final int caseIndex;
    public final NavHostController navController;
    public final SpringViewModel springModel;
    public final int flags;

    /**
     * flags goes unchanged to each screen function as its own argument, apart from the changed
     * value.
     */
    public SettingsScreenComposable(NavHostController navController, SpringViewModel springModel, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
        this.springModel = springModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Indices 0 to 3 name specific screens. 4 and any larger or negative value render the
        // legal screen.
        switch (caseIndex) {
            case 0: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                // composer must be a Composer and changed a non-null Integer, or invoke fails
                // before the screen function runs.
                return ContactUsScreenKt.contactUsScreenRecompose(navController, springModel, this.flags, (Composer) composer, ((Integer) changed).intValue());
            }
            case 1: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                return EmailPreferencesScreenKt.emailPreferencesScreenRecompose(navController, springModel, this.flags, (Composer) composer, ((Integer) changed).intValue());
            }
            case 2: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                return FinancialHelpScreenKt.financialHelpScreenRecompose(navController, springModel, this.flags, (Composer) composer, ((Integer) changed).intValue());
            }
            case 3: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                return HelpScreenKt.helpScreenRecompose(navController, springModel, this.flags, (Composer) composer, ((Integer) changed).intValue());
            }
            default: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                return LegalScreenKt.legalScreenRecompose(navController, springModel, this.flags, (Composer) composer, ((Integer) changed).intValue());
            }
        }
    }
}
