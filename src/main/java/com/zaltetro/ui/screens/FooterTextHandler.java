/*
 * Lets the footer hand a String to one of four handlers, each receiving that String plus the
 * captured web page navigation callback; the variant chosen at construction decides which.
 */
package com.zaltetro.ui.screens;

import kotlin.jvm.functions.Function1;

public final class FooterTextHandler implements Function1 {
    // Selects which footer handler this instance forwards to.
    public final int $variant;
    public final Function1 $onNavigateToWebPage;

    public FooterTextHandler(int variant, Function1 function1) {
        this.$variant = variant;
        this.$onNavigateToWebPage = function1;
    }

    @Override
    public final Object invoke(Object o) {
        // The String cast happens inside each branch, so a non-String argument fails with
        // ClassCastException only when invoked.
        switch (this.$variant) {
            case 0:
                return PhoenixScreenKt$Footer$1.onLinkClick((String) o, this.$onNavigateToWebPage);
            case 1:
                return PhoenixScreenKt$Footer$1.onTextClick((String) o, this.$onNavigateToWebPage);
            case 2:
                return PhoenixScreenKt$Footer$1.onUrlClick((String) o, this.$onNavigateToWebPage);
            default:
                return PhoenixScreenKt$Footer$1.onWebPageClick((String) o, this.$onNavigateToWebPage);
        }
    }
}
