/*
 * Zero-argument callback that calls navigateBack with a captured NavHostController for kind 0, or
 * passes a captured List to provideList for any other kind.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Function0 over a navigation controller or a list, chosen by {@link #kind}.
 */
public final class AccountNavigationDispatcher implements Function0 {
    public final int kind;
    /**
     * Holds a NavHostController for kind 0 and a List otherwise; a mismatch fails with
     * ClassCastException on invoke.
     */
    public final Object target;

    public AccountNavigationDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt.navigateBack((NavHostController) target);
            default:
                return AccountDetailsScreenKt.provideList((List) target);
        }
    }
}
