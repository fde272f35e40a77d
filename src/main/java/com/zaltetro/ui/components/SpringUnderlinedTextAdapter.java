/*
 * Holds every argument of the underlined text composable so it can be rerun with only a Composer
 * and a boxed change mask. invoke unboxes the mask and appends it, with the Composer, after the
 * stored arguments.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;

import kotlin.jvm.functions.Function2;

public final class SpringUnderlinedTextAdapter implements Function2 {
    public final Modifier modifier;
    public final String text;
    public final long textColor;
    public final long lineColor;
    public final long spacing;
    public final FontFamily fontFamily;
    /**
     * This is a boxed Integer, so it can be null, and it is passed through without being unboxed.
     */
    public final Integer maxLines;
    public final long fontSize;
    public final int flags1;
    public final int flags2;

    public SpringUnderlinedTextAdapter(Modifier modifier, String text, long textColor, long lineColor,
                                       long spacing, FontFamily fontFamily, Integer maxLines,
                                       long fontSize, int flags1, int flags2) {
        this.modifier = modifier;
        this.text = text;
        this.textColor = textColor;
        this.lineColor = lineColor;
        this.spacing = spacing;
        this.fontFamily = fontFamily;
        this.maxLines = maxLines;
        this.fontSize = fontSize;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer comp = (Composer) p1;
        int changed = (Integer) p2;
        // The four long values sit side by side in the call, so swapping two of them still
        // compiles but changes the colours, spacing or size.
        return SpringUnderlinedTextKt.underlinedTextScope(
                modifier, text, textColor, lineColor, spacing, fontFamily,
                maxLines, fontSize, flags1, flags2, comp, changed
        );
    }
}
