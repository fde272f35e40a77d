/*
 * Captures all seventeen arguments of one recommendation-list call and replays it on demand.
 * invoke forwards them unchanged, followed by the Composer and the unboxed changed-flags int, to
 * RecommendationLayoutKt.recomposeRecommendationList. The stored list, set, states and callbacks
 * are references, so a replay sees whatever they hold at that moment, while the primitive fields
 * keep the values passed to the constructor.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RecommendationListComposable implements Function2 {
    public final Modifier modifier;
    public final LazyListState listState;
    public final MutableState selectedState;
    /**
     * Has the same type as listState, so swapping the two constructor arguments compiles silently.
     * The order must match the callee's parameters.
     */
    public final LazyListState secondListState;
    public final int count;
    public final MutableState expandedState;
    public final boolean loading;
    public final List items;
    public final Set keys;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function2 header;
    public final Function2 footer;
    public final Function1 onDismiss;
    public final int flags;
    public final int flags2;
    public final int changed;

    public RecommendationListComposable(Modifier modifier, LazyListState listState, MutableState selectedState, LazyListState secondListState, int count, MutableState expandedState, boolean loading, List items, Set keys, Function1 onItemClick, Function1 onItemLongClick, Function2 header, Function2 footer, Function1 onDismiss, int flags, int flags2, int changed) {
        this.modifier = modifier;
        this.listState = listState;
        this.selectedState = selectedState;
        this.secondListState = secondListState;
        this.count = count;
        this.expandedState = expandedState;
        this.loading = loading;
        this.items = items;
        this.keys = keys;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.header = header;
        this.footer = footer;
        this.onDismiss = onDismiss;
        this.flags = flags;
        this.flags2 = flags2;
        this.changed = changed;
    }

    /**
     * A changed-flags argument that is not an Integer fails the cast with ClassCastException. A
     * null one fails with NullPointerException on intValue.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return RecommendationLayoutKt.recomposeRecommendationList(this.modifier, this.listState, this.selectedState, this.secondListState, this.count, this.expandedState, this.loading, this.items, this.keys, this.onItemClick, this.onItemLongClick, this.header, this.footer, this.onDismiss, this.flags, this.flags2, this.changed, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
