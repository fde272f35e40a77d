/*
 * Holds two view models and forwards them, with a String argument, to one of two step-screen
 * handlers chosen by kind. The result of that handler is returned.
 */
package com.zaltetro.ui.screens;

import com.zaltetro.viewmodels.PhoenixViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

// kind selects which screen handler invoke runs.
public final class PhoenixViewModelLambda implements Function1 {
    public final int kind;
    public final SpringViewModel springViewModel;
    public final PhoenixViewModel phoenixViewModel;

    public PhoenixViewModelLambda(SpringViewModel springViewModel, PhoenixViewModel phoenixViewModel, int kind) {
        this.kind = kind;
        this.springViewModel = springViewModel;
        this.phoenixViewModel = phoenixViewModel;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kind 0 picks the logging handler. Every other value runs the link handler, and a
        // non-String argument fails on the cast in either branch.
        switch (this.kind) {
            case 0:
                return PhoenixScreenKt$PhoenixScreen$5.logClickAndReinitialize(this.springViewModel, this.phoenixViewModel, (String) value);
            default:
                return PhoenixScreenKt$PhoenixScreen$5.onSpringLinkClicked(this.springViewModel, this.phoenixViewModel, (String) value);
        }
    }
}
