/*
 * Re-runs one of three account cards on the accounts screen with the SnapshotStateList and click
 * callback it captured. Kind 0 selects the credit card accounts card, 1 the closed accounts card,
 * and any other value the other accounts card.
 */
package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for an accounts card, chosen by {@link #kind}.
 */
public final class AccountScreenComposable implements Function2 {
    public final int kind;
    public final SnapshotStateList list;
    public final Function1 onClick;
    public final int changedFlags;

    public AccountScreenComposable(SnapshotStateList list, Function1 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.list = list;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // The second argument arrives boxed and is unboxed here. The captured changedFlags is
        // passed alongside it unchanged.
        int f = (Integer) changedArg;
        switch (kind) {
            case 0:
                return AccountScreenKt.recomposeCreditCardAccountsCard(list, onClick, changedFlags, composer, f);
            case 1:
                return AccountScreenKt.recomposeClosedAccountsCard(list, onClick, changedFlags, composer, f);
            default:
                return AccountScreenKt.recomposeOtherAccountsCard(list, onClick, changedFlags, composer, f);
        }
    }
}
