/*
 * Builds the dashboard's lazy list content by calling DashboardScreenKt.DashboardScreenContent
 * with a LazyListScope and a large set of captured state, flags and callbacks. The constructor
 * stores values in its own parameter order, and invoke forwards them in the callee's order, so
 * both orders are fixed by their respective counterparts. Every state holder and snapshot list
 * passes through as the same object, so the builder reads live values and can write them back.
 * Only countState's value is taken out before the call.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Lazy list content lambda that forwards all captured dashboard state to the dashboard content builder.
 */
public final class DashboardContentLambda implements Function1 {
    /**
     * Boolean flags are captured once at construction and do not change for this instance.
     */
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final boolean isLoading;
    public final boolean showDialog;
    public final Function1 onChange;
    public final Function2 onDraw;
    public final Function1 onFooterClick;
    public final Function1 onFooterBind;
    public final Function1 onFooterSelect;
    public final Function1 onHeaderClick;
    public final Function1 onItemClick;
    public final Function1 onKeyAdded;
    public final Function1 onKeyRemoved;
    public final Function1 onKeyToggled;
    public final Function1 onLayout;
    public final Function1 onSelect;
    /**
     * Passed through as the same Set object; this class never reads or changes it.
     */
    public final Set selectedKeys;
    public final MutableState contentState;
    /**
     * Must hold a java.util.Date or null whenever invoke runs, because its value is cast to Date.
     * Any other type throws ClassCastException while the list is being built.
     */
    public final MutableState countState;
    public final MutableState errorState;
    public final MutableState selectedState;
    public final MutableState filterState;
    public final Function0 onDismiss;
    public final MutableState scrollState;
    public final SnapshotStateList itemsList;
    public final Function1 onRetry;
    public final Function2 onBind;
    public final Function2 onUnbind;
    /**
     * Declared as List, but the only constructor accepts an ArrayList, so the cast back in invoke
     * holds for every instance.
     */
    public final List itemList;
    public final Function0 onRefresh;
    public final MutableState progressState;
    public final Function3 itemContent;
    public final MutableState headerState;
    public final SnapshotStateList headerItems;
    public final Function2 onHeaderBind;
    public final MutableState footerState;
    public final SnapshotStateList footerItems;
    public final MutableState badgeState;
    public final SnapshotStateList badgeItems;
    /**
     * Despite their callback-style names, onEmailChange and onNameChange are MutableState holders.
     * They fill the first two value positions after the scope.
     */
    public final MutableState onEmailChange;
    public final Function2 onSelectKey;
    public final MutableState onNameChange;
    public final LazyListState listState;
    public final Function1 onValidate;
    public final Function2 onClear;
    public final MutableState dialogState;
    public final Function1 onMeasure;

    /**
     * Parameter order differs from the field declaration order. Callers must follow this
     * signature, and several neighbouring parameters share a type, so a misplaced argument
     * compiles but lands in the wrong field.
     */
    public DashboardContentLambda(MutableState onNameChange, MutableState onEmailChange, boolean isLoading, MutableState errorState, MutableState selectedState, Function1 onSelect, MutableState filterState, boolean isExpanded, Function0 onDismiss, Function1 onChange, MutableState countState, boolean isEnabled, MutableState scrollState, LazyListState listState, SnapshotStateList itemsList, Function1 onItemClick, Function1 onRetry, Function2 onBind, Function2 onUnbind, MutableState contentState, ArrayList itemList, Function0 onRefresh, MutableState progressState, boolean showDialog, MutableState dialogState, Function3 itemContent, MutableState headerState, SnapshotStateList headerItems, Function1 onHeaderClick, Function2 onHeaderBind, Function1 onFooterClick, Function1 onFooterBind, MutableState footerState, SnapshotStateList footerItems, Function1 onFooterSelect, MutableState badgeState, SnapshotStateList badgeItems, Set selectedKeys, Function2 onSelectKey, Function1 onKeyRemoved, Function1 onKeyAdded, Function1 onKeyToggled, Function1 onValidate, Function2 onClear, Function1 onLayout, Function1 onMeasure, Function2 onDraw) {
        this.onNameChange = onNameChange;
        this.onEmailChange = onEmailChange;
        this.isLoading = isLoading;
        this.errorState = errorState;
        this.selectedState = selectedState;
        this.onSelect = onSelect;
        this.filterState = filterState;
        this.isExpanded = isExpanded;
        this.onDismiss = onDismiss;
        this.onChange = onChange;
        this.countState = countState;
        this.isEnabled = isEnabled;
        this.scrollState = scrollState;
        this.listState = listState;
        this.itemsList = itemsList;
        this.onItemClick = onItemClick;
        this.onRetry = onRetry;
        this.onBind = onBind;
        this.onUnbind = onUnbind;
        this.contentState = contentState;
        this.itemList = itemList;
        this.onRefresh = onRefresh;
        this.progressState = progressState;
        this.showDialog = showDialog;
        this.dialogState = dialogState;
        this.itemContent = itemContent;
        this.headerState = headerState;
        this.headerItems = headerItems;
        this.onHeaderClick = onHeaderClick;
        this.onHeaderBind = onHeaderBind;
        this.onFooterClick = onFooterClick;
        this.onFooterBind = onFooterBind;
        this.footerState = footerState;
        this.footerItems = footerItems;
        this.onFooterSelect = onFooterSelect;
        this.badgeState = badgeState;
        this.badgeItems = badgeItems;
        this.selectedKeys = selectedKeys;
        this.onSelectKey = onSelectKey;
        this.onKeyRemoved = onKeyRemoved;
        this.onKeyAdded = onKeyAdded;
        this.onKeyToggled = onKeyToggled;
        this.onValidate = onValidate;
        this.onClear = onClear;
        this.onLayout = onLayout;
        this.onMeasure = onMeasure;
        this.onDraw = onDraw;
    }

    @Override
    public final Object invoke(Object receiver) {
        // The receiver must be a LazyListScope, otherwise the cast throws. It is passed as the
        // first argument, ahead of all captured values.
        LazyListScope scope = (LazyListScope) receiver;
        // A local copy of the same reference. It is forwarded in the onMeasure position, just
        // before onDraw.
        Function1 measureCallback = this.onMeasure;
        // The cast cannot fail for instances built by the constructor, which types this parameter
        // as ArrayList.
        ArrayList items = (ArrayList) this.itemList;
        // This lambda adds no items of its own, so all list content comes from
        // DashboardScreenContent. The date state is read here, when the list content is built.
        DashboardScreenKt.DashboardScreenContent(scope, this.onNameChange, this.onEmailChange, this.isLoading, this.errorState, this.selectedState, this.onSelect, this.filterState, this.isExpanded, this.onDismiss, this.onChange, (Date) this.countState.getValue(), this.isEnabled, this.scrollState, this.listState, this.itemsList, this.onItemClick, this.onRetry, this.onBind, this.onUnbind, this.contentState, items, this.onRefresh, this.progressState, this.showDialog, this.dialogState, this.itemContent, this.headerState, this.headerItems, this.onHeaderClick, this.onHeaderBind, this.onFooterClick, this.onFooterBind, this.footerState, this.footerItems, this.onFooterSelect, this.badgeState, this.badgeItems, this.selectedKeys, this.onSelectKey, this.onKeyRemoved, this.onKeyAdded, this.onKeyToggled, this.onValidate, this.onClear, this.onLayout, measureCallback, this.onDraw);
        // Callers always receive Unit, whatever DashboardScreenContent itself returns.
        return Unit.INSTANCE;
    }
}
