/*
 * Holds the arguments for one of four composable calls and replays them when Compose invokes it
 * with a Composer and an int. invoke() unboxes the second argument, then picks the target by
 * actionIndex. Indices 0 to 2 pass the flag, changed, a Function1 and defaults to bottom-sheet
 * helpers. Any other index passes a List and the same values to the credit history graph helper.
 * The three constructors differ only in the index they set and the argument type they accept.
 */
package com.zaltetro.ui.bottomsheet;

import androidx.compose.runtime.Composer;

import com.zaltetro.ui.components.CreditHistoryGraphKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomSheetComposableLambda implements Function2 {
    public final int changed;
    public final int defaults;
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    // Holds a Function1 callback, or a List for the credit history graph.
    public final Object argument;
    public final boolean flag;

    /**
     * Takes the index from the caller. The default branch of invoke() casts argument to List, so
     * only indices 0 to 2 match the Function1 stored here.
     */
    public BottomSheetComposableLambda(boolean flag, int changed, Function1 argument, int defaults, int actionIndex) {
        this.actionIndex = actionIndex;
        this.flag = flag;
        this.changed = changed;
        this.argument = argument;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        // The int is unboxed before the switch, so a null or non-Integer second argument fails
        // here for every index.
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            case 0:
                return DashboardOptionBottomSheetKt.rerenderContentScreen$lambda$1(this.flag, this.changed, (Function1) this.argument, this.defaults, composer, intValue);
            case 1:
                return DashboardOptionBottomSheetKt.rerenderMenuBottomSheet$lambda$0(this.flag, this.changed, (Function1) this.argument, this.defaults, composer, intValue);
            case 2:
                return EnableNotificationBottomSheetKt.invokeSheetContent$lambda$0(this.flag, this.changed, (Function1) this.argument, this.defaults, composer, intValue);
            default:
                return CreditHistoryGraphKt.updateCreditHistoryGraph$lambda$0((List) this.argument, this.flag, this.changed, this.defaults, composer, intValue);
        }
    }

    /**
     * Fixes the index at 2, so invoke() goes to the EnableNotificationBottomSheetKt sheet-content
     * helper.
     */
    public BottomSheetComposableLambda(int changed, int defaults, boolean flag, Function1 argument) {
        this.actionIndex = 2;
        this.flag = flag;
        this.argument = argument;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Fixes the index at 3, which falls to the default branch, where argument is cast back to
     * List.
     */
    public BottomSheetComposableLambda(List argument, boolean flag, int changed, int defaults) {
        this.actionIndex = 3;
        this.argument = argument;
        this.flag = flag;
        this.changed = changed;
        this.defaults = defaults;
    }
}
