/*
 * Holds every argument of one bordered-button call so the same call can be replayed later. invoke
 * receives a Composer and a boxed int of changed flags and hands both, after all fourteen stored
 * values, to ButtonsKt.recomposeBorderedButton. The fields are final and set once in the
 * constructor, so each replay sees the values captured at construction.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComposableLambda implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final Integer iconRes;
    /**
     * Kept as a primitive long, unlike contentColor, which is held as a boxed Color reference and
     * so may be null.
     */
    public final long containerColor;
    public final int shapeType;
    public final BorderStroke border;
    public final boolean enabled;
    public final Modifier contentModifier;
    public final Color contentColor;
    public final int changed1;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;
    public final int defaultFlags;

    public ButtonComposableLambda(Modifier modifier, String label, Integer iconRes, long containerColor, int shapeType, BorderStroke border, boolean enabled, Modifier contentModifier, Color contentColor, int changed1, Function0 onClick, int changed, int defaults, int defaultFlags) {
        this.modifier = modifier;
        this.label = label;
        this.iconRes = iconRes;
        this.containerColor = containerColor;
        this.shapeType = shapeType;
        this.border = border;
        this.enabled = enabled;
        this.contentModifier = contentModifier;
        this.contentColor = contentColor;
        this.changed1 = changed1;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The second argument must be a boxed Integer. Anything else fails the cast with
     * ClassCastException, and a null fails the unboxing with NullPointerException, before
     * recomposeBorderedButton is reached.
     */
    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return ButtonsKt.recomposeBorderedButton(this.modifier, this.label, this.iconRes, this.containerColor, this.shapeType, this.border, this.enabled, this.contentModifier, this.contentColor, this.changed1, this.onClick, this.changed, this.defaults, this.defaultFlags, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
