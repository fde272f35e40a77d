/*
 * Captures the full argument list of the credit factor screen content so that it can be called
 * again later with the same values. The constructor stores seventeen values, and each invoke makes
 * one call to CreditFactorSummaryScreenContent with them plus the composer it is given. The two
 * changed flag words go through updateChangedFlags on the way.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda forwarding all captured parameters to the credit factor screen content
public final class CreditFactorFullContent implements Function2 {
    public final List items;
    public final String title;
    public final String subtitle;
    public final List options;
    /**
     * The same state objects are passed on every invoke, not copies of their values.
     */
    public final androidx.compose.runtime.MutableState selected;
    public final androidx.compose.runtime.MutableState expanded;
    public final List entries;
    public final Integer count;
    public final boolean enabled;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function1 onAction;
    public final Function1 onClick;
    /**
     * changedFlags, changedFlags2 and defaults are passed through untouched. Their order must
     * match the parameters of CreditFactorSummaryScreenContent.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaults;

    public CreditFactorFullContent(
            List items, String title, String subtitle, List options,
            androidx.compose.runtime.MutableState selected, androidx.compose.runtime.MutableState expanded,
            List entries, Integer count, boolean enabled,
            Function1 onSelect, Function1 onChange, Function0 onDismiss,
            Function1 onAction, Function1 onClick, int changedFlags, int changedFlags2, int defaults) {
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.options = options;
        this.selected = selected;
        this.expanded = expanded;
        this.entries = entries;
        this.count = count;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaults = defaults;
    }

    /**
     * Each invoke calls the content once and returns Unit. changedFlags gets its low bit set
     * before updateChangedFlags, so for example 8 becomes 9. changedFlags2 goes through
     * updateChangedFlags as stored, and defaults is passed without any change.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Unboxing p2 throws NullPointerException if the caller passes null.
        int changedValue = (Integer) p2;
        // Every captured value is forwarded in declaration order, then the composer and flags. count
        // stays a boxed Integer, so a null passes straight through.
        CreditFactorSummaryScreenKtKt.CreditFactorSummaryScreenContent(
                items, title, subtitle, options, selected, expanded,
                entries, count, enabled, onSelect, onChange, onDismiss, onAction, onClick,
                composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2), defaults);
        // The result is Unit.INSTANCE in every case.
        return Unit.INSTANCE;
    }
}
