/*
 * Builds lazy list items for either the login screen or the account details screen from twelve
 * captured values. Each constructor fixes the branch and fills shared slots, several typed only as
 * Object, with its own argument types. invoke casts the slots back to what its branch expects and
 * passes them, with the LazyListScope receiver last, to LoginScreenKt.loginScreenItems or
 * AccountDetailsScreenKt.accountDetailsItems.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;

import com.zaltetro.models.LoginErrorState;
import com.zaltetro.models.googlePlaces.Location;
import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Lazy list content lambda: branch 0 builds the login screen items, branch 1 the account details items.
 */
public final class DetailsNavigationLambda implements Function1 {
    /**
     * Set only by the constructors: 1 for the AccountsDto one and 0 for the Function0-first one.
     * This value decides how every slot is cast in invoke.
     */
    public final int branch;
    /**
     * The Object slots hold different types per branch. For example, accountDto holds a Function0
     * for login and an AccountsDto for details, and a value of the wrong kind throws
     * ClassCastException in invoke.
     */
    public final Object accountDto;
    public final MutableState editState;
    public final Object location;
    public final MutableState loginState;
    public final Object nearBySales;
    public final Object onDismiss;
    public final Function onNavigate;
    public final Object onNearBySelect;
    public final Function onSelect;
    public final Function2 onUpdate;
    public final MutableState selectState;
    public final MutableState detailsState;

    /**
     * Account details constructor: sets branch 1 and stores each argument under its same-named
     * field.
     */
    public DetailsNavigationLambda(MutableState loginState, AccountsDto accountDto, Function1 onNavigate, Function1 onSelect, Location location, MutableState detailsState, Function2 onUpdate, MutableState editState, NearBySalesDto nearBySales, Function1 onNearBySelect, MutableState selectState, Function1 onDismiss) {
        this.branch = 1;
        this.loginState = loginState;
        this.accountDto = accountDto;
        this.onNavigate = onNavigate;
        this.onSelect = onSelect;
        this.location = location;
        this.detailsState = detailsState;
        this.onUpdate = onUpdate;
        this.editState = editState;
        this.nearBySales = nearBySales;
        this.onNearBySelect = onNearBySelect;
        this.selectState = selectState;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object receiver) {
        switch (this.branch) {
            case 0:
                // Login branch: location, accountDto, onNavigate and onSelect hold Function0
                // actions, nearBySales a ColumnScope, onNearBySelect a LoginErrorState and
                // onDismiss a MutableState. These are exactly the types the branch-0 constructor
                // stored.
                Function0 locationAction = (Function0) this.location;
                LazyListScope loginScope = (LazyListScope) receiver;
                return LoginScreenKt.loginScreenItems((Function0) this.accountDto, (Function0) this.onNavigate, (ColumnScope) this.nearBySales, (LoginErrorState) this.onNearBySelect, this.loginState, this.detailsState, this.editState, (Function0) this.onSelect, this.onUpdate, this.selectState, (MutableState) this.onDismiss, locationAction, loginScope);
            default:
                // Details branch: the casts restore the types the branch-1 constructor accepted,
                // so they hold for any instance it built.
                Function1 dismissAction = (Function1) this.onDismiss;
                LazyListScope detailsScope = (LazyListScope) receiver;
                return AccountDetailsScreenKt.accountDetailsItems(this.loginState, (AccountsDto) this.accountDto, (Function1) this.onNavigate, (Function1) this.onSelect, (Location) this.location, this.detailsState, this.onUpdate, this.editState, (NearBySalesDto) this.nearBySales, (Function1) this.onNearBySelect, this.selectState, dismissAction, detailsScope);
        }
    }

    /**
     * Login constructor: sets branch 0. Its parameter types define case 0's casts, so changing one
     * means changing the other.
     */
    public DetailsNavigationLambda(Function0 accountDto, Function0 onNavigate, ColumnScope nearBySales, LoginErrorState onNearBySelect, MutableState loginState, MutableState detailsState, MutableState editState, Function0 onSelect, Function2 onUpdate, MutableState selectState, MutableState onDismiss, Function0 location) {
        this.branch = 0;
        this.accountDto = accountDto;
        this.onNavigate = onNavigate;
        this.nearBySales = nearBySales;
        this.onNearBySelect = onNearBySelect;
        this.loginState = loginState;
        this.detailsState = detailsState;
        this.editState = editState;
        this.onSelect = onSelect;
        this.onUpdate = onUpdate;
        this.selectState = selectState;
        this.onDismiss = onDismiss;
        this.location = location;
    }
}
