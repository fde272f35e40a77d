/*
 * Stateless no-argument callback; every invoke returns the result of
 * CreditCardScreenKt.noOpUnitAction.
 */
package com.zaltetro.ui.screens.creditcard;

import kotlin.jvm.functions.Function0;

public final class NoOpUnitAction implements Function0 {
    @Override
    public final Object invoke() {
        return CreditCardScreenKt.noOpUnitAction();
    }
}
