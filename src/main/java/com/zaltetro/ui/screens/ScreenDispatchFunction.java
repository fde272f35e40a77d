/*
 * Dispatches a two-argument callback to one of seventeen screen handlers chosen by the stored
 * variant, covering report, dashboard, loan request, login, question form and biometric prompt
 * events. Both arguments arrive untyped and are cast to whatever the selected handler needs, so
 * callers must pass values that match the variant. Nothing else is captured, so instances differ
 * only by variant.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto;
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto;

import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class ScreenDispatchFunction implements Function2 {
    // Selects which screen callback this instance runs.
    public final int variant;

    /**
     * The variant is the only state; it is fixed here and read on each invoke.
     */
    public ScreenDispatchFunction(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A mismatch between variant and argument types surfaces here as a ClassCastException, not
        // at construction. For example, variant 1 expects a String and a SuggestedCardDto, while
        // variant 5 expects an Integer and a RecommendationResponseDto.
        switch (this.variant) {
            case 0:
                return CreditReportScreenKt.onReportLinkClicked((String) obj, (String) obj2);
            case 1:
                return DashboardScreenKt.onSuggestedCardClicked((String) obj, (SuggestedCardDto) obj2);
            case 2:
                return DashboardScreenKt.onDashboardLinkClicked((String) obj, (String) obj2);
            case 3:
                return DashboardScreenKt.onOfferLinkClicked((String) obj, (String) obj2);
            case 4:
                return DashboardScreenKt.onInsightLinkClicked((String) obj, (String) obj2);
            case 5:
                return DashboardScreenKt.recommendationKey((Integer) obj, (RecommendationResponseDto) obj2);
            case 6:
                return DashboardScreenKt.onRecommendationClicked((String) obj, (RecommendationDto) obj2);
            case 7:
                return DashboardScreenKt.onRecommendationDismissed((String) obj, (RecommendationDto) obj2);
            case 8:
                return LoanRequestsScreenKt.onLoanRequestClicked((String) obj, (LoanRequestDto) obj2);
            case 9:
                // Both arguments are unboxed Boolean objects here, so each must be a Boolean
                // instance.
                return LoginScreenKt.onBiometricResult((Boolean) obj, (Boolean) obj2);
            case 10:
                return PhoenixScreenKt.onTextAnswerChanged((String) obj, (String) obj2);
            case 11:
                return PhoenixScreenKt.onItemAnswerChanged((StepSetItem) obj, (String) obj2);
            case 12: {
                // The map arrives first but the handler takes the String first, so the two
                // arguments swap places on the way through.
                Map map = (Map) obj;
                return PhoenixScreenKt.onAnswersChanged((String) obj2, map);
            }
            case 13:
                return PhoenixScreenKt.onAddressPredictionChosen((AutoCompletePrediction) obj, (StepSetItem) obj2);
            case 14:
                return PhoenixScreenKt.onOptionAnswerChanged((StepSetItem) obj, (String) obj2);
            case 15:
                return PhoenixScreenKt.onSelectionAnswerChanged((StepSetItem) obj, (String) obj2);
            // Variant 16 and any other unmatched value, negatives included, reach the biometric
            // prompt result handler.
            default:
                return PromptEnableBiometricScreenKt.onBiometricPromptResult((String) obj, (Boolean) obj2);
        }
    }
}
