/*
 * Stores up to five references and two flag ints and, when invoked with a Composer and an int,
 * passes them to one of three static functions chosen by caseIndex. Each constructor fixes the
 * case: the String-based one sets 0, the MutableState one sets 1 and the NavHostController one
 * sets 2. Each branch casts the slots back to the types its constructor stored, so the constructor
 * used and the branch that runs must stay paired.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavHostController;

import com.zaltetro.ui.screens.accounts.AccountScreenKt;
import com.zaltetro.ui.screens.creditcard.CreditCardScreenKt;
import com.zaltetro.viewmodels.CreditCardViewModel;
import com.zaltetro.viewmodels.HomeScreenViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// The slot fields hold different types depending on caseIndex.
public final class ScreenComposable implements Function2 {
    public final int caseIndex;
    public final int changedFlags;
    public final int changedFlags2;
    public final Object slotA;
    public final Object slotB;
    public final Object slotC;
    public final Object slotD;
    public final Object slotE;

    /**
     * Slot order is not argument order here: the callback goes to slotC and the Boolean to slotE,
     * while the two later strings fill slotB and slotD.
     */
    public ScreenComposable(String str, Function1 function1, Boolean bool, String str2, String str3, int i, int i2) {
        this.caseIndex = 0;
        this.slotA = str;
        this.slotC = function1;
        this.slotE = bool;
        this.slotB = str2;
        this.slotD = str3;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // Reading slotA, slotC, slotE, slotB, slotD restores the constructor's parameter
                // order.
                return TextInputKt.recomposeSimpleTextInput((String) this.slotA, (Function1) this.slotC, (Boolean) this.slotE, (String) this.slotB, (String) this.slotD, this.changedFlags, this.changedFlags2, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return AccountScreenKt.recomposeAccountScreenContent((MutableState) this.slotA, (SnapshotStateList) this.slotB, (Function1) this.slotC, (Function1) this.slotD, (Function1) this.slotE, this.changedFlags, this.changedFlags2, composer2, intValue2);
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // slotD is read before slotC because the SpringViewModel was stored in slotD and
                // the CreditCardViewModel in slotC; swapping them would throw ClassCastException.
                return CreditCardScreenKt.recomposeCreditCardScreen((NavHostController) this.slotA, (NavHostController) this.slotB, (SpringViewModel) this.slotD, (CreditCardViewModel) this.slotC, (HomeScreenViewModel) this.slotE, this.changedFlags, this.changedFlags2, composer3, intValue3);
        }
    }

    public ScreenComposable(NavHostController navHostController, NavHostController navHostController2, SpringViewModel springViewModel, CreditCardViewModel creditCardViewModel, HomeScreenViewModel homeScreenViewModel, int i, int i2) {
        this.caseIndex = 2;
        this.slotA = navHostController;
        this.slotB = navHostController2;
        this.slotD = springViewModel;
        this.slotC = creditCardViewModel;
        this.slotE = homeScreenViewModel;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    /**
     * Here the five references fill slotA to slotE in parameter order.
     */
    public ScreenComposable(MutableState mutableState, SnapshotStateList snapshotStateList, Function1 function1, Function1 function12, Function1 function13, int i, int i2) {
        this.caseIndex = 1;
        this.slotA = mutableState;
        this.slotB = snapshotStateList;
        this.slotC = function1;
        this.slotD = function12;
        this.slotE = function13;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }
}
