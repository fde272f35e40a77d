/*
 * Captures seven values shared by four account-details handlers and runs one of them on a Boolean
 * argument. Every branch passes the same values in the same order, so only kind changes the
 * outcome. Each handler's result is returned unchanged.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import kotlin.jvm.functions.Function1;

// kind selects which screen handler invoke runs.
public final class AccountDetailsToggleLambda implements Function1 {
    public final int kind;
    public final MutableState state;
    public final AccountsDto account;
    public final MutableState otherState;
    public final Function1 onChange;
    public final String text;
    public final MutableState extraState;
    public final MutableState lastState;

    public AccountDetailsToggleLambda(MutableState state, AccountsDto account, MutableState otherState, Function1 onChange, String text, MutableState extraState, MutableState lastState, int kind) {
        this.kind = kind;
        this.state = state;
        this.account = account;
        this.otherState = otherState;
        this.onChange = onChange;
        this.text = text;
        this.extraState = extraState;
        this.lastState = lastState;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // Unboxing happens before the switch, so a null argument throws NullPointerException
        // whatever kind holds, and no handler runs.
        boolean booleanValue = ((Boolean) value).booleanValue();
        // Kinds 0, 1 and 2 are matched explicitly. Every other value, including negatives, runs
        // the selection handler in the default branch.
        switch (kind) {
            case 0:
                return EditAccountDetailsScreenKt.onShimmerDetailsFocusChanged(this.state, this.account, this.otherState, this.onChange, this.text, this.extraState, this.lastState, booleanValue);
            case 1:
                return EditAccountDetailsScreenKt.onAccountFieldToggled(this.state, this.account, this.otherState, this.onChange, this.text, this.extraState, this.lastState, booleanValue);
            case 2:
                return EditAccountDetailsScreenKt.onAccountFieldChecked(this.state, this.account, this.otherState, this.onChange, this.text, this.extraState, this.lastState, booleanValue);
            default:
                return EditAccountDetailsScreenKt.onAccountFieldSelected(this.state, this.account, this.otherState, this.onChange, this.text, this.extraState, this.lastState, booleanValue);
        }
    }
}
