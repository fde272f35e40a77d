/*
 * One-argument callback with two captured Object fields whose meaning depends on caseIndex. Cases
 * 0 and 1 treat springModel as a SpringViewModel and stateHolder as a MutableState, and forward a
 * String input to onFirstStateEvent or onSecondStateEvent. Any other case treats springModel as a
 * List of companies and stateHolder as a Function2 click callback, and passes a LazyListScope
 * input to FinancialHelpScreenKt.buildCompanyList.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.SpringViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileListBuilder implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    public final Object springModel;
    public final Object stateHolder;

    /**
     * Here caseIndex comes first, ahead of the two captured objects.
     */
    public ProfileListBuilder(int caseIndex, Object springModel, Object stateHolder) {
        this.caseIndex = caseIndex;
        this.springModel = springModel;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                MutableState errorState = (MutableState) this.stateHolder;
                String value = (String) input;
                return ProfileScreenKt$ProfileScreen$4.onFirstStateEvent((SpringViewModel) this.springModel, errorState, value);
            }
            case 1: {
                MutableState statusState = (MutableState) this.stateHolder;
                String value = (String) input;
                return ProfileScreenKt$ProfileScreen$4.onSecondStateEvent((SpringViewModel) this.springModel, statusState, value);
            }
            default: {
                Function2 onEmailSelected = (Function2) this.stateHolder;
                LazyListScope listScope = (LazyListScope) input;
                // In this branch springModel holds the company list, not a view model.
                return FinancialHelpScreenKt.buildCompanyList((List) this.springModel, onEmailSelected, listScope);
            }
        }
    }
}
