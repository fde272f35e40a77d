/*
 * Re-runs one of three composables from captured arguments: the credit factor summary screen, the
 * loan accounts card or the Phoenix screen. The four Object fields hold different types per mode
 * and are cast back on each invoke. Every branch sets the low bit of changed, runs it through
 * updateChangedFlags, passes changedInstance unchanged and returns Unit.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.AndroidViewModel;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.PhoenixViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda shared by several screens; mode selects the composable
public final class ScreenComposableLambda implements Function2 {
    /**
     * For mode 0 and the default, target is a NavHostController, model a SpringViewModel and
     * viewModel a view model. For mode 1, target is a Modifier, model a SnapshotStateList and
     * viewModel a Function1.
     */
    public final Object target;
    /**
     * Label is a String for modes 0 and 1 but a Boolean for the Phoenix screen.
     */
    public final Object label;
    public final Object model;
    public final Object viewModel;

    public final boolean enabled;
    public final int changed;
    public final int changedInstance;
    public final int mode;

    /**
     * Always mode 1, the loan accounts card.
     */
    public ScreenComposableLambda(Modifier target, String label, SnapshotStateList model, Function1 viewModel, boolean enabled, int changed, int changedInstance) {
        this.target = target;
        this.label = label;
        this.model = model;
        this.viewModel = viewModel;
        this.enabled = enabled;
        this.changed = changed;
        this.changedInstance = changedInstance;

        this.mode = 1;
    }

    /**
     * The mode comes from the caller: 0 selects the summary screen with a HomeScreenViewModel, and
     * values other than 0 and 1 select the Phoenix screen with a PhoenixViewModel. Passing 1
     * routes to the loan card branch, whose Modifier cast fails on a NavHostController.
     */
    public ScreenComposableLambda(NavHostController target, SpringViewModel model, AndroidViewModel viewModel, Object label, boolean enabled, int changed, int changedInstance, int mode){
        this.target = target;
        this.model = model;
        this.viewModel = viewModel;
        this.label = label;
        this.enabled = enabled;
        this.changed =changed;
        this.changedInstance = changedInstance;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedValue = (Integer) p2;
        switch (mode){
            case 0: {
                CreditFactorSummaryScreenKtKt.CreditFactorSummaryScreen((NavHostController) target, (SpringViewModel) model, (HomeScreenViewModel) viewModel, (String) label, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedInstance);
                return Unit.INSTANCE;
            }
            case 1: {
                LoanAccountsCardKt.LoanAccountsCard((Modifier) target, (String) label, (SnapshotStateList) model, (Function1) viewModel, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedInstance);
                return Unit.INSTANCE;
            }
            default: {
                PhoenixScreenKtKt.PhoenixScreen((NavHostController) target, (SpringViewModel) model, (PhoenixViewModel) viewModel, (Boolean) label, enabled, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedInstance);
                return Unit.INSTANCE;
            }
        }
    }
}
