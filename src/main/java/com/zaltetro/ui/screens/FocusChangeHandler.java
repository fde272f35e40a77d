/*
 * Forwards a focus change on an address field to one of three focus handlers. Each handler also
 * receives the captured value map, touched map, error map, step item and focused-state holder. The
 * selector fixed at construction picks the handler: 0 goes to onStreetFocusChanged, 1 to
 * onAddressFocusChanged, and any other value to delegateAddressFocusChange. All three receive the
 * same six arguments in the same order.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusState;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.jvm.functions.Function1;

public final class FocusChangeHandler implements Function1 {
    public final int selector;

    public FocusChangeHandler(SnapshotStateMap snapshotStateMap, StepSetItem stepSetItem, SnapshotStateMap snapshotStateMap2, SnapshotStateMap snapshotStateMap3, MutableState mutableState, int selector) {
        this.selector = selector;
        this.valueMap = snapshotStateMap;
        this.item = stepSetItem;
        this.touchedMap = snapshotStateMap2;
        this.errorMap = snapshotStateMap3;
        this.focusedState = mutableState;
    }

    public final SnapshotStateMap valueMap;
    public final StepSetItem item;
    public final SnapshotStateMap touchedMap;
    public final SnapshotStateMap errorMap;
    public final MutableState focusedState;

    @Override
    public final Object invoke(Object p0) {
        MutableState mutableState = this.focusedState;
        // Cast before the switch, so an argument that is not a FocusState fails with
        // ClassCastException whatever the selector.
        FocusState focusState = (FocusState)p0;
        switch (this.selector) {
            case 0: {
                return PhoenixScreenKt$PhxAddressQuestionBody$2.onStreetFocusChanged(this.valueMap, this.item, this.touchedMap, this.errorMap, mutableState, focusState);
            }
            case 1: {
                return PhoenixScreenKt.onAddressFocusChanged(this.valueMap, this.item, this.touchedMap, this.errorMap, mutableState, focusState);
            }
        }
        return PhoenixScreenKt.delegateAddressFocusChange(this.valueMap, this.item, this.touchedMap, this.errorMap, mutableState, focusState);
    }
}
