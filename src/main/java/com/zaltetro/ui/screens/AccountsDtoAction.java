/*
 * Wraps an account row click as a no-argument callback. The constructor captures the selection
 * callback, the account DTO and a mode, and each invoke passes those same two captured values to
 * one of five handlers chosen by mode.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Account row click action for the credit factor screens; mode selects the handler
public final class AccountsDtoAction implements Function0 {
    public final int mode;
    public final Function1 onSelect;
    public final AccountsDto dto;

    public AccountsDtoAction(Function1 onSelect, final AccountsDto dto, final int mode) {
        this.onSelect = onSelect;
        this.dto = dto;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 3 pick fixed handlers; any other value, such as 4 or -1, falls to the default
        // onAccountRowClick.
        switch (mode) {
            case 0: return CreditFactorSummaryScreenKt$AgeOfCreditByAccount$1.onAccountClick(onSelect, dto);
            case 1: return CreditFactorSummaryScreenKt$AvailableCreditByAccount$1.onAccountClick(onSelect, dto);
            case 2: return CreditFactorSummaryScreenKt$UtilizationByAccount$1.onAccountClick(onSelect, dto);
            case 3: return CreditFactorSummaryScreenKt.onAccountSelected(onSelect, dto);
            default: return CreditFactorSummaryScreenKt.onAccountRowClick(onSelect, dto);
        }
    }
}
