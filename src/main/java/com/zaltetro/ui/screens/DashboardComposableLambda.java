/*
 * Keeps every dashboard form state holder, flag and callback so the dashboard composable can be
 * called again with identical arguments when Compose restarts it. invoke receives a Composer and a
 * boxed change mask. It passes the captured values, followed by the composer and five converted
 * masks, to DashboardScreenKtKt.DashboardScreenContent and returns Unit. The lambda reads no state
 * and calls no callback itself; it only carries values to the composable.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Recomposition lambda that forwards all captured dashboard state to the dashboard composable.
 */
public final class DashboardComposableLambda implements Function2 {
    /**
     * The state and list fields refer to the same holder objects the constructor received, not
     * copies. Writes the composable makes through them are therefore seen by whoever else holds
     * those objects.
     */
    public final MutableState nameState;
    public final MutableState emailState;
    public final MutableState phoneState;
    public final MutableState passwordState;
    public final MutableState zipState;
    public final MutableState addressState;
    public final MutableState cityState;
    public final SnapshotStateList stepList;
    public final MutableState stateState;
    public final MutableState dobState;
    public final MutableState ssnState;
    public final SnapshotStateList fieldList;
    public final SnapshotStateList sectionList;
    public final SnapshotStateList errorList;
    public final SnapshotStateList optionList;
    public final LazyListState formListState;
    /**
     * Plain booleans are frozen at construction. A restarted call sees the values captured then,
     * not any later ones.
     */
    public final boolean isValid;
    public final boolean isSubmitting;
    public final boolean isRequired;
    public final MutableState focusState;
    /**
     * Callbacks are stored and forwarded without being invoked here.
     */
    public final Function1 onNameChange;
    public final Function1 onEmailChange;
    public final Function2 onFieldChange;
    public final Function1 onValidate;
    public final Function2 onSubmit;
    public final Function1 onFocus;
    public final Function1 onBlur;
    public final Function1 onClear;
    public final Function2 onSelect;
    public final Function1 onNext;
    public final Function1 onBack;
    public final Function1 onRowSelect;
    public final Function1 onCancel;
    public final Function1 onSkip;
    public final Function2 onReset;
    public final Function2 onError;
    public final Function1 onSuccess;
    public final Function2 onDone;
    public final Function0 onDismissed;
    public final Function1 onRetry;
    public final Function1 onShow;
    public final Function0 onClose;
    public final Function3 content;
    /**
     * These five ints go only into the composable's trailing mask positions, each after
     * updateChangedFlags. None of them is used as a size or distance in this class.
     */
    public final int spacing;
    public final int padding;
    public final int changedFlags;
    public final int extraChangedFlags;
    public final int defaultFlags;

    /**
     * The parameter order must match DashboardScreenContent's order as used in invoke. Many
     * neighbours share a type, for example the run of Function1 callbacks, so a swap would still
     * compile but wire the wrong handler.
     */
    public DashboardComposableLambda(MutableState nameState, MutableState emailState, MutableState phoneState, MutableState passwordState, MutableState zipState, MutableState addressState, MutableState cityState, SnapshotStateList stepList, MutableState stateState, MutableState dobState, MutableState ssnState, SnapshotStateList fieldList, SnapshotStateList sectionList, SnapshotStateList errorList, SnapshotStateList optionList, LazyListState formListState, boolean isValid, boolean isSubmitting, boolean isRequired, MutableState focusState, Function1 onNameChange, Function1 onEmailChange, Function2 onFieldChange, Function1 onValidate, Function2 onSubmit, Function1 onFocus, Function1 onBlur, Function1 onClear, Function2 onSelect, Function1 onNext, Function1 onBack, Function1 onRowSelect, Function1 onCancel, Function1 onSkip, Function2 onReset, Function2 onError, Function1 onSuccess, Function2 onDone, Function0 onDismissed, Function1 onRetry, Function1 onShow, Function0 onClose, Function3 content, int spacing, int padding, int changedFlags, int extraChangedFlags, int defaultFlags) {
        this.nameState = nameState;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.passwordState = passwordState;
        this.zipState = zipState;
        this.addressState = addressState;
        this.cityState = cityState;
        this.stepList = stepList;
        this.stateState = stateState;
        this.dobState = dobState;
        this.ssnState = ssnState;
        this.fieldList = fieldList;
        this.sectionList = sectionList;
        this.errorList = errorList;
        this.optionList = optionList;
        this.formListState = formListState;
        this.isValid = isValid;
        this.isSubmitting = isSubmitting;
        this.isRequired = isRequired;
        this.focusState = focusState;
        this.onNameChange = onNameChange;
        this.onEmailChange = onEmailChange;
        this.onFieldChange = onFieldChange;
        this.onValidate = onValidate;
        this.onSubmit = onSubmit;
        this.onFocus = onFocus;
        this.onBlur = onBlur;
        this.onClear = onClear;
        this.onSelect = onSelect;
        this.onNext = onNext;
        this.onBack = onBack;
        this.onRowSelect = onRowSelect;
        this.onCancel = onCancel;
        this.onSkip = onSkip;
        this.onReset = onReset;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.onDone = onDone;
        this.onDismissed = onDismissed;
        this.onRetry = onRetry;
        this.onShow = onShow;
        this.onClose = onClose;
        this.content = content;
        this.spacing = spacing;
        this.padding = padding;
        this.changedFlags = changedFlags;
        this.extraChangedFlags = extraChangedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The incoming mask is unboxed but not forwarded; the stored masks are used instead. A
        // null or non-Integer argument throws here, before the composable runs.
        int intValue = (Integer) changedArg;
        // ORing 1 into the first mask sets its lowest bit, the force bit in Compose's changed-mask
        // layout, so a stored 6 becomes 7 before conversion. The other four masks are converted
        // without that bit.
        DashboardScreenKtKt.DashboardScreenContent(this.nameState, this.emailState, this.phoneState, this.passwordState, this.zipState, this.addressState, this.cityState, this.stepList, this.stateState, this.dobState, this.ssnState, this.fieldList, this.sectionList, this.errorList, this.optionList, this.formListState, this.isValid, this.isSubmitting, this.isRequired, this.focusState, this.onNameChange, this.onEmailChange, this.onFieldChange, this.onValidate, this.onSubmit, this.onFocus, this.onBlur, this.onClear, this.onSelect, this.onNext, this.onBack, this.onRowSelect, this.onCancel, this.onSkip, this.onReset, this.onError, this.onSuccess, this.onDone, this.onDismissed, this.onRetry, this.onShow, this.onClose, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.spacing | 1), RecomposeScopeImplKt.updateChangedFlags(this.padding), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags), RecomposeScopeImplKt.updateChangedFlags(this.extraChangedFlags), RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }
}
