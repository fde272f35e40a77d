/*
 * Holds a list item's captured arguments and replays them when Compose calls it with a composer
 * and an int. selectPage chooses between the payments-by-account and negative-marks list items,
 * and both get the same DTO, callback and changed mask.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes an account list item on the credit factor summary screen.
 */
public final class AccountsComposable implements Function2 {

    /**
     * 0 selects PaymentsByAccountListItem; any other value, negatives included, falls to
     * NegativeMarksAccountsListItem.
     */
    public final int selectPage;

    public final AccountsDto accounts;
    /**
     * Read only as the changed mask: invoke sets its bit 0 and passes it through
     * updateChangedFlags, so 4 goes in as 5 while 5 stays 5.
     */
    public final int index;
    public final Function1 onAccountSelected;

    /**
     * The third argument becomes index and the fourth becomes selectPage, so new
     * AccountsComposable(dto, cb, 4, 0) renders the payments item with a mask of 5.
     */
    public AccountsComposable(AccountsDto accountsDto, Function1 function1, int i, int i10) {
        this.selectPage = i10;
        this.accounts = accountsDto;
        this.onAccountSelected = function1;
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.selectPage) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                CreditFactorSummaryScreenKtKt.PaymentsByAccountListItem(this.accounts, this.onAccountSelected, composer, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                CreditFactorSummaryScreenKtKt.NegativeMarksAccountsListItem(this.accounts, this.onAccountSelected, composer2, RecomposeScopeImplKt.updateChangedFlags(this.index | 1));
                return Unit.INSTANCE;
        }
    }
}
