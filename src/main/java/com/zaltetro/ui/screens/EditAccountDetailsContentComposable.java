/*
 * Holds the arguments of one EditMortgageAccountDetails call so Compose can run that composable
 * again with the same inputs when its scope recomposes. The form's field states, the installer
 * location list and the callbacks are captured once; each invoke supplies only the Composer and
 * passes the stored flag words through updateChangedFlags before forwarding.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class EditAccountDetailsContentComposable implements Function2 {
    public final MutableState $financing;
    public final MutableState $coApplicant;
    public final MutableState $ownYear;
    public final MutableState $lender;
    public final MutableState $category;
    public final MutableState $city;
    public final SnapshotStateList $availableInstallerLocations;
    public final MutableState $address;
    public final MutableState $showTrueUpMonthPicker;
    public final MutableState $make;
    public final MutableState $ownRent;
    public final MutableState $streetAddressError;
    public final MutableState $cityError;
    public final Function1 $onSelect;
    public final Function1 $onConfirm;
    public final Function0 $onOpen;
    public final Function1 $onAction;
    public final Function0 $onDismiss;
    /**
     * Changed-flag bits from the original call; invoke sets the lowest bit before passing it on,
     * the bit Compose reads as forcing the restarted call to run its body.
     */
    public final int $$changed;
    /**
     * Bit mask of which parameters took their default value in the original call; it is forwarded
     * with no change other than updateChangedFlags.
     */
    public final int $$default;

    public EditAccountDetailsContentComposable(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, SnapshotStateList snapshotStateList, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, Function1 function1, Function1 function12, Function0 function0, Function1 function13, Function0 function02, int i, int i2) {
        this.$financing = mutableState;
        this.$coApplicant = mutableState2;
        this.$ownYear = mutableState3;
        this.$lender = mutableState4;
        this.$category = mutableState5;
        this.$city = mutableState6;
        this.$availableInstallerLocations = snapshotStateList;
        this.$address = mutableState7;
        this.$showTrueUpMonthPicker = mutableState8;
        this.$make = mutableState9;
        this.$ownRent = mutableState10;
        this.$streetAddressError = mutableState11;
        this.$cityError = mutableState12;
        this.$onSelect = function1;
        this.$onConfirm = function12;
        this.$onOpen = function0;
        this.$onAction = function13;
        this.$onDismiss = function02;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int intValue = (Integer) o1;
        // Arguments keep the order they were captured in; swapping any two MutableState positions
        // would bind fields to the wrong inputs without a compile error, since they all share one
        // type.
        EditAccountDetailsScreenKtKt.EditMortgageAccountDetails(this.$financing, this.$coApplicant, this.$ownYear, this.$lender, this.$category, this.$city, this.$availableInstallerLocations, this.$address, this.$showTrueUpMonthPicker, this.$make, this.$ownRent, this.$streetAddressError, this.$cityError, this.$onSelect, this.$onConfirm, this.$onOpen, this.$onAction, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
        // Returns Unit because the wrapped composable emits UI and yields no value, matching the
        // Kotlin Function2 contract.
        return Unit.INSTANCE;
    }
}
