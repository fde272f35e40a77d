/*
 * No-argument action that returns the result of one of thirty parameterless screen functions,
 * chosen by an int fixed at construction. The targets are spread over the credit-monitoring,
 * dashboard, credit-factor, credit-report, edit-account, home, login, offers and Phoenix screen
 * classes. Selectors 0 through 28 each map to one function, and every other value, including 29
 * and negatives, reaches previewPlaceholderAction. The object holds only the selector, so two
 * instances with the same selector call the same function.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function0;

public final class NoArgScreenAction implements Function0 {
    /**
     * Read on every invoke; values outside 0 to 28 fall through to the final return.
     */
    public final int selector;

    public NoArgScreenAction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Example: selector 9 returns creditScoreHistoryList(), selector 21 returns
        // LoginScreenKt.isAlwaysTrue(), and selector 30 falls through to
        // previewPlaceholderAction().
        switch (this.selector) {
            case 0: {
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2.createIntState();
            }
            case 1: {
                return CreditMonitoringAlertsScreenKt$CreditMonitoringAlertsScreenContent$1$1$2$1.createExpandState();
            }
            case 2: {
                return DashboardScreenKt$CreditFactorsCard$2$4.seeFullDetailsText();
            }
            case 3: {
                return DashboardScreenKt$CreditFactorsCard$2$4.createEmptyStringState();
            }
            case 4: {
                return CreditFactorSummaryScreenKt.showCreditFactorSummaryPreview();
            }
            case 5: {
                return CreditReportScreenKt.createClosedAccountsState();
            }
            case 6: {
                return DashboardScreenKt.previewEmptyState();
            }
            case 7: {
                return DashboardScreenKt.noOpUnitAction();
            }
            case 8: {
                return DashboardScreenKt.createRequiredFixedHeightState();
            }
            case 9: {
                return DashboardScreenKt.creditScoreHistoryList();
            }
            case 10: {
                return DashboardScreenKt.creditScoreSectionState();
            }
            case 11: {
                return DashboardScreenKt.dashboardContentState();
            }
            case 12: {
                return DashboardScreenKt.dashboardContentVisibleSet();
            }
            case 13: {
                return DashboardScreenKt.dashboardScreenDismissedState();
            }
            case 14: {
                return DashboardScreenKt.dashboardScreenLoadingState();
            }
            case 15: {
                return DashboardScreenKt.bulletedCreditFactorsText();
            }
            case 16: {
                return DashboardScreenKt.recommendationsExpandedState();
            }
            case 17: {
                return DashboardScreenKt.recommendationsVisibleSet();
            }
            case 18: {
                return EditAccountDetailsScreenKt.showEditAccountPreview();
            }
            case 19: {
                return EditAccountDetailsScreenKt.previewEditAccountDetailsLight();
            }
            case 20: {
                return HomeScreenKt.newEmptyStateString();
            }
            case 21: {
                return LoginScreenKt.isAlwaysTrue();
            }
            case 22: {
                return LoginScreenKt.createPasswordVisibilityState();
            }
            case 23: {
                return LoginScreenKt.noOpPreviewCallback();
            }
            case 24: {
                return LoginScreenKt.noOpPreviewCallbackTwo();
            }
            // The mapping follows the selector value, not the suffix in the name: 24 calls Two, 25
            // calls Five, 26 calls Three and 27 calls Four.
            case 25: {
                return LoginScreenKt.noOpPreviewCallbackFive();
            }
            case 26: {
                return LoginScreenKt.noOpPreviewCallbackThree();
            }
            case 27: {
                return LoginScreenKt.noOpPreviewCallbackFour();
            }
            case 28: {
                return OffersScreenKt.noOp();
            }
        }
        // Default target for any selector not matched above.
        return PhoenixScreenKt.previewPlaceholderAction();
    }
}
