/*
 * One-argument callback whose single captured object is a ProfileViewModel for cases 0 and 1 and a
 * FocusManager for any other case. Case 0 forwards an AutoCompletePrediction to
 * onPredictionSelected, case 1 forwards a TextFieldValue to onTextFieldChange, and the default
 * forwards a KeyboardActionScope to onKeyboardAction.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.ui.focus.FocusManager;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.viewmodels.ProfileViewModel;

import kotlin.jvm.functions.Function1;

public final class ProfileInputCallback implements Function1 {
    // Selects which callback body runs
    public final int caseIndex;
    /**
     * Typed Object so that the same field can hold either the view model or the FocusManager,
     * whichever the case expects.
     */
    public final Object profileModel;

    public ProfileInputCallback(Object profileModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.profileModel = profileModel;
    }

    @Override
    public final Object invoke(Object input) {
        switch (caseIndex) {
            case 0:
                return ProfileScreenKt$ProfileScreen$4.onPredictionSelected((ProfileViewModel) this.profileModel, (AutoCompletePrediction) input);
            case 1:
                return ProfileScreenKt$ProfileScreen$4.onTextFieldChange((ProfileViewModel) this.profileModel, (TextFieldValue) input);
            default:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onKeyboardAction((FocusManager) this.profileModel, (KeyboardActionScope) input);
        }
    }
}
