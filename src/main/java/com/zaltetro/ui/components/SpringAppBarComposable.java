/*
 * Stores the full argument set of one app-bar composable and replays it on each invoke(). It
 * passes every field, plus the Composer and the unboxed int, to a single helper in SpringAppBarKt.
 * Unlike the other dispatch classes in these files, it has no index and exactly one target, so
 * every call re-renders the same app bar with the same captured values.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SpringAppBarComposable implements Function2 {
    public final Function2 actions;
    public final Function0 onActionClick;
    public final Function0 onBackClick;
    public final Function0 onLeadingClick;
    public final Function0 onTrailingClick;
    public final Function2 titleContent;
    public final boolean actionVisible;
    public final boolean elevated;
    /**
     * The only float argument; it is passed through as is.
     */
    public final float elevation;
    public final boolean enabled;
    public final boolean leadingVisible;
    /**
     * The three maskBits values are passed through as ints in this exact order. This class never
     * reads them, so their meaning rests with the helper.
     */
    public final int maskBits0;
    public final int maskBits1;
    public final int maskBits2;
    public final Function2 navigationIcon;
    public final boolean scrollable;
    public final boolean trailingVisible;
    public final int titleRes;

    /**
     * Takes eighteen parameters in the same order the helper receives them. Several neighbours
     * share a type (booleans, Function0s, Function2s, ints), so swapping two at a call site
     * compiles but misroutes values.
     */
    public SpringAppBarComposable(boolean enabled, Function0 onLeadingClick, boolean leadingVisible, Function0 onTrailingClick, boolean trailingVisible, Function0 onActionClick, boolean actionVisible, Function0 onBackClick, Function2 navigationIcon, Function2 actions, boolean elevated, float elevation, boolean scrollable, int titleRes, Function2 titleContent, int maskBits0, int maskBits1, int maskBits2) {
        this.enabled = enabled;
        this.onLeadingClick = onLeadingClick;
        this.leadingVisible = leadingVisible;
        this.onTrailingClick = onTrailingClick;
        this.trailingVisible = trailingVisible;
        this.onActionClick = onActionClick;
        this.actionVisible = actionVisible;
        this.onBackClick = onBackClick;
        this.navigationIcon = navigationIcon;
        this.actions = actions;
        this.elevated = elevated;
        this.elevation = elevation;
        this.scrollable = scrollable;
        this.titleRes = titleRes;
        this.titleContent = titleContent;
        this.maskBits0 = maskBits0;
        this.maskBits1 = maskBits1;
        this.maskBits2 = maskBits2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // A null or non-Integer second argument fails here, before the helper is reached.
        int intValue = ((Integer) p2).intValue();
        // The Composer and int are appended after all eighteen stored values, giving the helper
        // twenty arguments.
        return SpringAppBarKt.SpringAppBarFull$lambda$37(this.enabled, this.onLeadingClick, this.leadingVisible, this.onTrailingClick, this.trailingVisible, this.onActionClick, this.actionVisible, this.onBackClick, this.navigationIcon, this.actions, this.elevated, this.elevation, this.scrollable, this.titleRes, this.titleContent, this.maskBits0, this.maskBits1, this.maskBits2, composer, intValue);
    }
}
