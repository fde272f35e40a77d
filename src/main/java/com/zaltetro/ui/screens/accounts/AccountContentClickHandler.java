/*
 * Wraps a caller's Function1 so that a String from the account details content goes to one of five
 * static handlers, along with that callback. Kinds 0 to 3 each have a fixed target, and every
 * other kind, negatives included, falls to the default.
 */
package com.zaltetro.ui.screens.accounts;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes a String to an account details content callback, chosen by {@link #kind}.
 */
public final class AccountContentClickHandler implements Function1 {
    public final int kind;
    public final Function1 onSelect;

    public AccountContentClickHandler(int kind, Function1 onSelect) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object text) {
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt$AccountDetailsScreenContent$1$1$12.onValueSelected((String) text, onSelect);
            case 1:
                return AccountDetailsScreenKt$AccountDetailsScreenContent$1$1$2.onValueSelected((String) text, onSelect);
            case 2:
                return AccountDetailsScreenKt$AccountDetailsScreenContent$1$1$3.onValueSelected((String) text, onSelect);
            case 3:
                return AccountDetailsScreenKt$AccountDetailsScreenContent$1$1$4.onValueSelected((String) text, onSelect);
            // The default branch doubles as the fifth case, so a new kind added without its own
            // case lands here.
            default:
                return AccountDetailsScreenKt$AccountDetailsScreenContent$1$1$8.onValueSelected((String) text, onSelect);
        }
    }
}
