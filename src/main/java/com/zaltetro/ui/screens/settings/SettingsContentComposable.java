package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body called with a Composer and a changed value; caseIndex fixes how first and second
 * are read.
 */
public final class SettingsContentComposable implements Function2 {
    // Selects which composable body runs
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final int flags;

    /**
     * flags is forwarded unchanged to the chosen content function, separate from the changed
     * value.
     */
    public SettingsContentComposable(int flags, int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed must be a non-null Integer, because unboxing null throws NullPointerException.
        switch (caseIndex) {
            case 0:
                Function1 onAction1 = (Function1) this.first;
                Function1 onAction2 = (Function1) this.second;
                return ContactUsScreenKt.contactUsContentRecompose(onAction1, onAction2, this.flags, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                Function2 onEmailSelected = (Function2) this.first;
                // This case passes second before first, so the callee gets the company list ahead
                // of the selection callback.
                List companies = (List) this.second;
                return FinancialHelpScreenKt.financialHelpListRecompose(companies, onEmailSelected, this.flags, (Composer) composer, ((Integer) changed).intValue());
            default:
                String uiState = (String) this.first;
                Function0 onNavigateBack = (Function0) this.second;
                return ResetPasswordScreenKt.resetPasswordContentRecompose(uiState, onNavigateBack, this.flags, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
