/*
 * Keeps every input of the account-editing content composable so the runtime can call it again
 * with the same objects. invoke passes all captured values back in the exact constructor order,
 * followed by the composer and four flag words. It returns Unit whatever the content does. The
 * fields are never reassigned, so each call sees the same state holders, lists and callbacks,
 * while the values inside the state holders may differ between calls.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.zaltetro.repositories.dto.accounts.AccountsDto;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditAccountDetailsContentComposable2 implements Function2 {
    public final AccountsDto account;
    public final MutableState state1;
    public final MutableState state2;
    public final MutableState state3;
    public final MutableState state4;
    public final MutableState state5;
    public final MutableState state6;
    public final MutableState state7;
    public final MutableState state8;
    public final MutableState state9;
    public final MutableState state10;
    public final MutableState state11;
    public final MutableState state12;
    public final MutableState state13;
    public final MutableState state14;
    public final MutableState state15;
    public final MutableState state16;
    public final MutableState state17;
    public final MutableState state18;
    public final MutableState state19;
    public final MutableState state20;
    public final SnapshotStateList items;
    public final MutableState state21;
    public final MutableState state22;
    public final MutableState state23;
    public final MutableState state24;
    public final MutableState state25;
    public final MutableState state26;
    public final MutableState state27;
    public final List list1;
    public final List list2;
    public final List list3;
    public final List list4;
    public final Function0 action1;
    public final Function1 onChange1;
    public final Function1 onChange2;
    public final Function1 onChange3;
    public final Function1 onChange4;
    public final Function0 action2;
    /**
     * The four changed words are captured as received. Only the first gains bit 0 when passed on.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    public final int changed3;

    /**
     * The parameter order must match EditAccountDetailsScreenContent exactly. Items sits between state20
     * and state21, and action1, onChange1 to onChange4 and action2 follow the lists. Most
     * parameters are MutableState, so swapping two still compiles but wires the wrong state into
     * the screen.
     */
    public EditAccountDetailsContentComposable2(AccountsDto account, MutableState state1, MutableState state2, MutableState state3, MutableState state4, MutableState state5, MutableState state6, MutableState state7, MutableState state8, MutableState state9, MutableState state10, MutableState state11, MutableState state12, MutableState state13, MutableState state14, MutableState state15, MutableState state16, MutableState state17, MutableState state18, MutableState state19, MutableState state20, SnapshotStateList items, MutableState state21, MutableState state22, MutableState state23, MutableState state24, MutableState state25, MutableState state26, MutableState state27, List list1, List list2, List list3, List list4, Function0 action1, Function1 onChange1, Function1 onChange2, Function1 onChange3, Function1 onChange4, Function0 action2, int changed, int changed1, int changed2, int changed3) {
        this.account = account;
        this.state1 = state1;
        this.state2 = state2;
        this.state3 = state3;
        this.state4 = state4;
        this.state5 = state5;
        this.state6 = state6;
        this.state7 = state7;
        this.state8 = state8;
        this.state9 = state9;
        this.state10 = state10;
        this.state11 = state11;
        this.state12 = state12;
        this.state13 = state13;
        this.state14 = state14;
        this.state15 = state15;
        this.state16 = state16;
        this.state17 = state17;
        this.state18 = state18;
        this.state19 = state19;
        this.state20 = state20;
        this.items = items;
        this.state21 = state21;
        this.state22 = state22;
        this.state23 = state23;
        this.state24 = state24;
        this.state25 = state25;
        this.state26 = state26;
        this.state27 = state27;
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.action1 = action1;
        this.onChange1 = onChange1;
        this.onChange2 = onChange2;
        this.onChange3 = onChange3;
        this.onChange4 = onChange4;
        this.action2 = action2;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // The flags argument is not read. The composer argument is cast, so it must be a Composer.
        // changed | 1 sets the lowest bit: 6 becomes 7 and 7 stays 7. changed1 to changed3 go
        // through updateChangedFlags without that bit. The positions must line up as in the
        // constructor: one account, twenty-seven MutableState values with items between the
        // twentieth and twenty-first, four lists, then six function values.
        EditAccountDetailsScreenKtKt.EditAccountDetailsScreenContent(this.account, this.state1, this.state2, this.state3, this.state4, this.state5, this.state6, this.state7, this.state8, this.state9, this.state10, this.state11, this.state12, this.state13, this.state14, this.state15, this.state16, this.state17, this.state18, this.state19, this.state20, this.items, this.state21, this.state22, this.state23, this.state24, this.state25, this.state26, this.state27, this.list1, this.list2, this.list3, this.list4, this.action1, this.onChange1, this.onChange2, this.onChange3, this.onChange4, this.action2, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), RecomposeScopeImplKt.updateChangedFlags(this.changed2), RecomposeScopeImplKt.updateChangedFlags(this.changed3));
        return Unit.INSTANCE;
    }
}
