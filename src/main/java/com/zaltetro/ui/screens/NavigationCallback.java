/*
 * Gives many screens a one-argument callback whose only state is the selector. invoke casts the
 * argument to the type the chosen function expects, calls it and returns its result. Cases 0 to 4
 * receive a PopUpToBuilder from the startup, dashboard, loan request and login navigation code.
 * The rest hand a String or a DTO to helpers on the credit factor, credit monitoring, credit
 * report, dashboard, dispute and edit-account screens.
 */
package com.zaltetro.ui.screens;

import androidx.navigation.PopUpToBuilder;

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function1;

/**
 * Single-argument callback that forwards to the screen function chosen by {@code selectPage}.
 */
public final class NavigationCallback implements Function1 {

    /**
     * Cases 0 to 4 take a PopUpToBuilder, 23 and 25 take a RecommendationDto, and 26 takes a
     * SuggestedCardDto. Every other case, default included, takes a String.
     */
    public final int selectPage;

    /**
     * No other field exists, so two instances built with the same selector behave identically.
     */
    public NavigationCallback(int i10) {
        this.selectPage = i10;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object previewStringHandler;
        // The cast happens before the call, so passing a String to case 23 throws
        // ClassCastException before previewRecommendationCard runs. A null argument passes any
        // cast and reaches the callee as null.
        switch (this.selectPage) {
            case 0:
                previewStringHandler = AppStartupScreenKt$AppStartup$2$1.loginPopUpInclusive((PopUpToBuilder) obj);
                break;
            case 1:
                previewStringHandler = AppStartupScreenKt$AppStartup$2$1.snapshotPopUpInclusive((PopUpToBuilder) obj);
                break;
            case 2:
                previewStringHandler = DashboardScreenKt$DashboardScreen$3.configurePopUpToSaveState((PopUpToBuilder) obj);
                break;
            case 3:
                previewStringHandler = LoanRequestsScreenKt$LoanRequestsScreen$2.configurePopUpToSaveState((PopUpToBuilder) obj);
                break;
            case 4:
                previewStringHandler = LoginScreenKt$LoginScreen$6$1.configurePopUpTo((PopUpToBuilder) obj);
                break;
            case 5:
                previewStringHandler = CreditFactorSummaryScreenKt.showSummaryPreviewText((String) obj);
                break;
            case 6:
                previewStringHandler = CreditFactorSummaryScreenKt.previewStringHandler((String) obj);
                break;
            case 7:
                previewStringHandler = CreditFactorSummaryScreenKt.previewAction((String) obj);
                break;
            case 8:
                previewStringHandler = CreditFactorSummaryScreenKt.runPreviewWithText((String) obj);
                break;
            case 9:
                previewStringHandler = CreditMonitoringAlertsScreenKt.previewOnTextClick((String) obj);
                break;
            case 10:
                previewStringHandler = CreditMonitoringAlertsScreenKt.previewIgnoreText((String) obj);
                break;
            case 11:
                previewStringHandler = CreditMonitoringAlertsScreenKt.previewOnTextChange((String) obj);
                break;
            case 12:
                previewStringHandler = CreditReportScreenKt.invokePreviewSelection((String) obj);
                break;
            case 13:
                previewStringHandler = DashboardScreenKt.handlePreviewTextAction((String) obj);
                break;
            case 14:
                previewStringHandler = DashboardScreenKt.previewStringCallback((String) obj);
                break;
            case 15:
                previewStringHandler = DashboardScreenKt.onPreviewTextChanged((String) obj);
                break;
            case 16:
                previewStringHandler = DashboardScreenKt.previewHeading((String) obj);
                break;
            case 17:
                previewStringHandler = DashboardScreenKt.previewLabel((String) obj);
                break;
            case 18:
                previewStringHandler = DashboardScreenKt.previewSubtitle((String) obj);
                break;
            case 19:
                previewStringHandler = DashboardScreenKt.handlePreviewTextEntry((String) obj);
                break;
            case 20:
                previewStringHandler = DashboardScreenKt.handlePreviewInputChange((String) obj);
                break;
            case 21:
                previewStringHandler = DashboardScreenKt.previewTitle((String) obj);
                break;
            case 22:
                previewStringHandler = DashboardScreenKt.onPreviewTextSubmitted((String) obj);
                break;
            case 23:
                previewStringHandler = DashboardScreenKt.previewRecommendationCard((RecommendationDto) obj);
                break;
            case 24:
                previewStringHandler = DashboardScreenKt.handlePreviewLabelClick((String) obj);
                break;
            case 25:
                previewStringHandler = DashboardScreenKt.handlePreviewRecommendation((RecommendationDto) obj);
                break;
            case 26:
                previewStringHandler = DashboardScreenKt.onSuggestedCardSelected((SuggestedCardDto) obj);
                break;
            case 27:
                previewStringHandler = DisputeCenterScreenKt.ignoreText((String) obj);
                break;
            case 28:
                previewStringHandler = EditAccountDetailsScreenKt.onPreviewAccountSelected((String) obj);
                break;
            default:
                // 29 and any value outside 0 to 28, negatives included, end up here.
                previewStringHandler = EditAccountDetailsScreenKt.onPreviewSelection((String) obj);
                break;
        }
        // Each branch assigns exactly once, so the value returned is the chosen function's own
        // result.
        return previewStringHandler;
    }

}
