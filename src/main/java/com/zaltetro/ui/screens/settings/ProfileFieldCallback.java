/*
 * Binds one MutableState to one of seven change handlers on
 * ProfileScreenKt$ProfileScreenContent$1$1$1, chosen by caseIndex, so each profile field can reuse
 * this class. The input is cast per case: a String for cases 0, 1, 3 and the default, a Boolean
 * for case 2, and a TextFieldValue for cases 4 and 5.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class ProfileFieldCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    public final MutableState state;

    public ProfileFieldCallback(MutableState state, int caseIndex) {
        this.caseIndex = caseIndex;
        this.state = state;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFirstTextChange(state, (String) input);
            case 1:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onSecondTextChange(state, (String) input);
            case 2: {
                // Unboxing throws NullPointerException on a null input and ClassCastException if
                // the input is not a Boolean.
                boolean checked = (Boolean) input;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onCheckedChange(state, checked);
            }
            case 3:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onThirdTextChange(state, (String) input);
            case 4:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFirstTextFieldChange(state, (TextFieldValue) input);
            case 5:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onSecondTextFieldChange(state, (TextFieldValue) input);
            default:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFourthTextChange(state, (String) input);
        }
    }
}
