/*
 * Adapts one no-argument callback into any of twenty screen click handlers, covering login,
 * credit, account-editing, loan and form screens. The branch number fixed at construction decides
 * which static helper runs. invoke hands the stored action to that helper and returns the helper's
 * result unchanged.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;

/**
 * Wraps a callback and dispatches it through the screen helper selected by the branch.
 */
public final class ActionDispatchLambda implements Function0 {
    public final int branch;
    public final Function0 action;

    /**
     * Neither argument is checked. Any branch outside 0 to 18, including a negative one, reaches
     * the last handler.
     */
    public ActionDispatchLambda(int branch, Function0 action) {
        this.branch = branch;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Each listed branch maps to exactly one helper. For example, branch 7 calls
        // EditAccountDetailsScreenKt.onCreditCardDismissed, while 19 and -1 both fall to
        // PhoenixScreenKt.delegateContentDismiss.
        switch (this.branch) {
            case 0:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onGoogleClicked(this.action);
            case 1:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onAppleClicked(this.action);
            case 2:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onBiometricClicked(this.action);
            case 3:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onHelpClicked(this.action);
            case 4:
                return LoginScreenKt$PasswordTextFieldForLogin$4.runBiometric(this.action);
            case 5:
                return CreditFactorSummaryScreenKt.invokeCreditInquiryHeaderClick(this.action);
            case 6:
                return DashboardScreenKt.invokeCreditFactorToolTipDismiss(this.action);
            case 7:
                return EditAccountDetailsScreenKt.onCreditCardDismissed(this.action);
            case 8:
                return EditAccountDetailsScreenKt.onPersonalDetailsAction(this.action);
            case 9:
                return EditAccountDetailsScreenKt.onStudentDismissClicked(this.action);
            case 10:
                return EditAccountDetailsScreenKt.runMortgageAction(this.action);
            case 11:
                return EditAccountDetailsScreenKt.onVehicleDismissClicked(this.action);
            case 12:
                return LoanScreenKt.invokeDismissDialog(this.action);
            case 13:
                return LoginScreenKt.invokeForgotPassword(this.action);
            case 14:
                return LoginScreenKt.invokeForgotEmail(this.action);
            case 15:
                return LoginScreenKt.invokeSignUp(this.action);
            case 16:
                return LoginScreenKt.invokeDismissDialog(this.action);
            case 17:
                return PhoenixScreenKt.onAddressContinue(this.action);
            case 18:
                return PhoenixScreenKt.delegateComboBoxDismiss(this.action);
            default:
                return PhoenixScreenKt.delegateContentDismiss(this.action);
        }
    }
}
