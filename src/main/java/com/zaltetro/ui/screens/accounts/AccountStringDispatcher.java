/*
 * String callback that captures nothing but kind and routes the value to one of thirteen static
 * handlers. Kinds 0 to 8 go to preview handlers on the account details screen and 9 to 11 go to
 * handlers on the accounts screen. Every other value goes to acceptAccountsContentText.
 */
package com.zaltetro.ui.screens.accounts;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes a String argument to one of the account screens' callbacks, chosen by {@link #kind}.
 */
public final class AccountStringDispatcher implements Function1 {
    public final int kind;

    public AccountStringDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object accountType) {
        // The cast happens before the switch, so a non-String argument throws ClassCastException
        // whatever the kind. A null passes through to the chosen handler.
        String value = (String) accountType;
        switch (kind) {
            case 0:
                return AccountDetailsScreenKt.onPreviewAccountClick(value);
            case 1:
                return AccountDetailsScreenKt.onPreviewLinkClick(value);
            case 2:
                return AccountDetailsScreenKt.onPreviewConfirmClick(value);
            case 3:
                return AccountDetailsScreenKt.onPreviewDismissClick(value);
            case 4:
                return AccountDetailsScreenKt.onPreviewEditClick(value);
            case 5:
                return AccountDetailsScreenKt.onPreviewRemoveClick(value);
            case 6:
                return AccountDetailsScreenKt.onPreviewNavigate(value);
            case 7:
                return AccountDetailsScreenKt.onPreviewValueClick(value);
            case 8:
                return AccountDetailsScreenKt.onPreviewSalesClick(value);
            case 9:
                return AccountScreenKt.acceptAccountScreenPreviewText(value);
            case 10:
                return AccountScreenKt.acceptAccountDisplayPreviewText(value);
            case 11:
                return AccountScreenKt.acceptAccountsContentLabel(value);
            default:
                return AccountScreenKt.acceptAccountsContentText(value);
        }
    }
}
