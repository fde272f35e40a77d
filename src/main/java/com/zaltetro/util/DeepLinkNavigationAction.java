/*
 * Adapts eleven navigation-options callbacks, ten from the deep-link file and one from the utility
 * file, to one Function1 that a navigate call can take as its options block. Each instance
 * captures a NavHostController and a kind. invoke casts its argument to NavOptionsBuilder and
 * passes it, with the controller, to the callback the kind selects, returning that callback's
 * result.
 */
package com.zaltetro.util;

import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class DeepLinkNavigationAction implements Function1 {
    // Selects which navigation-options lambda this instance stands for.
    public final int kind;
    public final NavHostController controller;

    /**
     * The controller is captured once, and every invoke on this instance uses it.
     */
    public DeepLinkNavigationAction(final NavHostController controller, final int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(final Object o) {
        // A non-NavOptionsBuilder argument throws ClassCastException before any callback runs.
        // Because each case reads the controller from the field, one instance always targets the
        // same controller.
        switch (this.kind) {
            case 0:
                return HandleDeepLinkKt.applyNavOptions(this.controller, (NavOptionsBuilder)o);
            case 1:
                return HandleDeepLinkKt.configureNavOptions(this.controller, (NavOptionsBuilder)o);
            case 2:
                return HandleDeepLinkKt.buildNavOptions(this.controller, (NavOptionsBuilder)o);
            case 3:
                return HandleDeepLinkKt.setUpNavOptions(this.controller, (NavOptionsBuilder)o);
            case 4:
                return HandleDeepLinkKt.prepareNavOptions(this.controller, (NavOptionsBuilder)o);
            case 5:
                return HandleDeepLinkKt.initNavOptions(this.controller, (NavOptionsBuilder)o);
            case 6:
                return HandleDeepLinkKt.adjustNavOptions(this.controller, (NavOptionsBuilder)o);
            case 7:
                return HandleDeepLinkKt.defineNavOptions(this.controller, (NavOptionsBuilder)o);
            case 8:
                return HandleDeepLinkKt.fillNavOptions(this.controller, (NavOptionsBuilder)o);
            case 9:
                return HandleDeepLinkKt.specifyNavOptions(this.controller, (NavOptionsBuilder)o);
            // Kinds 10 and above, and negative kinds, all use the utility file's options, not a
            // deep-link one.
            default:
                return LennyUtilKt.applyNavOptions(this.controller, (NavOptionsBuilder)o);
        }
    }
}
