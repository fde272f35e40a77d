/*
 * One-argument callback that pairs a captured NavHostController and SpringViewModel with an input
 * and routes them to one of ten handlers by caseIndex. Cases 0 and 1 go to the help screen, 2
 * through 5 to the legal screen, 6 to the profile toggle, and 7 onward to the settings screen.
 * Every case except 6 casts the input to String; case 6 unboxes a Boolean. One constructor fixes
 * the case at 6 and the other takes it explicitly.
 */
package com.zaltetro.ui.screens.settings;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class SettingsNavCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    /**
     * Both fields are passed to every handler, in the order navController then springModel.
     */
    public final NavHostController navController;
    public final SpringViewModel springModel;

    /**
     * Two-argument form for the profile toggle: caseIndex is fixed at 6, the only branch that
     * takes a Boolean. Its parameter order is navController then springModel, the reverse of the
     * three-argument constructor.
     */
    public SettingsNavCallback(NavHostController navController, SpringViewModel springModel) {
        this.caseIndex = 6;
        this.navController = navController;
        this.springModel = springModel;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return HelpScreenKt$HelpScreen$2.onFirstNavItemClick(navController, springModel, value);
            }
            case 1: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return HelpScreenKt$HelpScreen$2.onSecondNavItemClick(navController, springModel, value);
            }
            case 2: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return LegalScreenKt$LegalScreen$2.onFirstLegalItemClick(navController, springModel, value);
            }
            case 3: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return LegalScreenKt$LegalScreen$2.onSecondLegalItemClick(navController, springModel, value);
            }
            case 4: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return LegalScreenKt$LegalScreen$2.onThirdLegalItemClick(navController, springModel, value);
            }
            case 5: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return LegalScreenKt$LegalScreen$2.onFourthLegalItemClick(navController, springModel, value);
            }
            case 6: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                // Unboxing fails with NullPointerException on a null input and ClassCastException
                // on a String, so this case must only receive Boolean values.
                boolean checked = (Boolean) input;
                return ProfileScreenKt$ProfileScreen$4.onToggleChanged(navController, springModel, checked);
            }
            case 7: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return SettingsScreenKt$SettingsScreen$2.onFirstSettingsItemClick(navController, springModel, value);
            }
            case 8: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return SettingsScreenKt$SettingsScreen$2.onSecondSettingsItemClick(navController, springModel, value);
            }
            // Reached for caseIndex 9 and for any other value outside 0 to 8, including negatives.
            default: {
                NavHostController navController = this.navController;
                SpringViewModel springModel = this.springModel;
                String value = (String) input;
                return SettingsScreenKt$SettingsScreen$2.onThirdSettingsItemClick(navController, springModel, value);
            }
        }
    }

    /**
     * Takes springModel first and caseIndex last; choosing case 6 here behaves the same as the
     * two-argument constructor.
     */
    public SettingsNavCallback(SpringViewModel springModel, NavHostController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.springModel = springModel;
        this.navController = navController;
    }
}
