/*
 * Stores six untyped values and a kind, and on a one-argument call casts them to the parameter
 * types of one of five handlers. These handlers belong to the step form, the navigation callback
 * and the alerts list. The constructor only places values in fields; whether they suit the chosen
 * kind is checked by the casts in invoke. The handler's result is returned as is.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;
import com.zaltetro.viewmodels.PhoenixViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

// Shared callback class; kind selects which screen handler invoke runs.
public final class PhoenixScreenLambda implements Function1 {
    public final int kind;
    public final Object source;
    public final Object option;
    public final Object item;
    public final Object state;
    public final Object extra;
    public final Object context;

    /**
     * Its parameter types fit kinds 2 and 4 or more. Kinds 0, 1 and 3 cast source or item to other
     * types, so they need the Object constructor.
     */
    public PhoenixScreenLambda(SnapshotStateList source, Object option, StepSetItem item, MutableState state, Object extra, MutableState context, int kind) {
        this.kind = kind;
        this.source = source;
        this.option = option;
        this.item = item;
        this.state = state;
        this.extra = extra;
        this.context = context;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument is a String for kinds 0, 2 and the default, a LazyListScope for 1 and a
        // TextFieldValue for 3. A mismatched argument throws ClassCastException before the handler
        // runs.
        switch (this.kind) {
            case 0:
                // Here option is cast to Boolean, not unboxed, so a null option reaches the
                // handler as null.
                return PhoenixScreenKt$PhoenixScreen$5.onNavigationRequested((MutableState) this.state, (NavHostController) this.source, (Boolean) this.option, (PhoenixViewModel) this.item, (SpringViewModel) this.extra, (CoroutineScope) this.context, (String) value);
            case 1:
                return CreditMonitoringAlertsScreenKt.populateAlertsList((Function1) this.state, (List) this.source, (Function1) this.option, (String) this.item, (Function1) this.extra, (Context) this.context, (LazyListScope) value);
            case 2:
                return PhoenixScreenKt.onStepOptionSelected((SnapshotStateList) this.source, (Map) this.option, (StepSetItem) this.item, (MutableState) this.state, (MutableState) this.extra, (MutableState) this.context, (String) value);
            case 3:
                return PhoenixScreenKt.onStepTextChanged((MutableState) this.state, (SnapshotStateMap) this.source, (StepSetItem) this.option, (Function1) this.item, (SnapshotStateMap) this.extra, (SnapshotStateMap) this.context, (TextFieldValue) value);
            default:
                return PhoenixScreenKt.onStepItemSelected((SnapshotStateList) this.source, (Function2) this.option, (StepSetItem) this.item, (MutableState) this.state, (Function0) this.extra, (MutableState) this.context, (String) value);
        }
    }

    /**
     * Takes state first, unlike the typed constructor, which takes source first. Arguments are
     * stored by name, so their order here does not change the fields.
     */
    public PhoenixScreenLambda(Object state, Object source, Object option, Object item, Object extra, Object context, int kind) {
        this.kind = kind;
        this.state = state;
        this.source = source;
        this.option = option;
        this.item = item;
        this.extra = extra;
        this.context = context;
    }
}
