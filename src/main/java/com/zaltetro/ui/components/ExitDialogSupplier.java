/*
 * Captures the state of the exit-in-progress dialog so its primary or secondary button can be
 * wired as a no-argument click handler. Both branches pass the same seven values in the same
 * order; only the handler chosen by kind differs.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableState;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class ExitDialogSupplier implements Function0 {
    // Selects which button handler invoke() runs
    public final int kind;
    public final SpringViewModel viewModel;
    public final boolean isOpen;
    public final String titleText;
    public final String messageText;
    public final MutableState state;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * Both buttons share all seven captured values, so two instances built from the same values
     * differ only in kind.
     */
    public ExitDialogSupplier(SpringViewModel springViewModel, boolean isOpen, String titleText, String messageText, MutableState state, Function0 onConfirm, Function0 onCancel, int kind) {
        this.kind = kind;
        this.viewModel = springViewModel;
        this.isOpen = isOpen;
        this.titleText = titleText;
        this.messageText = messageText;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return DialogKt$ExitInProgress$3$1.onSecondaryButtonClick(this.viewModel, this.isOpen, this.titleText, this.messageText, this.state, this.onConfirm, this.onCancel);
            }
            // Any kind other than 0, not just 1, selects the primary button.
            default: {
                return DialogKt$ExitInProgress$3$1.onPrimaryButtonClick(this.viewModel, this.isOpen, this.titleText, this.messageText, this.state, this.onConfirm, this.onCancel);
            }
        }
    }
}
