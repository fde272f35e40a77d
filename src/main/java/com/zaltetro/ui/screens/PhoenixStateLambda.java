/*
 * A no-argument callback with three modes, each fixed by its constructor. Each mode passes six
 * captured values to one PhoenixScreenKt function: onMonthYearFieldChanged for mode 0,
 * delegateComboBoxEntry for mode 1 and delegateComboBoxSelection for mode 2. The Object slots
 * change meaning from mode to mode. callbackA is a Function2 in modes 0 and 1 but a Function0 in
 * mode 2, so invoke casts each slot according to mode.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhoenixStateLambda implements Function0 {
    public final int mode;
    public final Object stateMap;
    public final Object stateName;
    public final Object stateCallback;
    public final StepSetItem stepSetItem;
    public final Function callbackA;
    public final Object callbackB;

    /**
     * The three MutableState values go into stateMap, stateName and stateCallback in parameter
     * order. The slot names only fit their contents in mode 1.
     */
    public PhoenixStateLambda(Function2 callbackA, StepSetItem stepSetItem, Function2 callbackB, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.mode = 0;
        this.callbackA = callbackA;
        this.stepSetItem = stepSetItem;
        this.callbackB = callbackB;
        this.stateMap = firstState;
        this.stateName = secondState;
        this.stateCallback = thirdState;
    }

    public PhoenixStateLambda(SnapshotStateMap stateMap, String stateName, Function0 stateCallback, StepSetItem stepSetItem, Function2 callbackA, Function2 callbackB) {
        this.mode = 1;
        this.stateMap = stateMap;
        this.stateName = stateName;
        this.stateCallback = stateCallback;
        this.stepSetItem = stepSetItem;
        this.callbackA = callbackA;
        this.callbackB = callbackB;
    }

    /**
     * Mode 2 shifts the slots: callbackB holds the values map, stateMap the key, stateName the
     * selection map and stateCallback the value String.
     */
    public PhoenixStateLambda(Function0 callbackA, SnapshotStateMap valuesMap, String key, SnapshotStateMap selectionMap, String value, StepSetItem stepSetItem) {
        this.mode = 2;
        this.callbackA = callbackA;
        this.callbackB = valuesMap;
        this.stateMap = key;
        this.stateName = selectionMap;
        this.stateCallback = value;
        this.stepSetItem = stepSetItem;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return PhoenixScreenKt.onMonthYearFieldChanged((Function2) this.callbackA, this.stepSetItem, (Function2) this.callbackB, (MutableState) this.stateMap, (MutableState) this.stateName, (MutableState) this.stateCallback);
            case 1:
                return PhoenixScreenKt.delegateComboBoxEntry((SnapshotStateMap) this.stateMap, (String) this.stateName, (Function0) this.stateCallback, this.stepSetItem, (Function2) this.callbackA, (Function2) this.callbackB);
            // Any mode other than 0 or 1 ends up here, so these casts succeed only with the third
            // constructor's slot layout.
            default:
                return PhoenixScreenKt.delegateComboBoxSelection((Function0) this.callbackA, (SnapshotStateMap) this.callbackB, (String) this.stateMap, (SnapshotStateMap) this.stateName, (String) this.stateCallback, this.stepSetItem);
        }
    }
}
