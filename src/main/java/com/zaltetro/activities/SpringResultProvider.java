/*
 * A stateless Function0 whose every call returns what SpringActivity.provideResult gives.
 */
package com.zaltetro.activities;

import kotlin.jvm.functions.Function0;

public final class SpringResultProvider implements Function0 {
    public SpringResultProvider() {
    }

    @Override
    public final Object invoke() {
        return SpringActivity.provideResult();
    }
}
