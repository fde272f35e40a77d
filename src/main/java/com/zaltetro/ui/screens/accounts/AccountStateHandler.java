/*
 * One-argument callback that applies a value to screen state through one of three static handlers.
 * Kind 0 passes a String with a view model and a MutableState. Kind 1 passes a
 * ClosedFloatingPointRange with near-by sales criteria, and any other kind passes a String with
 * two view models.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

/**
 * Function1 that updates screen state from a String or a range value, chosen by {@link #kind}.
 */
public final class AccountStateHandler implements Function1 {
    public final int kind;

    public AccountStateHandler(int kind, Object viewModel, Object state) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.state = state;
    }

    /**
     * Typed as Object because it holds a NearBySalesCriteria for kind 1 and a SpringViewModel for
     * every other kind.
     */
    public final Object viewModel;

    /**
     * Holds a MutableState for kinds 0 and 1 and a HomeScreenViewModel for the rest.
     */
    public final Object state;

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt$AccountDetailsScreen$5.updateState((SpringViewModel) viewModel, (MutableState) state, (String) value);
            case 1:
                return AccountDetailsScreenKt$NearBySalesCustomizationLayout$1.onRangeChange((NearBySalesCriteria) viewModel, (MutableState) state, (ClosedFloatingPointRange) value);
            default:
                return AccountScreenKt$AccountScreen$2.onHomeAction((SpringViewModel) viewModel, (HomeScreenViewModel) state, (String) value);
        }
    }
}
