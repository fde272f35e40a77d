/*
 * A one-argument callback that pairs one captured MutableState with the incoming value and passes
 * both to one of ten functions, chosen by mode, returning that function's result.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class TextFieldChangeHandler implements Function1 {
    public final int mode;
    public final MutableState state;

    public TextFieldChangeHandler(MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        // Mode also decides the type p1 must have: TextLayoutResult for 0, TextFieldValue for 1, 2
        // and 5, FocusState for 3 and 6, String for 4 and 8, and Boolean for 7 and the default
        // branch.
        switch (this.mode) {
            case 0:
                return DashboardScreenKt$CreditFactorsCard$2$4$14.onTextLayout(this.state, (TextLayoutResult) p1);
            case 1:
                return LoanScreenKt$LoanScreenContent$1$5.updateFormIdField(this.state, (TextFieldValue) p1);
            case 2:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.setEmailValue(this.state, (TextFieldValue) p1);
            case 3:
                return PhoenixScreenKt$PhxTextQuestionBody$3$2.onFocusStateChanged(this.state, (FocusState) p1);
            case 4:
                return WebViewScreenKt$WebViewScreen$3.setTitle(this.state, (String) p1);
            case 5:
                return EditAccountDetailsScreenKt.onMortgageStringValueChanged(this.state, (TextFieldValue) p1);
            case 6:
                return LoginScreenKt.updatePasswordFocus(this.state, (FocusState) p1);
            case 7:
                // The Boolean is unboxed, so a null p1 throws NullPointerException; the default
                // branch does the same.
                return PhoenixScreenKt.onAddressLocationToggle(this.state, ((Boolean) p1).booleanValue());
            case 8:
                return PhoenixScreenKt.onVehicleOptionSelected(this.state, (String) p1);
            // Mode 9, or any value outside 0 to 8, runs setLocationPlacesFocused.
            default:
                return PhoenixScreenKt.setLocationPlacesFocused(this.state, ((Boolean) p1).booleanValue());
        }
    }
}
