/*
 * Supplies the body of a lazy list for the sign-up PII form as a callback that receives a
 * LazyListScope. It captures 42 values at construction. These are the form field states, their
 * error and validation-triggered flags, loading, error and retry state, several callbacks, the
 * FocusManager, Context, a CoroutineScope, the LazyListState and a nine-argument item-content
 * function. Each invoke hands all of them, in the same order, plus the scope, to
 * SignUpPIIScreenKt.signUpPIIListContent, which builds the items. The MutableState holders
 * themselves are passed, so the list content sees their current values, not values frozen at
 * construction.
 */
package com.zaltetro.ui.screens.signup;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusManager;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function9;

import kotlinx.coroutines.CoroutineScope;

public final class SignUpPIILazyListContent implements Function1 {
    /**
     * Only forwarded; this class neither reads nor changes the list.
     */
    public final List list;
    /**
     * The only plain primitive captured, so unlike the state holders it cannot change for this
     * instance. A different enabled value needs a new instance.
     */
    public final boolean enabled;
    public final MutableState emailState;
    public final Function0 onAction;
    public final MutableState phoneState;
    public final MutableState addressState;
    public final MutableState zip;
    public final MutableState birthDateState;
    public final MutableState ssnState;
    public final MutableState textState;
    public final Function1 onFieldChange;
    public final MutableState fieldValueState;
    public final MutableState fieldErrorState;
    public final Function1 onSelectionChange;
    public final MutableState selectedState;
    public final MutableState expandedState;
    public final MutableState stateAbbrevState;
    public final MutableState suggestions;
    public final Function1 onStateSelected;
    public final MutableState stateInputState;
    public final MutableState isLoading;
    public final MutableState iserror;
    public final MutableState stateErrorMessage;
    public final MutableState retryCount;
    public final MutableState retryingItemId;
    public final MutableState socialSecurityNumberVisibiltyState;
    public final MutableState emailErrorState;
    public final MutableState phoneErrorState;
    public final MutableState addressErrorState;
    public final MutableState zipErrorState;
    public final FocusManager focusManager;
    public final MutableState birthDateErrorState;
    public final MutableState socialSecurityNumberErrorState;
    public final MutableState noInternetErrorState;
    /**
     * The three validation-triggered states, for the SSN, birth date and zip code, travel together
     * and keep this order in both the constructor and the forwarded call.
     */
    public final MutableState socialSecurityNumberValidationTriggeredState;
    public final MutableState birthdateValidationTriggeredState;
    public final MutableState zipCodeValidationTriggeredState;
    public final Context context;
    public final Function1 onNavigate;
    /**
     * Forwarded for the list content to use. Nothing is launched in this class.
     */
    public final CoroutineScope coroutineScope;
    public final LazyListState listState;
    /**
     * Last captured value; in the forwarded call it goes just before the scope.
     */
    public final Function9 itemContent;

    /**
     * Parameter order matches the argument order of the forwarding call in invoke. Most parameters
     * share the type MutableState, so swapping two of them compiles and only shows as wrong
     * behaviour.
     */
    public SignUpPIILazyListContent(List list, boolean enabled, MutableState emailState, Function0 onAction, MutableState phoneState, MutableState addressState, MutableState zip, MutableState birthDateState, MutableState ssnState, MutableState textState, Function1 onFieldChange, MutableState fieldValueState, MutableState fieldErrorState, Function1 onSelectionChange, MutableState selectedState, MutableState expandedState, MutableState stateAbbrevState, MutableState suggestions, Function1 onStateSelected, MutableState stateInputState, MutableState isLoading, MutableState iserror, MutableState stateErrorMessage, MutableState retryCount, MutableState retryingItemId, MutableState socialSecurityNumberVisibiltyState, MutableState emailErrorState, MutableState phoneErrorState, MutableState addressErrorState, MutableState zipErrorState, FocusManager focusManager, MutableState birthDateErrorState, MutableState socialSecurityNumberErrorState, MutableState noInternetErrorState, MutableState socialSecurityNumberValidationTriggeredState, MutableState birthdateValidationTriggeredState, MutableState zipCodeValidationTriggeredState, Context context, Function1 onNavigate, CoroutineScope coroutineScope, LazyListState listState, Function9 itemContent) {
        this.list = list;
        this.enabled = enabled;
        this.emailState = emailState;
        this.onAction = onAction;
        this.phoneState = phoneState;
        this.addressState = addressState;
        this.zip = zip;
        this.birthDateState = birthDateState;
        this.ssnState = ssnState;
        this.textState = textState;
        this.onFieldChange = onFieldChange;
        this.fieldValueState = fieldValueState;
        this.fieldErrorState = fieldErrorState;
        this.onSelectionChange = onSelectionChange;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.stateAbbrevState = stateAbbrevState;
        this.suggestions = suggestions;
        this.onStateSelected = onStateSelected;
        this.stateInputState = stateInputState;
        this.isLoading = isLoading;
        this.iserror = iserror;
        this.stateErrorMessage = stateErrorMessage;
        this.retryCount = retryCount;
        this.retryingItemId = retryingItemId;
        this.socialSecurityNumberVisibiltyState = socialSecurityNumberVisibiltyState;
        this.emailErrorState = emailErrorState;
        this.phoneErrorState = phoneErrorState;
        this.addressErrorState = addressErrorState;
        this.zipErrorState = zipErrorState;
        this.focusManager = focusManager;
        this.birthDateErrorState = birthDateErrorState;
        this.socialSecurityNumberErrorState = socialSecurityNumberErrorState;
        this.noInternetErrorState = noInternetErrorState;
        this.socialSecurityNumberValidationTriggeredState = socialSecurityNumberValidationTriggeredState;
        this.birthdateValidationTriggeredState = birthdateValidationTriggeredState;
        this.zipCodeValidationTriggeredState = zipCodeValidationTriggeredState;
        this.context = context;
        this.onNavigate = onNavigate;
        this.coroutineScope = coroutineScope;
        this.listState = listState;
        this.itemContent = itemContent;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Function9 itemContent = this.itemContent;
        // The cast makes invoke throw ClassCastException for anything other than a LazyListScope.
        LazyListScope scope = (LazyListScope) obj;
        // Returns whatever signUpPIIListContent returns. The scope goes last, after all captured
        // values.
        return SignUpPIIScreenKt.signUpPIIListContent(this.list, this.enabled, this.emailState, this.onAction, this.phoneState, this.addressState, this.zip, this.birthDateState, this.ssnState, this.textState, this.onFieldChange, this.fieldValueState, this.fieldErrorState, this.onSelectionChange, this.selectedState, this.expandedState, this.stateAbbrevState, this.suggestions, this.onStateSelected, this.stateInputState, this.isLoading, this.iserror, this.stateErrorMessage, this.retryCount, this.retryingItemId, this.socialSecurityNumberVisibiltyState, this.emailErrorState, this.phoneErrorState, this.addressErrorState, this.zipErrorState, this.focusManager, this.birthDateErrorState, this.socialSecurityNumberErrorState, this.noInternetErrorState, this.socialSecurityNumberValidationTriggeredState, this.birthdateValidationTriggeredState, this.zipCodeValidationTriggeredState, this.context, this.onNavigate, this.coroutineScope, this.listState, itemContent, scope);
    }
}
