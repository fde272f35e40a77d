/*
 * Routes single-argument UI events to view-model callbacks in the OOW and PII screen files. The
 * kind picks both the callback and the type the argument is cast to.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.viewmodels.SignUpViewModel;

import kotlin.jvm.functions.Function1;

public final class SignUpViewModelHandler implements Function1 {
    // Selects which view-model callback this instance stands for.
    public final int kind;
    public final SignUpViewModel viewModel;

    public SignUpViewModelHandler(final SignUpViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(final Object o) {
        // Kind 0 needs a Boolean, kind 1 a TextFieldValue, kind 2 an AutoCompletePrediction, and
        // any other kind a String. A mismatched argument throws ClassCastException, while null
        // passes every one of these casts and reaches the callback.
        switch (this.kind) {
            case 0:
                return SignUpOOWScreenKt.onToggle(this.viewModel, (Boolean)o);
            case 1:
                return SignUpPIIScreenKt.onTextFieldValueChange(this.viewModel, (TextFieldValue)o);
            case 2:
                return SignUpPIIScreenKt.onPredictionSelected(this.viewModel, (AutoCompletePrediction)o);
            default:
                return SignUpPIIScreenKt.onTextChange(this.viewModel, (String)o);
        }
    }
}
