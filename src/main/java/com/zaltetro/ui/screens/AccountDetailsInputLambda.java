/*
 * Bundles captured screen state with a selector so one object can serve as any of four
 * one-argument callbacks. The constructor used decides kind and which value lands in each untyped
 * field. invoke casts the fields and the argument to the types the chosen handler expects and
 * returns that handler's result.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared callback class; kind selects which screen handler invoke runs.
public final class AccountDetailsInputLambda implements Function1 {
    /**
     * The two five-argument constructors fix this at 1 and 0. The six-argument one takes it as
     * given, and any value other than 0, 1 or 2 runs the default branch.
     */
    public final int kind;
    public final MutableState state;
    public final Object item;
    public final Object target;
    public final Object extra;
    public final Object owner;

    /**
     * Sets kind 1, so invoke unboxes the argument as a Boolean and casts item, target and extra
     * back to the types declared here.
     */
    public AccountDetailsInputLambda(MutableState state, AccountsDto item, Function1 target, String extra, MutableState owner) {
        this.kind = 1;
        this.state = state;
        this.item = item;
        this.target = target;
        this.extra = extra;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // The casts run only here, so a field of the wrong type fails with ClassCastException at
        // the first call rather than at construction. A null argument fails on unboxing in case 1.
        switch (this.kind) {
            case 0:
                return EditAccountDetailsScreenKt.onAccountTextChanged(this.state, (MutableState) this.owner, (MutableState) this.item, (Function0) this.extra, (MutableState) this.target, (TextFieldValue) value);
            case 1:
                return EditAccountDetailsScreenKt.onSourceSelected(this.state, (AccountsDto) this.item, (Function1) this.target, (String) this.extra, (MutableState) this.owner, ((Boolean) value).booleanValue());
            case 2:
                return PhoenixScreenKt.onStepFieldFocusChanged((Function2) this.owner, (StepSetItem) this.item, (SnapshotStateMap) this.target, (String) this.extra, this.state, (FocusState) value);
            default:
                return PhoenixScreenKt.onStepFieldValueChanged((SnapshotStateMap) this.owner, (String) this.item, (SnapshotStateMap) this.target, (Function1) this.extra, this.state, (TextFieldValue) value);
        }
    }

    /**
     * Serves kinds 2 and the default. The same field is cast differently per kind: owner is a
     * Function2 for kind 2 but a SnapshotStateMap for the default.
     */
    public AccountDetailsInputLambda(Object owner, Object item, SnapshotStateMap target, Object extra, MutableState state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.target = target;
        this.extra = extra;
        this.state = state;
    }

    /**
     * Sets kind 0, so invoke expects a TextFieldValue and casts extra back to Function0.
     */
    public AccountDetailsInputLambda(Function0 extra, MutableState state, MutableState owner, MutableState item, MutableState target) {
        this.kind = 0;
        this.state = state;
        this.owner = owner;
        this.item = item;
        this.extra = extra;
        this.target = target;
    }
}
