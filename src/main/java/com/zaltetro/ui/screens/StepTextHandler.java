/*
 * A one-argument callback that takes a String and passes it, after eight captured values, to
 * PhoenixScreenKt.onMonthYearSelected, returning that function's result.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepTextHandler implements Function1 {
    public final List items;
    public final Function0 onDismiss;
    public final int index;
    public final int count;
    public final Map map;
    public final StepSetItem stepSetItem;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;

    /**
     * Requires an ArrayList even though the field is typed List, because invoke casts items back
     * to ArrayList for onMonthYearSelected.
     */
    public StepTextHandler(ArrayList items, Function0 onDismiss, int index, int count, Map map, StepSetItem stepSetItem, MutableState stateA, MutableState stateB, MutableState stateC) {
        this.items = items;
        this.onDismiss = onDismiss;
        this.index = index;
        this.count = count;
        this.map = map;
        this.stepSetItem = stepSetItem;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
    }

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a String fails here with ClassCastException; null passes the
        // cast and reaches the target.
        String str = (String) p1;
        return PhoenixScreenKt.onMonthYearSelected((ArrayList) this.items, this.onDismiss, this.index, this.count, this.map, this.stepSetItem, this.stateA, this.stateB, this.stateC, str);
    }
}
