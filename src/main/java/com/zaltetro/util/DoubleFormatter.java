/*
 * Adapts LennyUtilKt.formatUsNumber to the Formatter interface for Double values.
 */
package com.zaltetro.util;

public final class DoubleFormatter implements Formatter {
    @Override
    public final String invoke(final Double n) {
        return LennyUtilKt.formatUsNumber(n);
    }
}
