/*
 * Carries the captured values for one of two Phoenix form actions and runs that action on invoke.
 * Each constructor fixes the mode, so the constructor chosen decides whether invoke toggles an
 * option or updates step values.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Form field action for the Phoenix screen; mode selects the handler
public final class PhoenixFormLambda implements Function0 {
    public final SnapshotStateMap map;
    public final String key;
    public final Object value;
    public final Map source;
    /**
     * Value, callback and step are typed Object because the two constructors store different types
     * in them; invoke casts them back according to mode.
     */
    public final Object callback;
    public final String label;
    public final Object step;
    public final int mode;

    /**
     * Sets mode 0: value is a Boolean, callback a Function1 and step a MutableState, matching the
     * casts in the toggleOption branch.
     */
    public PhoenixFormLambda(Boolean value, String key, Map source, SnapshotStateMap map, String label, Function1 callback, MutableState step) {
        this.value = value;
        this.key = key;
        this.source = source;
        this.map = map;
        this.label = label;
        this.callback = callback;
        this.step = step;
        this.mode = 0;
    }

    /**
     * Sets mode 1: value, source and callback are all SnapshotStateMap and step is a StepSetItem.
     * Invoke hands the three maps on in the order value, source, callback.
     */
    public PhoenixFormLambda(SnapshotStateMap map, String key, SnapshotStateMap value, SnapshotStateMap source, SnapshotStateMap callback, String label, StepSetItem step) {
        this.map = map;
        this.key = key;
        this.value = value;
        this.source = source;
        this.callback = callback;
        this.label = label;
        this.step = step;
        this.mode = 1;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return PhoenixScreenKt.toggleOption((Boolean) value, key, source, map, label, (Function1) callback, (MutableState) step);
            }
            default: {
                return PhoenixScreenKt.updateStepValues(map, key, (SnapshotStateMap) value, (SnapshotStateMap) source, (SnapshotStateMap) callback, label, (StepSetItem) step);
            }
        }
    }
}
