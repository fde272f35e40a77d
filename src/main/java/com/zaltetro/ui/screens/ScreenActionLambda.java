/*
 * Turns two captured objects into a no-argument click handler. Depending on variant, it forwards
 * them to one of seven screen actions across the home, loan request, phoenix and edit account
 * screens. Both values are stored untyped and cast in invoke() to the types that variant expects.
 */
package com.zaltetro.ui.screens;

import android.app.Activity;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto;
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.PhoenixViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenActionLambda implements Function0 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * General constructor that stores the variant as given; any value outside 0 to 5 ends up in
     * onPhoenixAction.
     */
    public ScreenActionLambda(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Fixes variant 2 and stores the Activity in first, so invoke() passes the SpringViewModel
     * first and the Activity second to onActivityAction.
     */
    public ScreenActionLambda(SpringViewModel springViewModel, Activity activity) {
        this.variant = 2;
        this.second = springViewModel;
        this.first = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                return HomeScreenKt$HomeScreenContent$3.onHomeAction((HomeScreenViewModel) obj2, (SpringViewModel) obj);
            case 1:
                return LoanRequestsScreenKt$LoanRequestsScreenContent$1$1.onLoanRequestClick((Function2) obj2, (LoanRequestDto) obj);
            case 2:
                return PhoenixScreenKt$PhoenixScreen$5.onActivityAction((SpringViewModel) obj, (Activity) obj2);
            case 3:
                // Variant 3 reverses the usual order: the MutableState from second goes first and
                // the Function0 from first goes second.
                Function0 onClickContinue = (Function0) obj2;
                MutableState email = (MutableState) obj;
                return EditAccountDetailsScreenKt.onContinueClick(email, onClickContinue);
            case 4:
                return PhoenixScreenKt.onFormAction((FormResponseDto) obj2, (MutableState) obj);
            case 5:
                return PhoenixScreenKt.onStepAction((StepSetItem) obj2, (MutableState) obj);
            default:
                return PhoenixScreenKt.onPhoenixAction((PhoenixViewModel) obj2, (SpringViewModel) obj);
        }
    }
}
