/*
 * Wraps a single MutableState in a one-argument callback and routes the incoming value, together
 * with that state, to one of thirteen static functions chosen by caseIndex. The expected argument
 * type depends on the case: cases 0 to 2 take a FocusState, case 3 a DisposableEffectScope, cases
 * 4, 5 and the default a Boolean, and cases 6 to 11 a TextFieldValue. Every branch passes the same
 * state object.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class FocusAndChangeHandler implements Function1 {
    public final int caseIndex;
    public final MutableState state;

    public FocusAndChangeHandler(MutableState mutableState, int i) {
        this.caseIndex = i;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any caseIndex above 11 or below 0 reaches the default branch; for example, 12 updates
        // the third flag state.
        switch (this.caseIndex) {
            case 0:
                return TextInputKt$BankNamesSpinnerTextField$2.onFocusChanged(this.state, (FocusState) obj);
            case 1:
                return TextInputKt$CreditCardNamesSpinnerTextField$3.onFocusChanged(this.state, (FocusState) obj);
            case 2:
                return TextInputKt$GenericSpinnerTextField$4.onFocusChanged(this.state, (FocusState) obj);
            case 3:
                return AnimatedLivingLineKt.livingLineDisposableEffect(this.state, (DisposableEffectScope) obj);
            case 4:
                // Unboxing throws NullPointerException if the callback receives null, and a
                // non-Boolean argument throws ClassCastException.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return TextInputKt.updateFirstFlagState(this.state, booleanValue);
            case 5:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                return TextInputKt.updateSecondFlagState(this.state, booleanValue2);
            case 6:
                // Cases 6 to 11 differ only in which text-state function receives the new value.
                TextFieldValue newValue = (TextFieldValue) obj;
                return TextInputKt.updateFirstTextState(this.state, newValue);
            case 7:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                return TextInputKt.updateSecondTextState(this.state, textFieldValue);
            case 8:
                TextFieldValue textFieldValue2 = (TextFieldValue) obj;
                return TextInputKt.updateThirdTextState(this.state, textFieldValue2);
            case 9:
                TextFieldValue textFieldValue3 = (TextFieldValue) obj;
                return TextInputKt.updateFourthTextState(this.state, textFieldValue3);
            case 10:
                TextFieldValue it = (TextFieldValue) obj;
                return TextInputKt.updateFifthTextState(this.state, it);
            case 11:
                TextFieldValue textFieldValue4 = (TextFieldValue) obj;
                return TextInputKt.updateSixthTextState(this.state, textFieldValue4);
            default:
                boolean booleanValue3 = ((Boolean) obj).booleanValue();
                return TextInputKt.updateThirdFlagState(this.state, booleanValue3);
        }
    }
}
