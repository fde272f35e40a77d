/*
 * Forwards a changed TextFieldValue for an address question to one of two PhoenixScreenKt
 * handlers, along with a captured state, a change callback, three snapshot maps and a step item.
 * The constructor chosen fixes the selector: the first sets 0 and routes to onStreetTextChanged
 * with a one-argument callback, and the second sets 1 and routes to onAddressSelected with a
 * two-argument callback. Both callbacks share the callback field, and invoke casts it back by
 * selector, so the selector and the callback type must stay paired.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AddressFieldChangeHandler implements Function1 {
    public final int selector;

    public AddressFieldChangeHandler(MutableState mutableState, Function1 function1, SnapshotStateMap snapshotStateMap, StepSetItem stepSetItem, Function1 function12, SnapshotStateMap snapshotStateMap2, SnapshotStateMap snapshotStateMap3) {
        this.selector = 0;
        this.state = mutableState;
        this.onChange = function1;
        this.map = snapshotStateMap;
        this.stepSetItem = stepSetItem;
        this.callback = function12;
        this.touchedMap = snapshotStateMap2;
        this.errorMap = snapshotStateMap3;
    }

    /**
     * Parameter order differs from the first constructor: the map comes before the step item, the
     * Function1 is stored as onChange, and the Function2 becomes callback.
     */
    public AddressFieldChangeHandler(MutableState mutableState, SnapshotStateMap snapshotStateMap, StepSetItem stepSetItem, Function1 function1, SnapshotStateMap snapshotStateMap2, Function2 function2, SnapshotStateMap snapshotStateMap3) {
        this.selector = 1;
        this.state = mutableState;
        this.map = snapshotStateMap;
        this.stepSetItem = stepSetItem;
        this.onChange = function1;
        this.touchedMap = snapshotStateMap2;
        this.callback = function2;
        this.errorMap = snapshotStateMap3;
    }

    public final MutableState state;
    public final Function1 onChange;
    public final SnapshotStateMap map;
    public final StepSetItem stepSetItem;
    public final SnapshotStateMap touchedMap;
    public final SnapshotStateMap errorMap;
    // Function1 when selector is 0, Function2 otherwise
    public final Function callback;

    @Override
    public final Object invoke(Object p0) {
        // Only 0 reaches onStreetTextChanged; the default arm covers 1, the only other value
        // either constructor sets.
        switch (this.selector) {
            default: {
                SnapshotStateMap snapshotStateMap = this.errorMap;
                TextFieldValue value = (TextFieldValue)p0;
                // Argument order differs from the street-text call below: the map and step item
                // come before onChange, and the callback comes after touchedMap.
                return PhoenixScreenKt.onAddressSelected(this.state, this.map, this.stepSetItem, this.onChange, this.touchedMap, (Function2)this.callback, snapshotStateMap, value);
            }
            // Case 0 has no body, so control leaves the switch and reaches the street-text call
            // below.
            case 0:
        }
        SnapshotStateMap snapshotStateMap = this.errorMap;
        TextFieldValue value = (TextFieldValue)p0;
        return PhoenixScreenKt$PhxAddressQuestionBody$2.onStreetTextChanged(this.state, this.onChange, this.map, this.stepSetItem, (Function1)this.callback, this.touchedMap, snapshotStateMap, value);
    }
}
