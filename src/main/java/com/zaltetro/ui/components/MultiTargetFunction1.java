/*
 * Routes a single argument to one of thirty lambda bodies chosen by classId, and captures no
 * state, so one instance for a given classId can serve every caller of that body. invoke casts p1
 * to the type the chosen target expects, such as GraphicsLayerScope, TextFieldValue, Integer,
 * String, Boolean, RecommendationDto, ScoreHistory, SnackbarState or WebView, and returns whatever
 * that target returns.
 */
package com.zaltetro.ui.components;

import android.webkit.WebView;

import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.repositories.dto.recommendation.RecommendationDto;
import com.zaltetro.repositories.dto.scoreHistory.ScoreHistory;

import kotlin.jvm.functions.Function1;

public final class MultiTargetFunction1 implements Function1 {
    // Selects which lambda body this shared class forwards to.
    public final int classId;

    /**
     * classId is not checked, so the caller must pass the value that matches the argument it will
     * supply; classId 10 expects a String and 11 a ScoreHistory, and a mismatch makes the cast in
     * invoke throw ClassCastException.
     */
    public MultiTargetFunction1(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        switch (this.classId) {
            case 0:
                // Cases 0 and 1 apply a fixed rotation block to a graphics layer and use no input
                // other than the scope.
                return FlippableCardKt$FlippableCard$2.applyBackRotation((GraphicsLayerScope) p1);
            case 1:
                return RecommendationLayoutKt$FlipCard$5.applyRotationY180((GraphicsLayerScope) p1);
            case 2:
                // Cases 2 to 4 each transform a TextFieldValue for one of the spinner text fields.
                return TextInputKt$BankNamesSpinnerTextField$2.textInputWithSpinner$lambda$14((TextFieldValue) p1);
            case 3:
                return TextInputKt$CreditCardNamesSpinnerTextField$3.textInputWithSpinner$lambda$17((TextFieldValue) p1);
            case 4:
                return TextInputKt$GenericSpinnerTextField$4.processTextValue((TextFieldValue) p1);
            case 5:
                // Cases 5 to 7 serve the animated counter: two take an Integer and one takes an
                // AnimatedContentTransitionScope.
                return AnimatedCounterKt.AnimatedCounter$lambda$28$lambda$27$lambda$25$lambda$22((Integer) p1);
            case 6:
                return AnimatedCounterKt.AnimatedCounter$lambda$28$lambda$27$lambda$25$lambda$23((Integer) p1);
            case 7:
                return AnimatedCounterKt.AnimatedCounter$lambda$28$lambda$27$lambda$26((AnimatedContentTransitionScope) p1);
            case 8:
                return BestOffersLayoutKt.BestOffersRecompose$lambda$16$lambda$13$lambda$11((RecommendationDto) p1);
            case 9:
                return BestOffersLayoutKt.BestOffersRecompose$lambda$16$lambda$13$lambda$12((RecommendationDto) p1);
            case 10:
                return CreditCardLayoutKt.createCreditCardLayoutContent$lambda$35((String) p1);
            case 11:
                return CreditHistoryGraphKt.CreditHistoryRecompose$lambda$29$lambda$28((ScoreHistory) p1);
            case 12:
                return CreditHistoryGraphKt.CreditHistoryRecompose$lambda$35$lambda$34((ScoreHistory) p1);
            case 13:
                return DialogKt.ExitPreview$lambda$6((String) p1);
            case 14:
                return DialogKt.ExitPreview$lambda$7((String) p1);
            case 15:
                return GetNewLoanOptionsKt.GetNewLoanOptions$lambda$2((String) p1);
            case 16:
                return RadioGroupKt.PreviewRadioGroup$lambda$6((Boolean) p1);
            case 17:
                return RecommendationLayoutKt.ConstraintLayout$lambda$13((Integer) p1);
            case 18:
                return RecommendationLayoutKt.RecommendationsContainer$lambda$27$lambda$16$lambda$15((RecommendationDto) p1);
            case 19:
                return RecommendationLayoutKt.RecommendationsContainer$lambda$27$lambda$16$lambda$15$lambda$14((RecommendationDto) p1);
            case 20:
                return SnackbarKt.SnackbarPreview$lambda$6((SnackbarState) p1);
            case 21:
                return SpringWebViewKt.WebViewRecompose$lambda$6$lambda$5$lambda$4((String) p1);
            case 22:
                return SpringWebViewKt.WebViewRecompose$lambda$6$lambda$5((WebView) p1);
            case 23:
                return TextInputKt.BasicTextInput$lambda$6((String) p1);
            case 24:
                return TextInputKt.DateOfBirthInputFields$lambda$41((TextFieldValue) p1);
            case 25:
                return TextInputKt.DateOfBirthInputFields$lambda$45$lambda$44((TextFieldValue) p1);
            case 26:
                return TextInputKt.DateOfBirthInputFields$lambda$46((Boolean) p1);
            case 27:
                return TextInputKt.DateOfBirthInputFields$lambda$47((TextFieldValue) p1);
            case 28:
                return TextInputKt.DateOfBirthInputFields$lambda$50$lambda$49((TextFieldValue) p1);
            // Every classId of 29 or more, and any negative one, lands here and casts p1 to
            // Boolean.
            default:
                return TextInputKt.DateOfBirthInputFields$lambda$51((Boolean) p1);
        }
    }
}
