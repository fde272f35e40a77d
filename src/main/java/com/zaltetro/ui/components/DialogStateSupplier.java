/*
 * Turns one of four click handlers into a no-argument function by capturing the handler's three
 * inputs in shared Object fields. kind picks the handler. Each branch casts model, state and
 * callback back to the types that handler takes.
 */
package com.zaltetro.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.zaltetro.models.GeneralDialog;
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard;
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogStateSupplier implements Function0 {
    public final Object model;
    public final Object state;
    public final Object callback;
    // Selects which action invoke() runs
    public final int kind;

    public DialogStateSupplier(MutableState state, Object value, MutableState callback, int i) {
        this.kind = i;
        this.state = state;
        this.model = value;
        this.callback = callback;
    }

    /**
     * Fills the same slots as the other constructor but takes its parameters in a different order.
     * For the default branch, context lands in state and is read back as a Context.
     */
    public DialogStateSupplier(Object value, Object context, Function function, int i) {
        this.kind = i;
        this.model = value;
        this.state = context;
        this.callback = function;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return DialogKt$ExitInProgress$3$1.onCloseClick((SpringViewModel) this.model, (MutableState) this.state, (Function0) this.callback);
            }
            case 1: {
                return TextInputKt$BankNamesSpinnerTextField$2$6.selectBankName((MutableState) this.state, (CreditCardNames) this.model, (MutableState) this.callback);
            }
            case 2: {
                return TextInputKt$CreditCardNamesSpinnerTextField$3$6.onCardSelected((MutableState) this.state, (CreditCard) this.model, (MutableState) this.callback);
            }
            // Any kind other than 0, 1 or 2 lands here.
            default: {
                return DialogKt.onTooltipGotItClick((GeneralDialog) this.model, (Context) this.state, (Function1) this.callback);
            }
        }
    }
}
