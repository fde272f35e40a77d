/*
 * Holds every argument of an HTML text call so that, given a Composer and an int, it passes them
 * unchanged to a single static function together with those two values. There is no branching: the
 * stored colors, style, line height, line count, link handler and both flag ints are forwarded in
 * a fixed order.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HtmlTextComposable implements Function2 {
    public final int changedFlags;
    public final float lineHeight;
    public final int maxLines;
    public final Modifier modifier;
    public final Function1 onLinkClick;
    public final long style;
    public final long textColor;
    public final CharSequence text;
    public final int defaultFlags;
    public final long linkColor;

    /**
     * The three long parameters are easy to mix up: j is textColor, j2 is linkColor and j3 is
     * style.
     */
    public HtmlTextComposable(Modifier modifier, long j, CharSequence charSequence, long j2, long j3, float f, int i, Function1 function1, int i2, int i3) {
        this.modifier = modifier;
        this.textColor = j;
        this.text = charSequence;
        this.linkColor = j2;
        this.style = j3;
        this.lineHeight = f;
        this.maxLines = i;
        this.onLinkClick = function1;
        this.changedFlags = i2;
        this.defaultFlags = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        return HtmlTextKt.recomposeHtmlText(this.modifier, this.textColor, this.text, this.linkColor, this.style, this.lineHeight, this.maxLines, this.onLinkClick, this.changedFlags, this.defaultFlags, composer, intValue);
    }
}
