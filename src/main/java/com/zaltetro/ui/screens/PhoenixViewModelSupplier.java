/*
 * Holds a step-form view model and, when called with no arguments, passes it to one of two
 * step-screen handlers chosen by kind, returning that handler's result.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.PhoenixViewModel;

import kotlin.jvm.functions.Function0;

// kind selects which screen handler invoke runs.
public final class PhoenixViewModelSupplier implements Function0 {
    public final int kind;
    public final PhoenixViewModel viewModel;

    public PhoenixViewModelSupplier(PhoenixViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kind 0 is the only explicit case, so any other stored value runs the action handler.
        switch (this.kind) {
            case 0:
                return PhoenixScreenKt$PhoenixScreen$5.clearEnrichedList(this.viewModel);
            default:
                return PhoenixScreenKt$PhoenixScreen$5.onPhoenixAction(this.viewModel);
        }
    }
}
