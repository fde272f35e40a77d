/*
 * Maps a single argument to one of ten static callbacks picked by caseIndex, with no captured
 * state besides the case number. Cases 0, 1, 3 and 5 expect a TextFieldValue; cases 2, 4, 6, 7 and
 * the default expect a Boolean; case 8 expects a String.
 */
package com.zaltetro.ui.components;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class TextInputMapper implements Function1 {
    public final int caseIndex;

    public TextInputMapper(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Values of 9 and above, and negatives, go to the toggle-button callback.
        switch (this.caseIndex) {
            case 0:
                return TextInputKt.firstTextValueCallback((TextFieldValue) obj);
            case 1:
                return TextInputKt.secondTextValueCallback((TextFieldValue) obj);
            case 2:
                return TextInputKt.firstToggleCallback((Boolean) obj);
            case 3:
                return TextInputKt.thirdTextValueCallback((TextFieldValue) obj);
            case 4:
                return TextInputKt.secondToggleCallback((Boolean) obj);
            case 5:
                return TextInputKt.fourthTextValueCallback((TextFieldValue) obj);
            case 6:
                return TextInputKt.thirdToggleCallback((Boolean) obj);
            case 7:
                return TextInputKt.fourthToggleCallback((Boolean) obj);
            case 8:
                return TextInputKt.textCallback((String) obj);
            default:
                return ToggleButtonKt.toggleCallback((Boolean) obj);
        }
    }
}
