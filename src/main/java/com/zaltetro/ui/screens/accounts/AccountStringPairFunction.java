package com.zaltetro.ui.screens.accounts;

import kotlin.jvm.functions.Function2;

/**
 * Function2 that passes two String arguments to an account details callback.
 */
public final class AccountStringPairFunction implements Function2 {
    @Override
    public final Object invoke(Object sectionTitle, Object balance) {
        // Both arguments must be Strings or null; anything else throws ClassCastException.
        return AccountDetailsScreenKt.onPreviewFieldChange((String) sectionTitle, (String) balance);
    }
}
