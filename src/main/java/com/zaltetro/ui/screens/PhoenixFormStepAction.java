/*
 * Packs the eighteen values the Phoenix address question needs into one no-argument callback.
 * invoke forwards them to phxAddressQuestionBody in the exact order the constructor received them
 * and returns that call's result. The state maps and mutable states are kept by reference, so the
 * callee works on whatever they hold when the callback runs, not when it was built.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Runs the Phoenix address question action with the captured step items and state.
 */
public final class PhoenixFormStepAction implements Function0 {
    public final SnapshotStateMap answerMapA;
    public final StepSetItem stepOne;
    public final StepSetItem stepTwo;
    public final StepSetItem stepThree;
    public final SnapshotStateMap fieldMapA;
    public final SnapshotStateMap fieldMapB;
    public final MutableState stateA;
    public final SnapshotStateMap mapC;
    public final Function2 onUpdate;
    public final SnapshotStateMap mapD;
    public final SnapshotStateMap mapE;
    public final MutableState stateB;
    public final SnapshotStateMap mapF;
    public final SnapshotStateMap mapG;
    public final SnapshotStateMap mapH;
    public final MutableState stateC;
    public final SnapshotStateMap mapI;
    public final Function2 onComplete;

    /**
     * Parameter order is the contract. Several neighbours share a type: three StepSetItems, ten
     * SnapshotStateMaps, three MutableStates and two Function2s. Swapping two of them at a call
     * site still compiles but feeds the wrong value to phxAddressQuestionBody.
     */
    public PhoenixFormStepAction(SnapshotStateMap snapshotStateMap, StepSetItem stepSetItem, StepSetItem stepSetItem2, StepSetItem stepSetItem3, SnapshotStateMap snapshotStateMap2, SnapshotStateMap snapshotStateMap3, MutableState mutableState, SnapshotStateMap snapshotStateMap4, Function2 function2, SnapshotStateMap snapshotStateMap5, SnapshotStateMap snapshotStateMap6, MutableState mutableState2, SnapshotStateMap snapshotStateMap7, SnapshotStateMap snapshotStateMap8, SnapshotStateMap snapshotStateMap9, MutableState mutableState3, SnapshotStateMap snapshotStateMap10, Function2 function22) {
        this.answerMapA = snapshotStateMap;
        this.stepOne = stepSetItem;
        this.stepTwo = stepSetItem2;
        this.stepThree = stepSetItem3;
        this.fieldMapA = snapshotStateMap2;
        this.fieldMapB = snapshotStateMap3;
        this.stateA = mutableState;
        this.mapC = snapshotStateMap4;
        this.onUpdate = function2;
        this.mapD = snapshotStateMap5;
        this.mapE = snapshotStateMap6;
        this.stateB = mutableState2;
        this.mapF = snapshotStateMap7;
        this.mapG = snapshotStateMap8;
        this.mapH = snapshotStateMap9;
        this.stateC = mutableState3;
        this.mapI = snapshotStateMap10;
        this.onComplete = function22;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // No argument is checked here; a null stored by the constructor goes straight to the
        // callee.
        return PhoenixScreenKt.phxAddressQuestionBody(this.answerMapA, this.stepOne, this.stepTwo, this.stepThree, this.fieldMapA, this.fieldMapB, this.stateA, this.mapC, this.onUpdate, this.mapD, this.mapE, this.stateB, this.mapF, this.mapG, this.mapH, this.stateC, this.mapI, this.onComplete);
    }
}
