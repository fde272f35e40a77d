/*
 * Supplies an initial state value chosen by variant: 0 gives the closed-accounts initial state, 1
 * the account-details expanded state, and any other value the details state.
 */
package com.zaltetro.ui.screens.accounts;

import kotlin.jvm.functions.Function0;

public final class ExpandedStateInit implements Function0 {
    public final int variant;

    public ExpandedStateInit(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return AccountScreenKt$ClosedAccountsCard$2.initClosedAccountsState();
            case 1:
                return AccountDetailsScreenKt.initExpandedState();
            default:
                return AccountDetailsScreenKt.initDetailsState();
        }
    }
}
