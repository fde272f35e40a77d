/*
 * Stores the arguments of one composable call so that invoke(composer, changed) can replay them
 * later. The first constructor sets mode 0, and invoke then calls
 * DashboardScreenKt.Recommendations. The second constructor sets mode 1, and invoke then calls
 * PhoenixScreenKtKt.PhxSelectQuestionBody. Both modes share the same untyped fields, so what each
 * field holds depends on mode. Both branches return Unit.INSTANCE.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int mode;
    /**
     * This field is typed Object so both modes can share it: it holds a Modifier in mode 0 and the
     * values Map in mode 1. The same goes for listState, items and onValueChange, which invoke
     * casts back to the types that the mode's constructor took.
     */
    public final Object modifier;
    public final Object listState;
    public final boolean enabled;
    public final Object items;
    public final Function onChange;
    public final Function onDismiss;
    public final Function2 content;
    public final Object onValueChange;
    public final boolean visible;
    public final int count;

    public ComposableContentLambda(Modifier modifier, LazyListState listState, boolean enabled, List items, Function1 onChange, Function1 onDismiss, Function2 content, Function1 onValueChange, boolean visible, int count) {
        this.mode = 0;
        this.modifier = modifier;
        this.listState = listState;
        this.enabled = enabled;
        this.items = items;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onValueChange = onValueChange;
        this.visible = visible;
        this.count = count;
    }

    public ComposableContentLambda(Map values, StepSetItem stepSetItem, Map errors, Function2 content, Function2 onChange, Function0 onDismiss, boolean enabled, boolean visible, MutableState state, int count) {
        this.mode = 1;
        this.modifier = values;
        this.listState = stepSetItem;
        this.items = errors;
        this.content = content;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.enabled = enabled;
        this.visible = visible;
        this.onValueChange = state;
        this.count = count;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p2 is unboxed from Integer, so a null p2 throws NullPointerException. The flags passed
        // on come from count, not p2: count | 1 sets the low bit before
        // RecomposeScopeImplKt.updateChangedFlags, so count 6 becomes 7 and 7 stays 7.
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                DashboardScreenKt.Recommendations((Modifier) this.modifier, (LazyListState) this.listState, this.enabled, (List) this.items, (Function1) this.onChange, (Function1) this.onDismiss, this.content, (Function1) this.onValueChange, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
            // Any mode other than 0 ends up here. Mode is final and set only by the two
            // constructors, so this branch runs for mode 1, where modifier, listState, items and
            // onValueChange are cast to Map, StepSetItem, Map and MutableState.
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                PhoenixScreenKtKt.PhxSelectQuestionBody((Map) this.modifier, (StepSetItem) this.listState, (Map) this.items, this.content, (Function2) this.onChange, (Function0) this.onDismiss, this.enabled, this.visible, (MutableState) this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.count | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
