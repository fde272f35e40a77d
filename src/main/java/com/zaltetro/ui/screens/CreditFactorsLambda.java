/*
 * A no-argument callback that passes its stored label and Function2 to one of seven static
 * functions, picked by mode, and returns that function's result.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CreditFactorsLambda implements Function0 {
    public final int mode;
    public final Function2 onClick;
    public final String label;

    /**
     * The constructor takes label before onClick, which matches the argument order that every
     * target in invoke receives.
     */
    public CreditFactorsLambda(int mode, String label, Function2 onClick) {
        this.mode = mode;
        this.onClick = onClick;
        this.label = label;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 5 go to the six DashboardScreenKt$CreditFactorsCard targets. Mode 6, or any
        // value outside 0 to 5, runs PromptEnableBiometricScreenKt.onEnableBiometricClick.
        switch (this.mode) {
            case 0:
                return DashboardScreenKt$CreditFactorsCard$2$4$12.seeCreditFactorDetails(this.label, this.onClick);
            case 1:
                return DashboardScreenKt$CreditFactorsCard$2$4$15.notifySeeDetails(this.label, this.onClick);
            case 2:
                return DashboardScreenKt$CreditFactorsCard$2$4$18.invokeCreditInquiriesCallback(this.label, this.onClick);
            case 3:
                return DashboardScreenKt$CreditFactorsCard$2$4$3.handleCreditFactorAction(this.label, this.onClick);
            case 4:
                return DashboardScreenKt$CreditFactorsCard$2$4$6.createSeeDetailsAction(this.label, this.onClick);
            case 5:
                return DashboardScreenKt$CreditFactorsCard$2$4$9.onSeeDetailsClicked(this.label, this.onClick);
            default:
                return PromptEnableBiometricScreenKt.onEnableBiometricClick(this.label, this.onClick);
        }
    }
}
