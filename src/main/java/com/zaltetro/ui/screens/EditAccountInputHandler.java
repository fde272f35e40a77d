/*
 * Routes address field input from the edit account screen to the view model: variant 0 expects an
 * AutoCompletePrediction the user picked, and any other value expects the TextFieldValue of an
 * edit.
 */
package com.zaltetro.ui.screens;

import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.viewmodels.EditAccountViewModel;

import kotlin.jvm.functions.Function1;

public final class EditAccountInputHandler implements Function1 {
    // 0 handles a selected prediction, otherwise a text change.
    public final int variant;
    public final EditAccountViewModel viewModel;

    public EditAccountInputHandler(EditAccountViewModel editAccountViewModel, int i) {
        this.variant = i;
        this.viewModel = editAccountViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to the type the variant expects, so passing a TextFieldValue to
        // variant 0, or a prediction to any other variant, throws ClassCastException.
        switch (this.variant) {
            case 0:
                return EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.onAddressSelected(this.viewModel, (AutoCompletePrediction) obj);
            default:
                return EditAccountDetailsScreenKt$EditAccountDetailsScreen$3.onAddressTextChanged(this.viewModel, (TextFieldValue) obj);
        }
    }
}
