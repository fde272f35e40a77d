/*
 * Holds one state, an account and a second state, and routes a single argument to one of two
 * account-details handlers by kind. Kind 0 treats the argument as a TextFieldValue. Every other
 * kind unboxes it as a Boolean and passes the same three captured values.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.jvm.functions.Function1;

// kind selects which screen handler invoke runs.
public final class AccountDetailsTextLambda implements Function1 {
    public final int kind;
    public final MutableState state;
    public final AccountsDto account;
    public final MutableState relatedState;

    public AccountDetailsTextLambda(MutableState state, AccountsDto account, MutableState relatedState, int kind) {
        this.kind = kind;
        this.state = state;
        this.account = account;
        this.relatedState = relatedState;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kind 0 is matched, so kinds 1, 5 or -1 all reach the toggle handler. A null or
        // non-Boolean argument there throws on the cast or the unboxing.
        switch (this.kind) {
            case 0:
                return EditAccountDetailsScreenKt.updateInterestRate(this.state, this.account, this.relatedState, (TextFieldValue) value);
            default:
                return EditAccountDetailsScreenKt.onAccountToggleChanged(this.state, this.account, this.relatedState, ((Boolean) value).booleanValue());
        }
    }
}
