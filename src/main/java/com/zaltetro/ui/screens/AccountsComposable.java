package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes an account list item on the credit factor summary screen.
 */
public final class AccountsComposable implements Function2 {

    public final int selectPage;

    public final AccountsDto accounts;
    public final int index;
    public final Function1 onAccountSelected;

    /**
     * The constructor takes index before selectPage, which differs from the field order. Both are
     * ints, so swapping them compiles.
     */
    public AccountsComposable(AccountsDto accountsDto, Function1 function1, int i, int i10) {
        this.selectPage = i10;
        this.accounts = accountsDto;
        this.onAccountSelected = function1;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 shows the payments item and any other value shows the negative-marks item. Both get
        // the same accounts, callback and index.
        switch (this.selectPage) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return CreditFactorSummaryScreenKt.showPaymentsAccountListItem(this.accounts, this.onAccountSelected, this.index, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return CreditFactorSummaryScreenKt.showNegativeMarksAccountsListItem(this.accounts, this.onAccountSelected, this.index, composer2, intValue2);
        }
    }
}
