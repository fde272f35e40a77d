/*
 * Holds the full argument set of either the credit report content or the loan screen content
 * composable, and calls it later as a function of a Compose Composer and an Integer. The first
 * constructor sets variant 0 for CreditReportScreenContent and the second sets variant 1 for
 * LoanScreenContent. The untyped slots first, second, third and extraFunction carry different
 * types per variant and are cast back on each call.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenBuilderLambda implements Function2 {
    // Selects which call invoke() forwards to.
    public final int variant;
    public final int changed;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Both lists are passed through unchanged, in third and fourth position, for either variant.
     */
    public final SnapshotStateList firstList;
    public final SnapshotStateList secondList;
    public final Function1 callback;
    /**
     * Declared as kotlin.Function so it can hold the Function2 of variant 0 and the Function1 of
     * variant 1.
     */
    public final Function extraFunction;

    public ScreenBuilderLambda(MutableState mutableState, MutableState mutableState2, SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, MutableState mutableState3, Function1 function1, Function2 function2, int i) {
        this.variant = 0;
        this.first = mutableState;
        this.second = mutableState2;
        this.firstList = snapshotStateList;
        this.secondList = snapshotStateList2;
        this.third = mutableState3;
        this.callback = function1;
        this.extraFunction = function2;
        this.changed = i;
    }

    public ScreenBuilderLambda(SpringViewModel springViewModel, NavHostController navHostController, SnapshotStateList snapshotStateList, SnapshotStateList snapshotStateList2, Function1 function1, Function1 function12, Function1 function13, int i) {
        this.variant = 1;
        this.first = springViewModel;
        this.second = navHostController;
        this.firstList = snapshotStateList;
        this.secondList = snapshotStateList2;
        this.callback = function1;
        // In variant 1 the second Function1 is kept in third rather than beside the other
        // callbacks, and invoke() reads it back from there as the sixth argument.
        this.third = function12;
        this.extraFunction = function13;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                Composer composer2 = composer;
                Function1 function1 = this.callback;
                // ORs 1 into the stored changed value before updateChangedFlags, so 8 becomes 9
                // while 9 stays 9.
                CreditReportScreenKtKt.CreditReportScreenContent((MutableState) this.first, (MutableState) this.second, this.firstList, this.secondList, (MutableState) this.third, function1, (Function2) this.extraFunction, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = composer;
                Function function12 = this.extraFunction;
                LoanScreenKt.LoanScreenContent((SpringViewModel) this.first, (NavHostController) this.second, this.firstList, this.secondList, this.callback, (Function1) this.third, (Function1) function12, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
