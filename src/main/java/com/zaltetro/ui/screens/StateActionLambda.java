/*
 * Runs one of seven login, account-editing or form-step actions over up to four captured values
 * and a handler. All five value fields are declared as Object, so each constructor decides what
 * type lands in which slot, and each case of invoke casts the slots back before calling its
 * helper. Three constructors fix the branch (3, 1 or 4). The other two take the branch from the
 * caller, who must pick one whose casts fit the supplied values, or invoke throws
 * ClassCastException.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.zaltetro.repositories.dto.phoenix.form.Enumeration;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Screen action over captured state; each branch casts the shared slots to what its target expects.
 */
public final class StateActionLambda implements Function0 {
    public final int branch;
    /**
     * Slot names do not describe content. For example, fourthState holds a String for branches 3
     * and 4 and a Function1 for the default branch.
     */
    public final Object thirdState;
    public final Object firstState;
    public final Object fourthState;
    public final Object handler;
    public final Object secondState;

    /**
     * Map-first constructor with an explicit branch. Its shapes fit case 5 (SnapshotStateMap,
     * String, List, StepSetItem, Function2) and the default case (Map, StepSetItem, Enumeration,
     * Function1, Function2).
     */
    public StateActionLambda(Map firstState, Object secondState, Object thirdState, Object fourthState, Function2 handler, int branch) {
        this.branch = branch;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        // Example: an instance built by the (Function0, Function2, String, MutableState,
        // MutableState) constructor has branch 4, so invoke calls submitStepAction with
        // thirdState, handler, fourthState, firstState and secondState in that order.
        switch (this.branch) {
            case 0:
                // Slots are passed in a different order from storage: firstState, secondState,
                // handler, thirdState, fourthState.
                MutableState loginThird = (MutableState) this.thirdState;
                MutableState loginFourth = (MutableState) this.fourthState;
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.validateAndLogin((MutableState) this.firstState, (MutableState) this.secondState, (Function2) this.handler, loginThird, loginFourth);
            case 1:
                // handler holds a Function0 here and goes first, ahead of the four states, as the
                // branch-1 constructor stored it.
                Function0 clearAction = (Function0) this.handler;
                MutableState vehicleFirst = (MutableState) this.firstState;
                MutableState vehicleSecond = (MutableState) this.secondState;
                MutableState vehicleThird = (MutableState) this.thirdState;
                MutableState vehicleFourth = (MutableState) this.fourthState;
                return EditAccountDetailsScreenKt.clearVehicleFields(clearAction, vehicleFirst, vehicleSecond, vehicleThird, vehicleFourth);
            case 2:
                // Same layout as case 0, except that handler is cast to Function1 instead of
                // Function2.
                MutableState studentThird = (MutableState) this.thirdState;
                MutableState studentFourth = (MutableState) this.fourthState;
                return EditAccountDetailsScreenKt.onStudentDetailsChanged((MutableState) this.firstState, (MutableState) this.secondState, (Function1) this.handler, studentThird, studentFourth);
            case 3:
                // fourthState holds a String and handler a SnapshotStateList here, as set by the
                // branch-3 constructor; secondState is passed first.
                String listOf = (String) this.fourthState;
                SnapshotStateList selectedItems = (SnapshotStateList) this.handler;
                return PhoenixScreenKt.onSelectQuestionAnswer((Map) this.secondState, (String) this.thirdState, (MutableState) this.firstState, listOf, selectedItems);
            case 4:
                MutableState stepFirst = (MutableState) this.firstState;
                MutableState stepSecond = (MutableState) this.secondState;
                return PhoenixScreenKt.submitStepAction((Function0) this.thirdState, (Function2) this.handler, (String) this.fourthState, stepFirst, stepSecond);
            case 5:
                // firstState must be a SnapshotStateMap, not just any Map, or this case throws.
                StepSetItem key = (StepSetItem) this.fourthState;
                Function2 customData = (Function2) this.handler;
                return PhoenixScreenKt.delegateRangeStepsBody((SnapshotStateMap) this.firstState, (String) this.secondState, (List) this.thirdState, key, customData);
            default:
                // Every branch value not listed, including 6 and any negative number, reaches this
                // case.
                Function1 optionCallback = (Function1) this.fourthState;
                Function2 answerCallback = (Function2) this.handler;
                return PhoenixScreenKt.radioQuestionOption((Map) this.firstState, (StepSetItem) this.secondState, (Enumeration) this.thirdState, optionCallback, answerCallback);
        }
    }

    /**
     * Explicit-branch constructor for the all-MutableState shape. Branch 0 casts handler to
     * Function2 and branch 2 to Function1.
     */
    public StateActionLambda(MutableState firstState, MutableState secondState, Function handler, MutableState thirdState, MutableState fourthState, int branch) {
        this.branch = branch;
        this.firstState = firstState;
        this.secondState = secondState;
        this.handler = handler;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * Fixes branch 3. The inquiry string goes into fourthState and the selection list into
     * handler.
     */
    public StateActionLambda(Map secondState, String thirdState, MutableState firstState, String inquiry, SnapshotStateList selectedItems) {
        this.branch = 3;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.firstState = firstState;
        this.fourthState = inquiry;
        this.handler = selectedItems;
    }

    /**
     * Fixes branch 1; handler must be the clearing action that case 1 runs first.
     */
    public StateActionLambda(Function0 handler, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState) {
        this.branch = 1;
        this.handler = handler;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
    }

    /**
     * Fixes branch 4. thirdState holds a Function0 and fourthState a String here.
     */
    public StateActionLambda(Function0 thirdState, Function2 handler, String fourthState, MutableState firstState, MutableState secondState) {
        this.branch = 4;
        this.thirdState = thirdState;
        this.handler = handler;
        this.fourthState = fourthState;
        this.firstState = firstState;
        this.secondState = secondState;
    }
}
