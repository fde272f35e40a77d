/*
 * Adapts a single-argument change event to one of nine static handlers in RadioGroupKt,
 * SpringCheckboxKt and TextInputKt, passing the stored callback along with the new value. The
 * value's expected type follows kind: a String for kinds 0, 2, 4, 5 and 6 and for all kinds
 * outside 0 to 7, a Boolean for kind 1, and a TextFieldValue for kinds 3 and 7.
 */
package com.zaltetro.ui.components;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class TextFieldCallbackDispatcher implements Function1 {
    // Selects which call invoke() makes
    public final int kind;
    public final Function1 callback;

    public TextFieldCallbackDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object newValue) {
        switch (this.kind) {
            case 0:
                return RadioGroupKt.RadioGroup$lambda$14$lambda$13$lambda$12((String) newValue, this.callback);
            case 1:
                // Unboxing here means a null value throws NullPointerException instead of reaching
                // the handler.
                return SpringCheckboxKt.SpringCheckbox$lambda$13$lambda$12(this.callback, ((Boolean) newValue).booleanValue());
            case 2:
                return TextInputKt.SpringTextField$lambda$8$lambda$7((String) newValue, this.callback);
            case 3:
                return TextInputKt.SpringTextField$lambda$15$lambda$13$lambda$12(this.callback, (TextFieldValue) newValue);
            case 4:
                return TextInputKt.SpringTextField$lambda$0$lambda$6((String) newValue, this.callback);
            case 5:
                return TextInputKt.SpringTextField1$lambda$11$lambda$10((String) newValue, this.callback);
            case 6:
                return TextInputKt.SpringTextField6$lambda$13$lambda$12((String) newValue, this.callback);
            case 7:
                return TextInputKt.SpringTextField2$lambda$25$lambda$23$lambda$22(this.callback, (TextFieldValue) newValue);
            default:
                return TextInputKt.SpringTextField1$lambda$20$lambda$18$lambda$17((String) newValue, this.callback);
        }
    }
}
