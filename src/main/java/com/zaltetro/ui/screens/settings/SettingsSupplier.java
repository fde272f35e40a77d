/*
 * Stateless zero-argument callback that runs one of five default actions, chosen by caseIndex, on
 * the profile, email preferences, reset password or settings screen, and returns that action's
 * result.
 */
package com.zaltetro.ui.screens.settings;

import kotlin.jvm.functions.Function0;

public final class SettingsSupplier implements Function0 {
    // Selects which callback body runs
    public final int caseIndex;

    public SettingsSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt$ProfileScreen$4.defaultAction();
            case 1:
                return EmailPreferencesScreenKt.emailPreferencesDefaultAction();
            case 2:
                return ProfileScreenKt.profileDefaultAction();
            case 3:
                return ResetPasswordScreenKt.resetPasswordDefaultAction();
            // Any caseIndex other than 0 to 3 runs the settings default.
            default:
                return SettingsScreenKt.settingsDefaultAction();
        }
    }
}
