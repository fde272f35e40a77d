/*
 * A one-argument callback with two untyped slots, valueA and valueB, which invoke casts to the
 * types the chosen mode needs and passes along with the argument p1. The general constructor
 * accepts any mode with any values. The second constructor fixes mode 1 for a SpringViewModel and
 * a MutableState. If mode and stored values don't match, the error only appears as a
 * ClassCastException when invoke runs.
 */
package com.zaltetro.ui.screens;

import android.app.Activity;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class DashboardEventHandler implements Function1 {
    public final int mode;
    public final Object valueA;
    public final Object valueB;

    public DashboardEventHandler(int mode, Object valueA, Object valueB) {
        this.mode = mode;
        this.valueA = valueA;
        this.valueB = valueB;
    }

    /**
     * The view model goes into valueB and the state into valueA, the reverse of the parameter
     * order, because mode 1 in invoke reads valueB as SpringViewModel and valueA as MutableState.
     */
    public DashboardEventHandler(SpringViewModel viewModel, MutableState state) {
        this.mode = 1;
        this.valueB = viewModel;
        this.valueA = state;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                TextLayoutResult textLayoutResult = (TextLayoutResult) p1;
                return DashboardScreenKt$CreditFactorsCard$2$4$8.onTextLayout((MutableState) this.valueA, (MutableIntState) this.valueB, textLayoutResult);
            case 1:
                return DashboardScreenKt$DashboardScreen$3.toggleHistoryGraph((SpringViewModel) this.valueB, (MutableState) this.valueA, (String) p1);
            case 2:
                SuggestedCardDto suggestedCardDto = (SuggestedCardDto) p1;
                return DashboardScreenKt$DashboardScreenContent$1$1$9.trackSuggestedCardView((Set) this.valueA, (Function1) this.valueB, suggestedCardDto);
            case 3:
                return EditAccountDetailsScreenKt$EditMortgageAccountDetails$3.onMortgageValueChanged((MutableState) this.valueA, (SnapshotStateList) this.valueB, (TextFieldValue) p1);
            // Mode 4 reads the slots the other way round from mode 1: valueA is the
            // SpringViewModel and valueB is the Activity. A caller using the general constructor
            // must therefore pass them in that order.
            case 4:
                Activity activity = (Activity) this.valueB;
                return PhoenixScreenKt$PhoenixScreen$5.startConsent((SpringViewModel) this.valueA, activity, (String) p1);
            // Mode 5, and any other unmatched value, casts p1 to LazyListScope and valueA to
            // String.
            default:
                LazyListScope lazyListScope = (LazyListScope) p1;
                return DisputeCenterScreenKt.populateContentItems((String) this.valueA, (Function1) this.valueB, lazyListScope);
        }
    }
}
