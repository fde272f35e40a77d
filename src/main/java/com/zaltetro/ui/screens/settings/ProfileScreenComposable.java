/*
 * Calls ProfileScreenKt.ProfileScreenContent again with the twelve field states, the form field
 * list, the error state and five callbacks captured at construction, so the content can be
 * recomposed with the arguments it first received. invoke takes the Composer as its first
 * argument, ignores the second and returns Unit.INSTANCE. The stored flagsA and flagsB go through
 * RecomposeScopeImplKt.updateChangedFlags before they reach the content function.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileScreenComposable implements Function2 {
    /**
     * fieldState1 through fieldState12 are passed, in this order, as the first twelve arguments of
     * ProfileScreenContent.
     */
    public final MutableState fieldState1;
    public final MutableState fieldState2;
    public final MutableState fieldState3;
    public final MutableState fieldState4;
    public final MutableState fieldState5;
    public final MutableState fieldState6;
    public final MutableState fieldState7;
    public final MutableState fieldState8;
    public final MutableState fieldState9;
    public final MutableState fieldState10;
    public final MutableState fieldState11;
    public final MutableState fieldState12;
    /**
     * Passed after the twelve states and before errorState.
     */
    public final SnapshotStateList formFields;
    public final MutableState errorState;
    /**
     * The callbacks keep their constructor order when passed on: onChange1, onChange2, onChange3,
     * onAction, then onChange4.
     */
    public final Function1 onChange1;
    public final Function1 onChange2;
    public final Function1 onChange3;
    public final Function0 onAction;
    public final Function1 onChange4;
    /**
     * First captured change-flag word. invoke ORs in 1, the bit Compose uses to force
     * recomposition, before calling updateChangedFlags.
     */
    public final int flagsA;
    /**
     * Second flag word, passed through updateChangedFlags without the extra bit.
     */
    public final int flagsB;

    /**
     * Each argument is stored in the field of the same name. Their order must match
     * ProfileScreenContent's parameters because invoke passes them by position.
     */
    public ProfileScreenComposable(MutableState fieldState1, MutableState fieldState2, MutableState fieldState3,
            MutableState fieldState4, MutableState fieldState5, MutableState fieldState6, MutableState fieldState7,
            MutableState fieldState8, MutableState fieldState9, MutableState fieldState10, MutableState fieldState11,
            MutableState fieldState12, SnapshotStateList formFields, MutableState errorState, Function1 onChange1,
            Function1 onChange2, Function1 onChange3, Function0 onAction, Function1 onChange4, int flagsA, int flagsB) {
        this.fieldState1 = fieldState1;
        this.fieldState2 = fieldState2;
        this.fieldState3 = fieldState3;
        this.fieldState4 = fieldState4;
        this.fieldState5 = fieldState5;
        this.fieldState6 = fieldState6;
        this.fieldState7 = fieldState7;
        this.fieldState8 = fieldState8;
        this.fieldState9 = fieldState9;
        this.fieldState10 = fieldState10;
        this.fieldState11 = fieldState11;
        this.fieldState12 = fieldState12;
        this.formFields = formFields;
        this.errorState = errorState;
        this.onChange1 = onChange1;
        this.onChange2 = onChange2;
        this.onChange3 = onChange3;
        this.onAction = onAction;
        this.onChange4 = onChange4;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // changed is not read; flagsA and flagsB become the two $changed values of the content
        // function, as in its Compose restart lambda.
        ProfileScreenKt.ProfileScreenContent(
                this.fieldState1,
                this.fieldState2,
                this.fieldState3,
                this.fieldState4,
                this.fieldState5,
                this.fieldState6,
                this.fieldState7,
                this.fieldState8,
                this.fieldState9,
                this.fieldState10,
                this.fieldState11,
                this.fieldState12,
                this.formFields,
                this.errorState,
                this.onChange1,
                this.onChange2,
                this.onChange3,
                this.onAction,
                this.onChange4,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.flagsB)
        );
        // Whatever the content function produces is dropped; callers always receive Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
