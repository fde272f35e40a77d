/*
 * Turns a single incoming value (a text edit, a lazy list scope, a slider position or a checkbox
 * state) into a call on screen state held in three generic fields. Each of the three constructors
 * fills target, first and second in its own order, and two of them fix the variant; invoke then
 * casts the fields back according to the variant.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateFieldHandler implements Function1 {
    // Selects which handler this instance runs; the other fields hold its arguments.
    public final int variant;
    public final Object target;
    public final Object second;
    public final Object first;

    /**
     * Always variant 0: target and first are MutableStates and second is the change callback,
     * matching the text field branch.
     */
    public StateFieldHandler(MutableState mutableState, Function1 function1, MutableState mutableState2) {
        this.variant = 0;
        this.target = mutableState;
        this.second = function1;
        this.first = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Checks run 0, then 1, then anything other than 2, so only 2 reaches the checkbox branch,
        // and 3 or higher, or any negative value, goes to the slider.
        int i = this.variant;
        if (i == 0) {
            return EditAccountDetailsScreenKt$EditMortgageAccountDetails$3.onFieldValueChanged((MutableState) this.target, (Function1) this.second, (MutableState) this.first, (TextFieldValue) obj);
        }
        if (i == 1) {
            return LoanScreenKt$TestFormIdsDialog$2.formIdItems((List) this.first, (MutableState) this.target, (Function0) this.second, (LazyListScope) obj);
        }
        if (i != 2) {
            // The incoming value is unboxed as a Float, so a slider passing 0.5f reaches the
            // handler as 0.5; anything else throws ClassCastException.
            return PhoenixScreenKt.onSliderChanged((SnapshotStateMap) this.target, (String) this.first, (Map) this.second, ((Float) obj).floatValue());
        }
        return PhoenixScreenKt.onCheckboxChanged((SnapshotStateMap) this.target, (String) this.first, (SnapshotStateMap) this.second, ((Boolean) obj).booleanValue());
    }

    /**
     * The caller chooses the variant. With 2 the map is later cast to SnapshotStateMap and the
     * value to Boolean; with other values above 1 it is used as a plain Map and the value as a
     * Float.
     */
    public StateFieldHandler(SnapshotStateMap snapshotStateMap, String str, Map map, int i) {
        this.variant = i;
        this.target = snapshotStateMap;
        this.first = str;
        this.second = map;
    }

    /**
     * Always variant 1: the list, state and callback feed the form id list builder once Compose
     * passes a LazyListScope.
     */
    public StateFieldHandler(List list, MutableState mutableState, Function0 function0) {
        this.variant = 1;
        this.first = list;
        this.target = mutableState;
        this.second = function0;
    }
}
