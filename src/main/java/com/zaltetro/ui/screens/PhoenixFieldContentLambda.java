/*
 * Composable content for one text question. The constructor captures 26 values and three ints, and
 * invoke replays them with the supplied composer into PhoenixScreenKtKt.PhxTextQuestionBody. There
 * is no mode: every call to invoke makes the same call and returns Unit.INSTANCE.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PhoenixFieldContentLambda implements Function2 {
    /**
     * Every field is final and set once by the constructor, so each captured MutableState
     * reference stays the same for the life of this object, while the value it holds can change.
     */
    public final Map fieldValues;
    public final String key;
    public final StepSetItem stepSetItem;
    public final Map errors;
    public final Function1 onValueChange;
    public final Function1 onFocus;
    public final Function2 content;
    public final Function1 onNext;
    public final Function2 onDone;
    public final Function0 onClear;
    public final String label;
    public final MutableState textState;
    public final MutableState focusState;
    public final Function1 onTextChange;
    public final Function0 onTap;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final List options;
    public final MutableState selectionState;
    public final Function1 onSelect;
    public final Function0 onDismiss;
    public final MutableState errorState;
    public final Function2 trailing;
    public final Function1 onPosition;
    public final Function0 onAction;
    /**
     * Despite their names, width, height and padding are used in invoke only as arguments to
     * RecomposeScopeImplKt.updateChangedFlags. Nothing here uses them as sizes.
     */
    public final int width;
    public final int height;
    public final int padding;

    /**
     * The first 26 values are forwarded in exactly this order, followed by the composer and the
     * three trailing ints as changed flags. Neighbours often share a type: three booleans, several
     * MutableState and Function0 values. Swapping two of them still compiles but passes the wrong
     * value.
     */
    public PhoenixFieldContentLambda(Map fieldValues, String key, StepSetItem stepSetItem, Map errors, Function1 onValueChange, Function1 onFocus, Function2 content, Function1 onNext, Function2 onDone, Function0 onClear, String label, MutableState textState, MutableState focusState, Function1 onTextChange, Function0 onTap, boolean enabled, boolean readOnly, boolean singleLine, List options, MutableState selectionState, Function1 onSelect, Function0 onDismiss, MutableState errorState, Function2 trailing, Function1 onPosition, Function0 onAction, int width, int height, int padding) {
        this.fieldValues = fieldValues;
        this.key = key;
        this.stepSetItem = stepSetItem;
        this.errors = errors;
        this.onValueChange = onValueChange;
        this.onFocus = onFocus;
        this.content = content;
        this.onNext = onNext;
        this.onDone = onDone;
        this.onClear = onClear;
        this.label = label;
        this.textState = textState;
        this.focusState = focusState;
        this.onTextChange = onTextChange;
        this.onTap = onTap;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.options = options;
        this.selectionState = selectionState;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.errorState = errorState;
        this.trailing = trailing;
        this.onPosition = onPosition;
        this.onAction = onAction;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2 is unboxed, so a null p2 throws NullPointerException, yet the flags sent on are built
        // from the stored ints, not from p2.
        int changed = (Integer) p2;
        // Only width gets the low bit set before updateChangedFlags, so width 4 becomes 5; height
        // and padding go in as stored.
        PhoenixScreenKtKt.PhxTextQuestionBody(this.fieldValues, this.key, this.stepSetItem, this.errors, this.onValueChange, this.onFocus, this.content, this.onNext, this.onDone, this.onClear, this.label, this.textState, this.focusState, this.onTextChange, this.onTap, this.enabled, this.readOnly, this.singleLine, this.options, this.selectionState, this.onSelect, this.onDismiss, this.errorState, this.trailing, this.onPosition, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.width | 1), RecomposeScopeImplKt.updateChangedFlags(this.height), RecomposeScopeImplKt.updateChangedFlags(this.padding));
        return Unit.INSTANCE;
    }
}
