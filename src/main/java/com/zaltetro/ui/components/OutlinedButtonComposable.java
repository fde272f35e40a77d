/*
 * Captures every argument of one outlined-button call and replays it. invoke forwards the twelve
 * stored values, then the Composer and the unboxed changed-flags int, to
 * ButtonsKt.recomposeOutlinedButton. Nothing is recomputed between calls, so each replay uses
 * exactly the values given to the constructor.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OutlinedButtonComposable implements Function2 {
    public final Modifier modifier;
    public final String label;
    public final Integer iconRes;
    public final long containerColor;
    public final int flags;
    public final int flags2;
    public final boolean enabled;
    /**
     * Both this and containerColor are raw long values. Swapping their constructor positions still
     * compiles because the types match, so the argument order must stay aligned with the caller.
     */
    public final long shapeColor;
    public final Modifier contentModifier;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public OutlinedButtonComposable(Modifier modifier, String label, Integer iconRes, long containerColor, int flags, int flags2, boolean enabled, long shapeColor, Modifier contentModifier, Function0 onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.label = label;
        this.iconRes = iconRes;
        this.containerColor = containerColor;
        this.flags = flags;
        this.flags2 = flags2;
        this.enabled = enabled;
        this.shapeColor = shapeColor;
        this.contentModifier = contentModifier;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        return ButtonsKt.recomposeOutlinedButton(this.modifier, this.label, this.iconRes, this.containerColor, this.flags, this.flags2, this.enabled, this.shapeColor, this.contentModifier, this.onClick, this.changed, this.defaults, (Composer) composer, ((Integer) changedFlags).intValue());
    }
}
