/*
 * One-argument callback for a Boolean toggle. It captures a MutableState and a Function1 and
 * passes both, with the unboxed input, to updateToggleState. Case 0 uses the
 * EmailPreferencesScreenKt version and any other case uses the SettingsScreenKt version.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class SettingsToggleCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    public final MutableState state;
    public final Function1 callback;

    public SettingsToggleCallback(MutableState state, Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0: {
                MutableState state = this.state;
                Function1 callback = this.callback;
                // A null input throws NullPointerException on unboxing, so callers must always
                // deliver a Boolean.
                boolean checked = (Boolean) input;
                return EmailPreferencesScreenKt.updateToggleState(state, callback, checked);
            }
            default: {
                MutableState state = this.state;
                Function1 callback = this.callback;
                boolean checked = (Boolean) input;
                return SettingsScreenKt.updateToggleState(state, callback, checked);
            }
        }
    }
}
