/*
 * Wraps one of three zero-argument actions as a Kotlin Function0: two dialog actions that take a
 * SpringViewModel, a String, a MutableState and a dismiss callback, and one date picker confirm
 * step that takes a DatePickerState and three MutableStates. The constructor used and its classId
 * decide how invoke casts the four shared fields back.
 */
package com.zaltetro.ui.components;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class DialogActionLambda implements Function0 {
    public final Object $store;
    public final MutableState $submissionFailed;
    public final Object $text;
    public final Object $onDismiss;
    // Selects which action this shared lambda class forwards to.
    public final int classId;

    /**
     * classId must be 0 or 1 for this constructor, because any other value reaches the date picker
     * branch, which casts $store to DatePickerState and $text to MutableState.
     */
    public DialogActionLambda(SpringViewModel viewModel, String text, MutableState submissionFailed, Function0 onDismiss, int classId) {
        this.classId = classId;
        this.$store = viewModel;
        this.$text = text;
        this.$submissionFailed = submissionFailed;
        this.$onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return DialogKt$ExitInProgress$3$1.dismissExitInProgress((SpringViewModel) this.$store, (String) this.$text, this.$submissionFailed, (Function0) this.$onDismiss);
            case 1:
                return DialogKt$ExitInProgress$3$1.confirmExitInProgress((SpringViewModel) this.$store, (String) this.$text, this.$submissionFailed, (Function0) this.$onDismiss);
            default:
                // Kind 2 reads the fields in its own layout: $submissionFailed is the first state,
                // $text the second and $onDismiss the third.
                return CustomDatePickerKt$DatePickerDialog$4.onConfirmDate((DatePickerState) this.$store, this.$submissionFailed, (MutableState) this.$text, (MutableState) this.$onDismiss);
        }
    }

    public DialogActionLambda(DatePickerState datePickerState, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.classId = 2;
        this.$store = datePickerState;
        this.$submissionFailed = firstState;
        this.$text = secondState;
        this.$onDismiss = thirdState;
    }
}
