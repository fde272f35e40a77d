/*
 * Bundles a NavHostController, an option-selected callback and a changed value. On invoke() it
 * forwards them, with the Composer and the unboxed int, to one of three new-loan option helpers
 * picked by actionIndex. Index 0 goes to the sheet's screen content, 1 to the bottom sheet itself,
 * and any other value to the options component in GetNewLoanOptionsKt.
 */
package com.zaltetro.ui.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.zaltetro.ui.components.GetNewLoanOptionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavGetNewLoanComposable implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    public final NavHostController navController;
    public final Function1 onOptionSelected;
    public final int changed;

    /**
     * The index is the last parameter. The other three values are stored as given and passed on in
     * the same order in every branch.
     */
    public NavGetNewLoanComposable(NavHostController navController, Function1 onOptionSelected, int changed, int actionIndex) {
        this.actionIndex = actionIndex;
        this.navController = navController;
        this.onOptionSelected = onOptionSelected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        // Unboxed before the switch, so a null second argument throws for every index.
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            case 0:
                return GetNewLoanOptionBottomSheetKt.ScreenContent$lambda$3(this.navController, this.onOptionSelected, this.changed, composer, intValue);
            case 1:
                return GetNewLoanOptionBottomSheetKt.BottomSheetGetNewLoanOptions$lambda$0(this.navController, this.onOptionSelected, this.changed, composer, intValue);
            default:
                return GetNewLoanOptionsKt.GetNewLoanOptions$lambda$2(this.navController, this.onOptionSelected, this.changed, composer, intValue);
        }
    }
}
