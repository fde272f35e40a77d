/*
 * Pre-binds a String and a one-argument callback into a no-argument action, so a list row, link or
 * card can run its click handler later without passing anything. The variant picks among handlers
 * on the credit factor, alert, dashboard, dispute, loan, Phoenix, edit account, error and snapshot
 * screens; every branch passes the same two captured values in the same order. Each instance is
 * immutable, so the action can be invoked repeatedly.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenCallbackDispatcher implements Function0 {
    // Selects which screen callback this instance forwards to.
    public final int $variant;
    public final Function1 $onForgotEmailClick;
    public final String $songId;

    /**
     * The String comes before the callback here, while every handler receives $songId first and
     * the callback second.
     */
    public ScreenCallbackDispatcher(int variant, String str, Function1 function1) {
        this.$variant = variant;
        this.$onForgotEmailClick = function1;
        this.$songId = str;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                // Variants 0 to 5 are the per-account rows of the credit factor summary, one
                // factor section each, for example 5 for utilization.
                return CreditFactorSummaryScreenKt$AgeOfCreditByAccount$1.onAccountClick(this.$songId, this.$onForgotEmailClick);
            case 1:
                return CreditFactorSummaryScreenKt$AvailableCreditByAccount$1.onAccountClick(this.$songId, this.$onForgotEmailClick);
            case 2:
                return CreditFactorSummaryScreenKt$InquiriesByAccount$1.onAccountClick(this.$songId, this.$onForgotEmailClick);
            case 3:
                return CreditFactorSummaryScreenKt$NegativeMarksByAccount$1.onAccountClick(this.$songId, this.$onForgotEmailClick);
            case 4:
                return CreditFactorSummaryScreenKt$PaymentsByAccount$1.onAccountClick(this.$songId, this.$onForgotEmailClick);
            case 5:
                return CreditFactorSummaryScreenKt$UtilizationByAccount$1.onAccountClick(this.$songId, this.$onForgotEmailClick);
            case 6:
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1$1$2$1$3.onItemClick(this.$songId, this.$onForgotEmailClick);
            case 7:
                return DashboardScreenKt$CreditAlert$2$2$1.onAlertClick(this.$songId, this.$onForgotEmailClick);
            case 8:
                return DisputeCenterScreenKt$DisputeCenterScreenContent$1$1$1$1.onItemClick(this.$songId, this.$onForgotEmailClick);
            case 9:
                return LoanRequestsScreenKt$LoanRequestsScreenContent$2.onItemClick(this.$songId, this.$onForgotEmailClick);
            case 10:
                return PhoenixScreenKt$HeaderAndSubHeader$inlineContent$1.onLinkClick(this.$songId, this.$onForgotEmailClick);
            case 11:
                return PhoenixScreenKt$HeaderAndSubHeader$inlineContent$2.onLinkClick(this.$songId, this.$onForgotEmailClick);
            case 12:
                return SnapshotScreenKt$SnapshotContent$1$4.onItemClick(this.$songId, this.$onForgotEmailClick);
            case 13:
                // Variants 13 to 17 serve the edit account details screen and 18 and 19 the error
                // screen.
                return EditAccountDetailsScreenKt.onDetailClick(this.$songId, this.$onForgotEmailClick);
            case 14:
                return EditAccountDetailsScreenKt.onDropdownClick(this.$songId, this.$onForgotEmailClick);
            case 15:
                return EditAccountDetailsScreenKt.onInfoClick(this.$songId, this.$onForgotEmailClick);
            case 16:
                return EditAccountDetailsScreenKt.onLinkClick(this.$songId, this.$onForgotEmailClick);
            case 17:
                return EditAccountDetailsScreenKt.onOptionClick(this.$songId, this.$onForgotEmailClick);
            case 18:
                return ErrorScreenKt.onActionClick(this.$songId, this.$onForgotEmailClick);
            case 19:
                return ErrorScreenKt.onLinkClick(this.$songId, this.$onForgotEmailClick);
            case 20:
                // Variant 20 is the snapshot card handler; the default below is its link handler.
                return SnapshotScreenKt.onCardClick(this.$songId, this.$onForgotEmailClick);
            default:
                return SnapshotScreenKt.onLinkClick(this.$songId, this.$onForgotEmailClick);
        }
    }
}
