/*
 * Routes a Composer and boxed int to one of thirty parameterless composables across the
 * components, dialog and screen files, each receiving the stored changed value first. Targets 0 to
 * 4 sit in the components package and 5 is the contact-us dialog. Targets 6 onward are screens,
 * with 24 to 29 in the accounts screens. Most targets are previews; indices 21, 28 and 29 reach
 * lambdas of non-preview composables. An instance's target is fixed by its final index.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.dialog.ContactUsDialogScreenKt;
import com.zaltetro.ui.screens.AppStartupScreenKt;
import com.zaltetro.ui.screens.CreditFactorSummaryScreenKt;
import com.zaltetro.ui.screens.CreditMonitoringAlertsScreenKt;
import com.zaltetro.ui.screens.CreditReportScreenKt;
import com.zaltetro.ui.screens.DashboardScreenKt;
import com.zaltetro.ui.screens.DisputeCenterScreenKt;
import com.zaltetro.ui.screens.EditAccountDetailsScreenKt;
import com.zaltetro.ui.screens.ErrorScreenKt;
import com.zaltetro.ui.screens.HomeScreenKt;
import com.zaltetro.ui.screens.LoanRequestsScreenKt;
import com.zaltetro.ui.screens.LoanScreenKt;
import com.zaltetro.ui.screens.LoginScreenKt;
import com.zaltetro.ui.screens.OffersScreenKt;
import com.zaltetro.ui.screens.PhoenixScreenKt;
import com.zaltetro.ui.screens.PromptEnableBiometricScreenKt;
import com.zaltetro.ui.screens.SnapshotScreenKt;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;
import com.zaltetro.ui.screens.accounts.AccountScreenKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableDispatcher implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    /**
     * Forwarded unchanged to the chosen helper; nothing here inspects it.
     */
    public final int changed;

    /**
     * Argument order is changed, then index, matching ComponentComposableLambda. Exchanging the
     * two ints would dispatch to a different screen without any error.
     */
    public ScreenComposableDispatcher(int changed, int actionIndex) {
        this.actionIndex = actionIndex;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        // Unboxed before the switch, so a null second argument throws NullPointerException for
        // every index.
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            // Cases 0 to 4 use unqualified names because those classes share this package.
            case 0:
                return SpringAppBarKt.SpringAppBarPreview_ComposeView$lambda$76(this.changed, composer, intValue);
            case 1:
                return SpringWebViewKt.SpringWebView_ComposeView$lambda$0(this.changed, composer, intValue);
            case 2:
                return TextInputKt.TextInput_Preview$lambda$1(this.changed, composer, intValue);
            case 3:
                return ToggleButtonKt.TwoStateToggleButton_Preview$lambda$1(this.changed, composer, intValue);
            case 4:
                return VerticalDataVizKt.VerticalDataViz_Preview$lambda$1(this.changed, composer, intValue);
            case 5:
                return ContactUsDialogScreenKt.ContactUsDialog_Preview$lambda$1(this.changed, composer, intValue);
            // From here on, the targets live in the screen packages imported above.
            case 6:
                return AppStartupScreenKt.AppStartupScreen_Preview$lambda$0(this.changed, composer, intValue);
            case 7:
                return CreditFactorSummaryScreenKt.CreditFactorSummary_DecreasingPreview$lambda$0(this.changed, composer, intValue);
            case 8:
                return CreditMonitoringAlertsScreenKt.CreditAlertsContent_Preview$lambda$1(this.changed, composer, intValue);
            // Indices 8 and 9 both go to CreditMonitoringAlertsScreenKt, and 11 and 12 to
            // DashboardScreenKt, each a different lambda.
            case 9:
                return CreditMonitoringAlertsScreenKt.BankruptcyItemPreview$lambda$1(this.changed, composer, intValue);
            case 10:
                return CreditReportScreenKt.CreditReport_ContentPreview$lambda$1(this.changed, composer, intValue);
            case 11:
                return DashboardScreenKt.CreditScoreFailedPlaceholder_Preview$lambda$1(this.changed, composer, intValue);
            case 12:
                return DashboardScreenKt.CreditScoreErrorContent_Preview$lambda$1(this.changed, composer, intValue);
            case 13:
                return DisputeCenterScreenKt.DisputesCenterPlaceholder_Preview$lambda$1(this.changed, composer, intValue);
            case 14:
                return EditAccountDetailsScreenKt.EditAccountDetail_Preview$lambda$1(this.changed, composer, intValue);
            case 15:
                return ErrorScreenKt.ErrorScreen_Preview$lambda$1(this.changed, composer, intValue);
            case 16:
                return HomeScreenKt.LeadSetScaffold_Preview$lambda$1(this.changed, composer, intValue);
            case 17:
                return LoanRequestsScreenKt.LoanRequestsEmptyScreen_Preview$lambda$1(this.changed, composer, intValue);
            case 18:
                return LoanScreenKt.LoanScreen_Preview$lambda$1(this.changed, composer, intValue);
            case 19:
                return LoginScreenKt.LoginTextField_Preview$lambda$1(this.changed, composer, intValue);
            case 20:
                return OffersScreenKt.OffersScreenPlaceholder_Preview$lambda$1(this.changed, composer, intValue);
            case 21:
                return PhoenixScreenKt.PhoenixSectionDivider$lambda$60(this.changed, composer, intValue);
            case 22:
                return PromptEnableBiometricScreenKt.PromptEnableBiometricPrintScreen_Preview$lambda$1(this.changed, composer, intValue);
            case 23:
                return SnapshotScreenKt.UnAuthenticatedScreen_Preview$lambda$1(this.changed, composer, intValue);
            // Indices 24 to 27 all target AccountDetailsScreenKt.
            case 24:
                return AccountDetailsScreenKt.AccountDetailsLayout_Panel_Preview$lambda$1(this.changed, composer, intValue);
            case 25:
                return AccountDetailsScreenKt.AccountDetailsMetadataRow_Preview$lambda$1(this.changed, composer, intValue);
            case 26:
                return AccountDetailsScreenKt.AccountDetailsDivider_Preview$lambda$1(this.changed, composer, intValue);
            case 27:
                return AccountDetailsScreenKt.AccountDetailsScreen_Preview$lambda$1(this.changed, composer, intValue);
            case 28:
                return AccountScreenKt.AccountsDisplay$lambda$17(this.changed, composer, intValue);
            // Index 29 and any value outside 0 to 28 fall through to the accounts screen content.
            // A bad index therefore renders that screen rather than throwing.
            default:
                return AccountScreenKt.AccountsScreenContent$lambda$4(this.changed, composer, intValue);
        }
    }
}
