/*
 * Binds one MutableState to a no-argument callback used across the dashboard, account editing,
 * loan, login and Phoenix screens. The selector picks the function, the same state object is
 * handed to it, and its result is returned.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action on a single {@link MutableState}; {@code selectPage} picks the action.
 */
public final class StateResetAction implements Function0 {
    /**
     * Cases 0 to 11 are explicit; 12 and any value outside 0 to 11, negatives included, reach
     * delegateRangeSliderUpdate.
     */
    public final int selectPage;
    public final MutableState state;

    public StateResetAction(MutableState mutableState, int i) {
        this.selectPage = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 6 and 7 both call a clearLocationPlaces, but from different classes, so the two
        // selectors are not interchangeable.
        switch (this.selectPage) {
            case 0:
                return DashboardScreenKt$DashboardScreen$2.onLogoClicked(this.state);
            case 1:
                return EditAccountDetailsScreenKt$EditMortgageAccountDetails$4$4.resetMortgageState(this.state);
            case 2:
                return LoanScreenKt$LoanScreenContent$1$5.showTestFormIds(this.state);
            case 3:
                return LoginScreenKt$LoginScreen$4.toggleStagingDebugAccounts(this.state);
            case 4:
                return LoginScreenKt$LoginScreen$5.dismissBiometricPrompt(this.state);
            case 5:
                return LoginScreenKt$PasswordTextFieldForLogin$4.togglePasswordVisible(this.state);
            case 6:
                return PhoenixScreenKt$PhxAddressQuestionBody$2.clearLocationPlaces(this.state);
            case 7:
                return PhoenixScreenKt$PhxTextQuestionBody$3$2.clearLocationPlaces(this.state);
            case 8:
                return DashboardScreenKt.updateRequiredFixedHeight(this.state);
            case 9:
                return LoanScreenKt.hideTestFormIds(this.state);
            case 10:
                return LoginScreenKt.hideDebugAccounts(this.state);
            case 11:
                return PhoenixScreenKt.delegateVehicleMakeReset(this.state);
            default:
                return PhoenixScreenKt.delegateRangeSliderUpdate(this.state);
        }
    }
}
