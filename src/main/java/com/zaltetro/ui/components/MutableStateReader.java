/*
 * Wraps a MutableState as a no-argument function that reads it through one of five helpers
 * belonging to the date picker and text input fields. invoke() returns the chosen helper's result.
 * Index 0 goes to the date picker dialog, 1 to 3 go to specific text fields, and other values go
 * to the generic spinner.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class MutableStateReader implements Function0 {
    // Selects which lambda body invoke() forwards to.
    public final int actionIndex;
    /**
     * Handed to the helper as is; this class does not read or write it itself.
     */
    public final MutableState state;

    public MutableStateReader(MutableState state, int actionIndex) {
        this.actionIndex = actionIndex;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0:
                return CustomDatePickerKt$DatePickerDialog$5.invoke$lambda$1(this.state);
            case 1:
                return TextInputKt$BankNamesSpinnerTextField$2.invoke$lambda$1(this.state);
            case 2:
                return TextInputKt$CreditCardNamesSpinnerTextField$3.invoke$lambda$1(this.state);
            case 3:
                return TextInputKt$GenericBirthdateTextField$6.invoke$lambda$1(this.state);
            default:
                return TextInputKt$GenericSpinnerTextField$4.invoke$lambda$1(this.state);
        }
    }
}
