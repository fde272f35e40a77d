/*
 * Stores a single changed value and an index. When Compose calls it with a Composer and a boxed
 * int, it forwards all three to one of thirty no-argument composable helpers spread across the
 * bottom-sheet and component files. Most targets carry Preview in their names; the rest include
 * the contact-hours contents and a loader. The index is final, so one instance always re-renders
 * the same composable.
 */
package com.zaltetro.ui.bottomsheet;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.components.AnimatedLivingLineKt;
import com.zaltetro.ui.components.BestOffersLayoutKt;
import com.zaltetro.ui.components.ButtonsKt;
import com.zaltetro.ui.components.ContactUsHoursKt;
import com.zaltetro.ui.components.CreditCardLayoutKt;
import com.zaltetro.ui.components.CreditHistoryGraphKt;
import com.zaltetro.ui.components.CreditScoreProgressVisualKt;
import com.zaltetro.ui.components.CustomDatePickerKt;
import com.zaltetro.ui.components.DialogKt;
import com.zaltetro.ui.components.DonutChartKt;
import com.zaltetro.ui.components.GetNewLoanOptionsKt;
import com.zaltetro.ui.components.LoaderKt;
import com.zaltetro.ui.components.LoanRequestsComponentKt;
import com.zaltetro.ui.components.PrequalifiedOfferLayoutKt;
import com.zaltetro.ui.components.ProgressBarKt;
import com.zaltetro.ui.components.PropertyValueGraphKt;
import com.zaltetro.ui.components.RadioGroupKt;
import com.zaltetro.ui.components.RecommendationLayoutKt;
import com.zaltetro.ui.components.ShimmerKt;
import com.zaltetro.ui.components.SpringAppBackgroundKt;

import kotlin.jvm.functions.Function2;

/**
 * Implements Function2 so an instance can stand wherever a Composer-and-int callback is expected.
 * Both arguments arrive as Object and are cast inside invoke().
 */
public final class ComponentComposableLambda implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    /**
     * Passed unchanged as the first argument to whichever helper is chosen; this class never reads
     * or alters its bits.
     */
    public final int changed;

    /**
     * The changed value comes first and the index second, the reverse of the field order. Swapping
     * them at a call site would silently select a different composable.
     */
    public ComponentComposableLambda(int changed, int actionIndex) {
        this.actionIndex = actionIndex;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        // Unboxing happens before dispatch, so a null second argument throws NullPointerException
        // whatever the index.
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            // Indices 0 to 3 reach the bottom-sheet preview helpers in this package. Index 4
            // onward reaches helpers in the components package.
            case 0:
                return DashboardOptionBottomSheetKt.recomposeOptionsPreview(this.changed, composer, intValue);
            case 1:
                return DashboardOptionBottomSheetKt.recomposeSheetPreview(this.changed, composer, intValue);
            case 2:
                return EnableNotificationBottomSheetKt.recomposePreview(this.changed, composer, intValue);
            case 3:
                return GetNewLoanOptionBottomSheetKt.recomposePreview(this.changed, composer, intValue);
            case 4:
                return AnimatedLivingLineKt.RenderPreview$lambda$1(this.changed, composer, intValue);
            case 5:
                return BestOffersLayoutKt.BestOffersPanelPreview2$lambda$1(this.changed, composer, intValue);
            case 6:
                return ButtonsKt.Buttons_Preview$lambda$1(this.changed, composer, intValue);
            case 7:
                return ContactUsHoursKt.AlertContactUsHoursContent$lambda$3(this.changed, composer, intValue);
            case 8:
                return ContactUsHoursKt.ContactUsHoursContent$lambda$2(this.changed, composer, intValue);
            case 9:
                return CreditCardLayoutKt.CreditCardItemPreview$lambda$1(this.changed, composer, intValue);
            case 10:
                return CreditHistoryGraphKt.CreditHistoryGraph_Preview$lambda$1(this.changed, composer, intValue);
            case 11:
                return CreditScoreProgressVisualKt.CreditScoreInput_Preview$lambda$1(this.changed, composer, intValue);
            case 12:
                return CustomDatePickerKt.DatePickerFieldPreview$lambda$1(this.changed, composer, intValue);
            case 13:
                return DialogKt.GetHelpDialog_Preview$lambda$1(this.changed, composer, intValue);
            case 14:
                return DonutChartKt.JaggedDonutChart_Preview$lambda$1(this.changed, composer, intValue);
            case 15:
                return GetNewLoanOptionsKt.GetNewLoanOptions_Preview$lambda$1(this.changed, composer, intValue);
            // Indices 16 to 20 all target LoaderKt, each a separate lambda within that file.
            case 16:
                return LoaderKt.ApplicationSavingLoader_Preview$lambda$14(this.changed, composer, intValue);
            case 17:
                return LoaderKt.Loader_Preview$lambda$31(this.changed, composer, intValue);
            case 18:
                return LoaderKt.Loader$lambda$30(this.changed, composer, intValue);
            case 19:
                return LoaderKt.CircularLoader_Preview$lambda$13(this.changed, composer, intValue);
            case 20:
                return LoaderKt.CreditScoreProgressLoader_Preview$lambda$32(this.changed, composer, intValue);
            case 21:
                return LoanRequestsComponentKt.RequestAmountGauge_Preview$lambda$1(this.changed, composer, intValue);
            case 22:
                return PrequalifiedOfferLayoutKt.PreQualifiedOfferItemPreview$lambda$2(this.changed, composer, intValue);
            case 23:
                return ProgressBarKt.ProgressBar_Preview$lambda$1(this.changed, composer, intValue);
            case 24:
                return PropertyValueGraphKt.PropertyValueGraphPreview$lambda$1(this.changed, composer, intValue);
            case 25:
                return RadioGroupKt.YesNoRadioButton_Preview$lambda$1(this.changed, composer, intValue);
            case 26:
                return RecommendationLayoutKt.RecommendationItemPreview$lambda$1(this.changed, composer, intValue);
            case 27:
                return ShimmerKt.ShimmerPreview$lambda$1(this.changed, composer, intValue);
            case 28:
                return SpringAppBackgroundKt.DottedBackgroundPreview_ComposeView$lambda$3(this.changed, composer, intValue);
            // Index 29 and every value below 0 or above 28 end here. An out-of-range index
            // therefore renders this background preview instead of failing.
            default:
                return SpringAppBackgroundKt.DottedBackgroundComposable_Preview$lambda$0(this.changed, composer, intValue);
        }
    }
}
