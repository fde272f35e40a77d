/*
 * Freezes the full argument list of the Phoenix form content so Compose can replay it with a new
 * composer. The constructor stores forty-five content values and five int masks. invoke casts the
 * incoming composer, calls PhoenixScreenContent with everything in constructor order, then returns
 * Unit. Nothing is computed or checked in between, so correctness rests entirely on the field
 * order matching the callee's parameters.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Captures every argument of the Phoenix screen content so it can be recomposed later.
 */
public final class PhoenixScreenComposable implements Function2 {
    /**
     * The first forty-five fields, down to onStepChanged, are passed as content arguments. The
     * constructor stores references, so later changes to the maps and states show through.
     */
    public final String formKey;
    public final FormResponseDto formResponse;
    public final String formTitle;
    public final boolean readOnly;
    /**
     * answers, errors and validationRules are raw Maps, so nothing here constrains their key or
     * value types.
     */
    public final Map answers;
    public final boolean showProgress;
    public final Function1 onAnswerChanged;
    public final Function1 onNextClick;
    public final Function1 onBackClick;
    /**
     * A boxed Integer: null may be stored and is passed on as is, since nothing here unboxes it.
     */
    public final Integer stepIndex;
    public final Function2 onOptionSelected;
    public final Function0 onDismiss;
    public final List questions;
    public final Function2 onFieldUpdated;
    public final Map errors;
    public final Map validationRules;
    public final Function0 onSubmit;
    public final Function0 onRetry;
    public final String sourceUrl;
    public final Function1 onLinkClick;
    public final Function0 onCancel;
    public final Function2 onValueChanged;
    public final Function1 onDateSelected;
    public final Function2 onCheckedChange;
    public final Function1 onAddressChanged;
    public final Function1 onPhoneChanged;
    public final Function1 onEmailChanged;
    public final Function1 onZipChanged;
    public final Function1 onStateSelected;
    /**
     * These MutableState objects are the same instances the creator passed in, so a value set
     * through them on either side is visible to the other.
     */
    public final MutableState selectedOption;
    public final MutableState textValue;
    public final MutableState dateValue;
    public final MutableState checkedValue;
    public final Function2 onItemClick;
    public final MutableState expandedState;
    public final Function1 onSearchChanged;
    public final Function1 onTabSelected;
    public final Function1 onFocusChanged;
    public final Function1 onKeyboardAction;
    public final Function1 onValidate;
    public final MutableState errorMessage;
    public final MutableState isLoading;
    public final Function0 onComplete;
    public final Function1 onAnswerSaved;
    public final Function1 onStepChanged;
    /**
     * The last five ints are never passed as content: invoke feeds each to updateChangedFlags and
     * appends the results after the composer. Only the first gets bit 0 set. A totalSteps of 6
     * goes in as 7, while currentStep, maxLength, minLength and columnCount go in unchanged.
     */
    public final int totalSteps;
    public final int currentStep;
    public final int maxLength;
    public final int minLength;
    public final int columnCount;

    /**
     * Takes fifty arguments, and many share a type (seventeen Function1s, for example). A swapped
     * pair still compiles, so each call site must follow the callee's parameter order exactly.
     */
    public PhoenixScreenComposable(String formKey, FormResponseDto formResponse, String formTitle, boolean readOnly, Map answers, boolean showProgress, Function1 onAnswerChanged, Function1 onNextClick, Function1 onBackClick, Integer stepIndex, Function2 onOptionSelected, Function0 onDismiss, List questions, Function2 onFieldUpdated, Map errors, Map validationRules, Function0 onSubmit, Function0 onRetry, String sourceUrl, Function1 onLinkClick, Function0 onCancel, Function2 onValueChanged, Function1 onDateSelected, Function2 onCheckedChange, Function1 onAddressChanged, Function1 onPhoneChanged, Function1 onEmailChanged, Function1 onZipChanged, Function1 onStateSelected, MutableState selectedOption, MutableState textValue, MutableState dateValue, MutableState checkedValue, Function2 onItemClick, MutableState expandedState, Function1 onSearchChanged, Function1 onTabSelected, Function1 onFocusChanged, Function1 onKeyboardAction, Function1 onValidate, MutableState errorMessage, MutableState isLoading, Function0 onComplete, Function1 onAnswerSaved, Function1 onStepChanged, int totalSteps, int currentStep, int maxLength, int minLength, int columnCount) {
        this.formKey = formKey;
        this.formResponse = formResponse;
        this.formTitle = formTitle;
        this.readOnly = readOnly;
        this.answers = answers;
        this.showProgress = showProgress;
        this.onAnswerChanged = onAnswerChanged;
        this.onNextClick = onNextClick;
        this.onBackClick = onBackClick;
        this.stepIndex = stepIndex;
        this.onOptionSelected = onOptionSelected;
        this.onDismiss = onDismiss;
        this.questions = questions;
        this.onFieldUpdated = onFieldUpdated;
        this.errors = errors;
        this.validationRules = validationRules;
        this.onSubmit = onSubmit;
        this.onRetry = onRetry;
        this.sourceUrl = sourceUrl;
        this.onLinkClick = onLinkClick;
        this.onCancel = onCancel;
        this.onValueChanged = onValueChanged;
        this.onDateSelected = onDateSelected;
        this.onCheckedChange = onCheckedChange;
        this.onAddressChanged = onAddressChanged;
        this.onPhoneChanged = onPhoneChanged;
        this.onEmailChanged = onEmailChanged;
        this.onZipChanged = onZipChanged;
        this.onStateSelected = onStateSelected;
        this.selectedOption = selectedOption;
        this.textValue = textValue;
        this.dateValue = dateValue;
        this.checkedValue = checkedValue;
        this.onItemClick = onItemClick;
        this.expandedState = expandedState;
        this.onSearchChanged = onSearchChanged;
        this.onTabSelected = onTabSelected;
        this.onFocusChanged = onFocusChanged;
        this.onKeyboardAction = onKeyboardAction;
        this.onValidate = onValidate;
        this.errorMessage = errorMessage;
        this.isLoading = isLoading;
        this.onComplete = onComplete;
        this.onAnswerSaved = onAnswerSaved;
        this.onStepChanged = onStepChanged;
        this.totalSteps = totalSteps;
        this.currentStep = currentStep;
        this.maxLength = maxLength;
        this.minLength = minLength;
        this.columnCount = columnCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Compose supplies the composer as the first argument; any other non-null object here
        // throws ClassCastException.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Arguments go out in the same order as the constructor took them, with the composer and
        // the five ints as changed flags last. Same-typed neighbours are not checked by the
        // compiler, so this list must match PhoenixScreenContent's parameters one for one.
        PhoenixScreenKtKt.PhoenixScreenContent(
                this.formKey, this.formResponse, this.formTitle, this.readOnly, this.answers,
                this.showProgress,
                this.onAnswerChanged, this.onNextClick, this.onBackClick, this.stepIndex,
                this.onOptionSelected, this.onDismiss,
                this.questions, this.onFieldUpdated, this.errors, this.validationRules,
                this.onSubmit, this.onRetry,
                this.sourceUrl, this.onLinkClick, this.onCancel, this.onValueChanged, this.onDateSelected,
                this.onCheckedChange, this.onAddressChanged, this.onPhoneChanged, this.onEmailChanged,
                this.onZipChanged, this.onStateSelected, this.selectedOption, this.textValue, this.dateValue,
                this.checkedValue, this.onItemClick, this.expandedState, this.onSearchChanged,
                this.onTabSelected, this.onFocusChanged, this.onKeyboardAction, this.onValidate,
                this.errorMessage, this.isLoading, this.onComplete, this.onAnswerSaved, this.onStepChanged,
                composer, RecomposeScopeImplKt.updateChangedFlags(this.totalSteps | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.currentStep), RecomposeScopeImplKt.updateChangedFlags(this.maxLength),
                RecomposeScopeImplKt.updateChangedFlags(this.minLength), RecomposeScopeImplKt.updateChangedFlags(this.columnCount));
        // The content function's result is not passed back; the caller gets Unit.
        return Unit.INSTANCE;
    }
}
