/*
 * Restarts one of five composables from four captured Object arguments plus changed flags. Invoke
 * casts the four values to the types the chosen composable expects and passes along the composer
 * and changed value from its own arguments.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.CreditReportViewModel;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.PromptNotificationViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda shared by several screens; mode selects the composable
public final class ScreenContentLambda3 implements Function2 {
    /**
     * For modes 0 and 1, items is a List and onSelect and onAction are Function1. For modes 2 to
     * 4, items is a NavHostController and the others hold view models, except onSelect, which is a
     * second NavHostController in the default branch.
     */
    public final Object items;
    public final Object onSelect;
    public final Object onAction;
    public final Object state;
    public final int changed;
    public final int mode;

    public ScreenContentLambda3(Object items, Object onSelect, Object onAction, Object state, int changed, int mode) {
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.state = state;
        this.changed = changed;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedValue = (Integer) p2;
        // State is a MutableState in mode 0 but a Function1 in mode 1. In the default branch state
        // goes third as the HomeScreenViewModel and onAction fourth as the SpringViewModel,
        // whereas in mode 3 onAction is third.
        switch (mode) {
            case 0:
                return CreditFactorSummaryScreenKt.factorListRestart((List) items, (Function1) onSelect, (Function1) onAction, (MutableState) state, changed, composer, changedValue);
            case 1:
                return CreditMonitoringAlertsScreenKt.alertsListRestart((List) items, (Function1) onSelect, (Function1) onAction, (Function1) state, changed, composer, changedValue);
            case 2:
                return CreditReportScreenKt.creditReportScreenRestart((NavHostController) items, (SpringViewModel) onSelect, (HomeScreenViewModel) onAction, (CreditReportViewModel) state, changed, composer, changedValue);
            case 3:
                return HomeScreenKt.homeScreenRestart((NavHostController) items, (SpringViewModel) onSelect, (PromptNotificationViewModel) onAction, (HomeScreenViewModel) state, changed, composer, changedValue);
            default:
                return LoanScreenKt.loanScreenRestart((NavHostController) items, (NavHostController) onSelect, (HomeScreenViewModel) state, (SpringViewModel) onAction, changed, composer, changedValue);
        }
    }
}
