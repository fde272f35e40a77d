package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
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
     * flags is the captured $changed of the chosen content function; it is passed on with the
     * force bit set, and the changed value of invoke is not read.
     */
    public SettingsContentComposable(int flags, int caseIndex, Object first, Object second) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // composer must be a Composer; changed is not read.
        switch (caseIndex) {
            case 0:
                Function1 onAction1 = (Function1) this.first;
                Function1 onAction2 = (Function1) this.second;
                ContactUsScreenKt.ContactUsScreenContent(onAction1, onAction2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                Function2 onEmailSelected = (Function2) this.first;
                // first is the click callback and second the company list, the order the content
                // function takes them in.
                List companies = (List) this.second;
                FinancialHelpScreenKt.FinancialHelpScreenContent(onEmailSelected, companies, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                String uiState = (String) this.first;
                Function0 onNavigateBack = (Function0) this.second;
                ResetPasswordScreenKtKt.ChangePasswordContent(uiState, onNavigateBack, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
