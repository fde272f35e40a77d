/*
 * Holds one view model and, when called with no arguments, passes it to one of two screen handlers
 * chosen by kind: one on the step screen, one on the snapshot screen. The chosen handler's result
 * is returned.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

// kind selects which screen handler invoke runs.
public final class SpringViewModelSupplier implements Function0 {
    public final int kind;
    public final SpringViewModel springViewModel;

    public SpringViewModelSupplier(SpringViewModel springViewModel, int kind) {
        this.kind = kind;
        this.springViewModel = springViewModel;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 reaches the step-screen handler. Every other value toggles the comparison
        // section on the snapshot screen.
        switch (this.kind) {
            case 0:
                return PhoenixScreenKt$PhoenixScreen$5.onSpringAction(this.springViewModel);
            default:
                return SnapshotScreenKt$SnapshotScreen$2.toggleCompareLoansExpand(this.springViewModel);
        }
    }
}
