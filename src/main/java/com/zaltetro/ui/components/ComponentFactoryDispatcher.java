/*
 * Serves as one shared no-argument function whose result comes from one of thirty static
 * no-argument methods, with the choice fixed by the kind given to the constructor. invoke switches
 * on kind and returns whatever the selected method returns, adding no state of its own, so two
 * instances with the same kind behave the same. Kinds 0 through 28 each select one method, and
 * every other value selects the last one.
 */
package com.zaltetro.ui.components;

import kotlin.jvm.functions.Function0;

public final class ComponentFactoryDispatcher implements Function0 {
    // Selects which call invoke() makes
    public final int kind;

    /**
     * No range check happens here. An out-of-range kind is accepted and only shows its effect when
     * invoke runs.
     */
    public ComponentFactoryDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Each case returns directly, so there is no fall-through from one kind to the next.
        switch (this.kind) {
            case 0:
                return BestOffersLayoutKt.defaultOffersValue();
            case 1:
                return BottomSheet.BottomSheet$lambda$2();
            case 2:
                return ButtonsKt.ButtonComposable6$lambda$24();
            case 3:
                return ButtonsKt.ButtonComposable10$lambda$23();
            case 4:
                return ButtonsKt.ButtonComposable10$lambda$32();
            case 5:
                return ButtonsKt.ButtonComposable5$lambda$23();
            case 6:
                return ButtonsKt.ButtonComposable1$lambda$32();
            case 7:
                return ButtonsKt.ButtonComposable4$lambda$23();
            case 8:
                return ButtonsKt.ButtonComposable6$lambda$23();
            case 9:
                return ButtonsKt.ButtonComposable8$lambda$21();
            case 10:
                return ButtonsKt.ButtonComposable6$lambda$32();
            case 11:
                return ButtonsKt.ButtonComposable3$lambda$20();
            case 12:
                return ButtonsKt.ButtonComposable5$lambda$32();
            case 13:
                return ButtonsKt.ButtonComposable5$lambda$24();
            case 14:
                return ButtonsKt.ButtonComposable2$lambda$21();
            case 15:
                return ButtonsKt.ButtonComposable3$lambda$22();
            case 16:
                return ButtonsKt.ButtonComposable7$lambda$21();
            // Kinds 17 to 23 all go to CreditScoreProgressVisualKt. Renumbering a case changes
            // which method every existing instance with that kind calls.
            case 17:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$13();
            case 18:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$30();
            case 19:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$17();
            case 20:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$7();
            case 21:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$23();
            case 22:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$16();
            case 23:
                return CreditScoreProgressVisualKt.CreditScoreProgressVisual$lambda$32();
            case 24:
                return CustomDatePickerKt.CustomDatePicker$lambda$10();
            case 25:
                return DialogKt.Dialog$lambda$18();
            case 26:
                return LoanRequestsComponentKt.LoanRequestsComponent$lambda$3();
            case 27:
                return RecommendationLayoutKt.InfoMessage$lambda$22();
            case 28:
                return SpringAppBarKt.defaultAppBarValue();
            // Catches every kind outside 0 to 28, including negatives: kind 29, kind 100 and kind
            // -1 all call SpringAppBarKt.defaultAppBarActionValue.
            default:
                return SpringAppBarKt.defaultAppBarActionValue();
        }
    }
}
