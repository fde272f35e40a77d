/*
 * Routes one argument to one of thirty handlers across the edit-account, error, loan-request,
 * loan, Phoenix and snapshot screen classes, casting it to the type that handler takes. Selectors
 * 0 to 28 are matched one to one, and every other value goes to onSnapshotTextChange. The object
 * holds nothing besides the selector, so the caller must supply an argument of the runtime type
 * that the selector's case expects.
 */
package com.zaltetro.ui.screens;

import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.models.googlePlaces.AutoCompletePrediction;
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Single-argument screen callback; the selector picks which screen function receives the argument.
public final class ScreenSelectorFunction1 implements Function1 {
    public ScreenSelectorFunction1(int selector) {
        this.selector = selector;
    }

    /**
     * Fixed at construction; it decides both the target function and the cast applied to the
     * argument.
     */
    public final int selector;

    @Override
    public final Object invoke(Object it) {
        // Most cases take a String, but 0 takes an AutoCompletePrediction, 1 a TextFieldValue, 8,
        // 16, 17 and 23 a StepSetItem, 9 a List, 21 and 27 a Boolean, and 22 an Integer; a
        // mismatched type throws ClassCastException at the cast.
        switch (this.selector) {
            case 0:
                return EditAccountDetailsScreenKt.onPredictionSelected((AutoCompletePrediction) it);
            case 1:
                return EditAccountDetailsScreenKt.onAccountFieldValueChange((TextFieldValue) it);
            case 2:
                return ErrorScreenKt.onErrorPrimaryAction((String) it);
            case 3:
                return ErrorScreenKt.onErrorSecondaryAction((String) it);
            case 4:
                return LoanRequestsScreenKt.onLoanRequestSelect((String) it);
            case 5:
                return LoanScreenKt.onLoanLinkClick((String) it);
            case 6:
                return LoanScreenKt.onLoanTextChange((String) it);
            case 7:
                return LoanScreenKt.onLoanOptionSelect((String) it);
            case 8:
                return PhoenixScreenKt.onStepItemClick((StepSetItem) it);
            case 9:
                return PhoenixScreenKt.onListUpdate((List) it);
            case 10:
                return PhoenixScreenKt.onTextInput((String) it);
            case 11:
                return PhoenixScreenKt.onTextSubmit((String) it);
            case 12:
                return PhoenixScreenKt.onTextSelect((String) it);
            case 13:
                return PhoenixScreenKt.onTextClear((String) it);
            case 14:
                return PhoenixScreenKt.onTextConfirm((String) it);
            case 15:
                return PhoenixScreenKt.onLinkClick((String) it);
            case 16:
                return PhoenixScreenKt.onStepItemSelect((StepSetItem) it);
            case 17:
                return PhoenixScreenKt.onStepItemChange((StepSetItem) it);
            case 18:
                return PhoenixScreenKt.onValueChange((String) it);
            case 19:
                return PhoenixScreenKt.onValueSubmit((String) it);
            case 20:
                return PhoenixScreenKt.onOptionSelect((String) it);
            case 21:
                return PhoenixScreenKt.onCheckedChange((Boolean) it);
            case 22:
                // Example: invoke(3) with selector 22 passes the boxed Integer 3, while the same
                // call with selector 2 fails the String cast.
                return PhoenixScreenKt.onIndexChange((Integer) it);
            case 23:
                return PhoenixScreenKt.onStepItemUpdate((StepSetItem) it);
            case 24:
                return PhoenixScreenKt.onAnswerChange((String) it);
            case 25:
                return PhoenixScreenKt.onAnswerSubmit((String) it);
            case 26:
                return PhoenixScreenKt.onMessageChange((String) it);
            case 27:
                return PhoenixScreenKt.onToggleChange((Boolean) it);
            case 28:
                return SnapshotScreenKt.onSnapshotLinkClick((String) it);
            // Default arm: any selector outside 0 to 28, such as 29 or -1, lands here and is cast
            // to String.
            default:
                return SnapshotScreenKt.onSnapshotTextChange((String) it);
        }
    }
}
