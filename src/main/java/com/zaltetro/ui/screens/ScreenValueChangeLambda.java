/*
 * Binds two MutableState objects to a one-argument callback for text fields on the edit mortgage
 * account, edit account details, login and phoenix screens. Depending on variant, invoke() treats
 * its argument either as a Boolean focus flag or as a TextFieldValue. It forwards that argument,
 * with both states, to the matching handler. Passing the other type throws ClassCastException.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class ScreenValueChangeLambda implements Function1 {
    // Selects which call invoke() forwards to.
    public final int variant;
    /**
     * Every handler receives both states in the same order, firstState then secondState.
     */
    public final MutableState firstState;
    public final MutableState secondState;

    public ScreenValueChangeLambda(MutableState mutableState, MutableState mutableState2, int i) {
        this.variant = i;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Variants 1, 3, 5, 7, 9, 13, 15, 17 and 19 expect a TextFieldValue. Variants 0, 2, 4, 6,
        // 8, 10, 11, 12, 14, 16 and 18, and any value below 0 or above 19, expect a Boolean.
        switch (this.variant) {
            case 0:
                // Unboxing a null argument throws NullPointerException here, and a TextFieldValue
                // argument throws ClassCastException.
                return EditAccountDetailsScreenKt$EditMortgageAccountDetails$3.onFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 1:
                // Variants 1 and 2 both go to the EditMortgageAccountDetails$5 handler class, one
                // for text changes and one for focus.
                return EditAccountDetailsScreenKt$EditMortgageAccountDetails$5.onValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 2:
                return EditAccountDetailsScreenKt$EditMortgageAccountDetails$5.onFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 3:
                // Variants 3 to 5 go to the login content handlers: 3 and 5 take text values and 4
                // takes focus.
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onFirstFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 4:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 5:
                return LoginScreenKt$LoginScreenContent$1$1$1$1$1.onSecondFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 6:
                // Variants 6 to 18 call EditAccountDetailsScreenKt, but the handler ordinals do
                // not follow the case numbers; for example, case 13 calls onThirdFieldValueChanged
                // and case 14 calls onSixthFieldFocusChanged.
                return EditAccountDetailsScreenKt.onFirstFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 7:
                return EditAccountDetailsScreenKt.onFirstFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 8:
                return EditAccountDetailsScreenKt.onSecondFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 9:
                return EditAccountDetailsScreenKt.onSecondFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 10:
                return EditAccountDetailsScreenKt.onThirdFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 11:
                return EditAccountDetailsScreenKt.onFourthFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 12:
                return EditAccountDetailsScreenKt.onFifthFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 13:
                return EditAccountDetailsScreenKt.onThirdFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 14:
                return EditAccountDetailsScreenKt.onSixthFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 15:
                return EditAccountDetailsScreenKt.onFourthFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 16:
                return EditAccountDetailsScreenKt.onSeventhFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 17:
                return EditAccountDetailsScreenKt.onFifthFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            case 18:
                return EditAccountDetailsScreenKt.onEighthFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
            case 19:
                // Variant 19 and the default both target the phoenix screen, for text changes and
                // focus respectively.
                return PhoenixScreenKt.onFieldValueChanged(this.firstState, this.secondState, (TextFieldValue) obj);
            default:
                return PhoenixScreenKt.onFieldFocusChanged(this.firstState, this.secondState, ((Boolean) obj).booleanValue());
        }
    }
}
