/*
 * Calls EditVehicleAccountDetails again with the full set of values it was built with, acting as a
 * Compose content function that takes a Composer and an int. It captures an account, nine mutable
 * states, four lists, a change handler, two no-argument actions and two int flag words. All
 * captured values are passed unchanged in constructor order. Both flag words go through
 * updateChangedFlags before the call, and the result is always Unit.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditAccountDetailsComposable2 implements Function2 {
    public EditAccountDetailsComposable2(AccountsDto accountsDto, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, List list, List list2, List list3, List list4, Function1 function1, Function0 function0, Function0 function02, int n, int n2) {
        this.accountDto = accountsDto;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
        this.fourthState = mutableState4;
        this.fifthState = mutableState5;
        this.sixthState = mutableState6;
        this.seventhState = mutableState7;
        this.eighthState = mutableState8;
        this.ninthState = mutableState9;
        this.firstList = list;
        this.secondList = list2;
        this.thirdList = list3;
        this.fourthList = list4;
        this.onChange = function1;
        this.onDismiss = function0;
        this.onConfirm = function02;
        this.flags = n;
        this.changedBits = n2;
    }

    public final AccountsDto accountDto;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;
    public final MutableState fourthState;
    public final MutableState fifthState;
    public final MutableState sixthState;
    public final MutableState seventhState;
    public final MutableState eighthState;
    public final MutableState ninthState;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;
    public final Function1 onChange;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    /**
     * Flag word whose lowest bit is forced on before each call: a stored 4 becomes 5, and a stored
     * 5 stays 5.
     */
    public final int flags;
    /**
     * Second flag word, passed through updateChangedFlags without the extra bit.
     */
    public final int changedBits;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The captured values go first, then the Composer, then flags and changedBits. This
        // order must stay aligned with EditVehicleAccountDetails.
        Composer composer = (Composer)p0;
        int n = (Integer)p1;
        // OR-ing 1 into flags sets bit 0 whatever the stored value, while changedBits is passed
        // through updateChangedFlags as stored.
        EditAccountDetailsScreenKt.EditVehicleAccountDetails(this.accountDto, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.firstList, this.secondList, this.thirdList, this.fourthList, this.onChange, this.onDismiss, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedBits));
        // Always returns Unit, so callers get no value back from the rendering call.
        return Unit.INSTANCE;
    }
}
