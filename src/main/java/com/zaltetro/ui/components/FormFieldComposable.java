/*
 * Replays one of three form-field composables with the Composer and unboxed int that Compose
 * supplies. The two untyped fields are cast back according to actionIndex. Index 0 treats them as
 * a Modifier and a Function1 for a checkbox. Index 1 treats them as a StepSetItem and a Map for a
 * form step field. Other indices treat them as a MutableState and a Function1 for the login
 * password field.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.ui.screens.PhoenixScreenKt;
import com.zaltetro.ui.screens.signup.SignUpExistingEmailScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FormFieldComposable implements Function2 {
    // Selects which composable lambda invoke() forwards to.
    public final int actionIndex;
    public final int changed;
    public final boolean enabled;
    // Holds a Function1 callback, or the field map for a form step.
    public final Object state;
    // Holds a Modifier, a StepSetItem or a MutableState depending on actionIndex.
    public final Object value;

    /**
     * Fixes index 1, keeping the StepSetItem and Map types aligned with the casts in that branch.
     */
    public FormFieldComposable(StepSetItem value, Map state, boolean enabled, int changed) {
        this.actionIndex = 1;
        this.value = value;
        this.state = state;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * The caller picks the index, so value must match that branch's cast: a Modifier for 0, a
     * MutableState for 2 or above. Index 1 needs a Map in state, which this constructor does not
     * accept.
     */
    public FormFieldComposable(Object value, boolean enabled, Function1 state, int changed, int actionIndex) {
        this.actionIndex = actionIndex;
        this.value = value;
        this.enabled = enabled;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int actionIndex = this.actionIndex;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (actionIndex) {
            case 0:
                return SpringCheckboxKt.SpringCheckbox$lambda$4((Modifier) this.value, this.enabled, (Function1) this.state, this.changed, composer, intValue);
            case 1:
                // Here enabled moves to third position, after the Map, unlike the other two
                // branches.
                return PhoenixScreenKt.FormField$lambda$36((StepSetItem) this.value, (Map) this.state, this.enabled, this.changed, composer, intValue);
            default:
                return SignUpExistingEmailScreenKt.PasswordTextFieldForLogin$lambda$45((MutableState) this.value, this.enabled, (Function1) this.state, this.changed, composer, intValue);
        }
    }
}
