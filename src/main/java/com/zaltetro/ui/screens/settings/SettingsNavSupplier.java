/*
 * Zero-argument callback that captures only a NavHostController and, according to caseIndex, hands
 * it to one of ten navigation actions. The actions belong to the profile, contact, email
 * preference, financial help, help, legal, reset password and settings screens. Each branch
 * returns the action's result unchanged.
 */
package com.zaltetro.ui.screens.settings;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class SettingsNavSupplier implements Function0 {
    // Selects which callback body runs
    public final int caseIndex;
    public final NavHostController navController;

    /**
     * caseIndex 0 to 8 each pick a specific action, and any other value runs settingsNavAction.
     * Email preferences has two actions, at 2 and 3, and reset password has two, at 7 and 8.
     */
    public SettingsNavSupplier(NavHostController navController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.navController = navController;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt$ProfileScreen$4.navAction(navController);
            case 1:
                return ContactUsScreenKt.contactUsNavAction(navController);
            case 2:
                return EmailPreferencesScreenKt.emailPreferencesFirstNavAction(navController);
            case 3:
                return EmailPreferencesScreenKt.emailPreferencesSecondNavAction(navController);
            case 4:
                return FinancialHelpScreenKt.financialHelpNavAction(navController);
            case 5:
                return HelpScreenKt.helpNavAction(navController);
            case 6:
                return LegalScreenKt.legalNavAction(navController);
            case 7:
                return ResetPasswordScreenKt.resetPasswordFirstNavAction(navController);
            case 8:
                return ResetPasswordScreenKt.resetPasswordSecondNavAction(navController);
            default:
                return SettingsScreenKt.settingsNavAction(navController);
        }
    }
}
