package com.zaltetro.ui.screens.accounts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.models.googlePlaces.Location;
import com.zaltetro.repositories.dto.accounts.AccountsDto;
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable restart lambda for the account details screen content.
 */
public final class AccountDetailsContentLambda implements Function2 {
    public final MutableState accountState;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final AccountsDto accountsDto;
    public final Location location;
    public final NearBySalesDto nearBySales;
    public final Function2 content;
    public final Function1 onAccountClick;
    public final Function1 onCreditClick;
    public final Function1 onNavigate;
    public final Function1 onDismiss;
    public final MutableState visibilityState;
    /**
     * The three flag fields are fixed at construction and read again on every
     * invocation; only the second invoke argument varies between calls.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int defaultFlags;

    public AccountDetailsContentLambda(MutableState accountState, MutableState loadingState, MutableState errorState, AccountsDto accountsDto, Location location, NearBySalesDto nearBySales, Function2 content, Function1 onAccountClick, Function1 onCreditClick, Function1 onNavigate, Function1 onDismiss, MutableState visibilityState, int changedFlags, int changedFlags2, int defaultFlags) {
        this.accountState = accountState;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.accountsDto = accountsDto;
        this.location = location;
        this.nearBySales = nearBySales;
        this.content = content;
        this.onAccountClick = onAccountClick;
        this.onCreditClick = onCreditClick;
        this.onNavigate = onNavigate;
        this.onDismiss = onDismiss;
        this.visibilityState = visibilityState;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object composer) {
        // The first argument is the Composer and the second the boxed Integer flags; a null second
        // argument throws NullPointerException on unboxing.
        Composer composer1 = (Composer) obj;
        int f = (Integer) composer;
        // Captured values go out in constructor order, followed by the composer and the two changed
        // flags (the composable has no default parameters, so defaultFlags and f are not used), so
        // adding a captured value means changing the constructor, this call and the target
        // signature together.
        AccountDetailsScreenKtKt.AccountDetailsScreenContent(accountState, loadingState, errorState, accountsDto, location, nearBySales, content, onAccountClick, onCreditClick, onNavigate, onDismiss, visibilityState, composer1, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2));
        return Unit.INSTANCE;
    }
}
