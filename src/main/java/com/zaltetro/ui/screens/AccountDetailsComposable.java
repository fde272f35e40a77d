/*
 * Wraps one account-details section as a Compose content function: the constructor fixes the
 * account, an extra int and a selector, and invoke receives the Composer and a changed-flag int.
 * The selector picks which of seven rendering functions runs, and each gets the same four
 * arguments. Values 0 through 5 map to distinct sections, and any other value falls through to the
 * footer section.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;

import kotlin.jvm.functions.Function2;

public final class AccountDetailsComposable implements Function2 {
    /**
     * Read on every invoke: 0 goes to renderAccountInformation in EditAccountDetailsScreenKt, 1 to
     * 5 go to AccountDetailsScreenKt sections, and anything else, including negatives, goes to
     * accountFooterSection.
     */
    public final int selector;

    public AccountDetailsComposable(AccountsDto accountsDto, int n, int selector) {
        this.selector = selector;
        this.accountDto = accountsDto;
        this.changedBits = n;
    }

    public final AccountsDto accountDto;
    public final int changedBits;

    @Override
    public final Object invoke(Object p0, Object p1) {
        int n;
        Composer composer = (Composer)p0;
        // Unboxing cast: a non-Integer second argument throws ClassCastException, and a null
        // throws NullPointerException.
        int changed = (Integer)p1;
        switch (this.selector) {
            case 0:
                n = this.changedBits;
                return EditAccountDetailsScreenKt.renderAccountInformation(this.accountDto, n, composer, changed);
            case 1:
                n = this.changedBits;
                return AccountDetailsScreenKt.accountHeaderSection(this.accountDto, n, composer, changed);
            case 2:
                n = this.changedBits;
                return AccountDetailsScreenKt.accountBalanceSection(this.accountDto, n, composer, changed);
            case 3:
                n = this.changedBits;
                return AccountDetailsScreenKt.accountPaymentSection(this.accountDto, n, composer, changed);
            case 4:
                n = this.changedBits;
                return AccountDetailsScreenKt.accountDetailsSection(this.accountDto, n, composer, changed);
            case 5:
                n = this.changedBits;
                return AccountDetailsScreenKt.accountHistorySection(this.accountDto, n, composer, changed);
        }
        // Default path for any selector not matched above, for example 6 or -1.
        n = this.changedBits;
        return AccountDetailsScreenKt.accountFooterSection(this.accountDto, n, composer, changed);
    }
}
