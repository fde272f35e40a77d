/*
 * Wraps a composable body taking a Composer and an int so it can be passed where a two-argument
 * function is expected, forwarding the captured account, state, callbacks and mask to one of two
 * render functions chosen by the variant.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditAccountDetailsComposable implements Function2 {
    // Selects which account details composable this instance renders.
    public final int $variant;
    public final AccountsDto $account;
    public final MutableState $state;
    public final Function1 $onChange;
    public final Function0 $onAction;
    /**
     * Passed through unchanged to the render function alongside the call-time int, not combined
     * with it here.
     */
    public final int $stateMask;

    public EditAccountDetailsComposable(AccountsDto accountsDto, MutableState mutableState, Function1 function1, Function0 function0, int i, int variant) {
        this.$variant = variant;
        this.$account = accountsDto;
        this.$state = mutableState;
        this.$onChange = function1;
        this.$onAction = function0;
        this.$stateMask = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        switch (this.$variant) {
            case 0:
                return EditAccountDetailsScreenKt.renderPersonalAccountDetails(this.$account, this.$state, this.$onChange, this.$onAction, this.$stateMask, composer, intValue);
            // Every variant other than 0 falls through to the general details renderer, so an
            // unexpected value still renders rather than fails.
            default:
                return EditAccountDetailsScreenKt.renderAccountDetailsContent(this.$account, this.$state, this.$onChange, this.$onAction, this.$stateMask, composer, intValue);
        }
    }
}
