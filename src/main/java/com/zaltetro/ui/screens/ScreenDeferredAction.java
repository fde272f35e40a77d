/*
 * Stores four untyped values and runs one of four actions later, casting the values to the types
 * that action needs: a dialog dismissal on the edit account screen, step set or enumeration
 * selection on the Phoenix screen, or the enable biometric click.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.zaltetro.repositories.dto.phoenix.form.Enumeration;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.PromptBiometricViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenDeferredAction implements Function0 {
    // Selects which action runs; the captured values' types depend on it.
    public final int $variant;
    /**
     * These four slots hold different types per variant; for instance in variant 3 this one
     * carries the CoroutineScope and $dismissAction the Context.
     */
    public final Object $continueAction;
    public final Object $state;
    public final Object $valuesMap;
    public final Object $dismissAction;

    /**
     * General constructor: the caller must pass values whose types match the casts of the chosen
     * variant, or invoke throws ClassCastException.
     */
    public ScreenDeferredAction(int variant, Object o, Object o1, Object o2, Object o3) {
        this.$variant = variant;
        this.$continueAction = o;
        this.$state = o1;
        this.$valuesMap = o2;
        this.$dismissAction = o3;
    }

    /**
     * Fixes variant 1 and stores the step set item in $dismissAction, which is where the variant 1
     * branch reads it back.
     */
    public ScreenDeferredAction(SnapshotStateList snapshotStateList, StepSetItem stepSetItem, MutableState mutableState, MutableState mutableState2) {
        this.$variant = 1;
        this.$continueAction = snapshotStateList;
        this.$dismissAction = stepSetItem;
        this.$state = mutableState;
        this.$valuesMap = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.$variant) {
            case 0:
                return EditAccountDetailsScreenKt.onDialogDismissed((Function0) this.$continueAction, (MutableState) this.$state, (MutableState) this.$valuesMap, (MutableState) this.$dismissAction);
            case 1:
                return PhoenixScreenKt.onStepSetSelected((SnapshotStateList) this.$continueAction, (StepSetItem) this.$dismissAction, (MutableState) this.$state, (MutableState) this.$valuesMap);
            case 2:
                return PhoenixScreenKt.onEnumerationSelected((Enumeration) this.$continueAction, (Function2) this.$state, (StepSetItem) this.$valuesMap, (Function2) this.$dismissAction);
            default:
                return PromptEnableBiometricScreenKt.onEnableBiometricClick((CoroutineScope) this.$continueAction, (PromptBiometricViewModel) this.$state, (SpringViewModel) this.$valuesMap, (Context) this.$dismissAction);
        }
    }
}
