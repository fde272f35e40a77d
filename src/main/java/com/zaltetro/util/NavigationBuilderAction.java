/*
 * Gathers single-argument lambdas that capture nothing into one Function1 class, keyed by an int.
 * Most kinds configure a PopUpToBuilder from the deep-link or utility files. Kind 0 passes a
 * placement scope to Invisible.place, and the default configures a whole NavOptionsBuilder, so the
 * argument type a caller must pass depends on the kind.
 */
package com.zaltetro.util;

import androidx.compose.ui.layout.Placeable;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class NavigationBuilderAction implements Function1 {
    // Selects which builder lambda this instance stands for.
    public final int kind;

    public NavigationBuilderAction(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        switch (this.kind) {
            // Kind 0 is the only layout case, and its argument must be a Placeable.PlacementScope.
            case 0:
                return Invisible.place((Placeable.PlacementScope)o);
            case 1:
                return HandleDeepLinkKt.applyPopUpTo((PopUpToBuilder)o);
            case 2:
                return HandleDeepLinkKt.configurePopUpTo((PopUpToBuilder)o);
            case 3:
                return HandleDeepLinkKt.buildPopUpTo((PopUpToBuilder)o);
            case 4:
                return HandleDeepLinkKt.setUpPopUpTo((PopUpToBuilder)o);
            case 5:
                return HandleDeepLinkKt.preparePopUpTo((PopUpToBuilder)o);
            case 6:
                return HandleDeepLinkKt.initPopUpTo((PopUpToBuilder)o);
            case 7:
                return HandleDeepLinkKt.adjustPopUpTo((PopUpToBuilder)o);
            case 8:
                return HandleDeepLinkKt.definePopUpTo((PopUpToBuilder)o);
            case 9:
                return HandleDeepLinkKt.fillPopUpTo((PopUpToBuilder)o);
            case 10:
                return HandleDeepLinkKt.specifyPopUpTo((PopUpToBuilder)o);
            case 11:
                return LennyUtilKt.applyPopUpTo((PopUpToBuilder)o);
            // Any kind above 11 or below 0 lands here and expects a NavOptionsBuilder rather than
            // a PopUpToBuilder; passing the wrong builder throws ClassCastException.
            default:
                return LennyUtilKt.configureNavOptions((NavOptionsBuilder)o);
        }
    }
}
