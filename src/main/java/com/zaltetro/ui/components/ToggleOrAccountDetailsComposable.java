/*
 * Stores one reference and two flag ints and, given a Composer and an int, forwards them to one of
 * two functions. caseIndex 0 treats the reference as a Modifier for a toggle button, and any other
 * value treats it as an AccountsDto for account details.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;

import kotlin.jvm.functions.Function2;

public final class ToggleOrAccountDetailsComposable implements Function2 {
    public final int caseIndex;
    public final int changedFlags;
    public final int changedFlags2;
    public final Object modifierOrAccounts;

    /**
     * The last int is the case selector and the first two become the flag fields, so new
     * ToggleOrAccountDetailsComposable(dto, 3, 0, 1) runs the account-details branch with
     * changedFlags 3.
     */
    public ToggleOrAccountDetailsComposable(Object obj, int i, int i2, int i3) {
        this.caseIndex = i3;
        this.modifierOrAccounts = obj;
        this.changedFlags = i;
        this.changedFlags2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return ToggleButtonKt.recomposeToggleButton((Modifier) this.modifierOrAccounts, this.changedFlags, this.changedFlags2, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return AccountDetailsScreenKt.recomposeAccountDetails((AccountsDto) this.modifierOrAccounts, this.changedFlags, this.changedFlags2, composer2, intValue2);
        }
    }
}
