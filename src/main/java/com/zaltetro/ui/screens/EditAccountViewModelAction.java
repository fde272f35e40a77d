/*
 * Gives the edit account screen's buttons a no-argument action bound to the view model; variant 0
 * runs the save handler and any other value the remove handler.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.EditAccountViewModel;

import kotlin.jvm.functions.Function0;

public final class EditAccountViewModelAction implements Function0 {
    // Selects which view model action this instance runs.
    public final int variant;
    public final EditAccountViewModel viewModel;

    /**
     * Argument order is (viewModel, variant), and the view model stays referenced for this
     * object's lifetime.
     */
    public EditAccountViewModelAction(EditAccountViewModel editAccountViewModel, int i) {
        this.variant = i;
        this.viewModel = editAccountViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.onSaveClicked(this.viewModel);
            default:
                return EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.onRemoveClicked(this.viewModel);
        }
    }
}
