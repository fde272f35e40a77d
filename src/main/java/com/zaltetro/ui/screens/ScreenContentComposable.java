/*
 * Stores a modifier, two strings and two flag words so that one of two bullet-text composables can
 * be called again with them. kind picks the composable. invoke forwards the stored values plus the
 * composer and the flags argument and returns the composable's result.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

// Recomposition callback; kind selects which composable is called again.
public final class ScreenContentComposable implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final String title;
    public final String body;
    public final int changed;
    /**
     * Passed through as stored on every call, unlike changed in the other callbacks, which first
     * gains bit 0.
     */
    public final int defaults;

    public ScreenContentComposable(Modifier modifier, String title, String body, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.title = title;
        this.body = body;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * The flags argument is cast to Integer and unboxed, so a null or non-Integer second argument
     * throws before either composable runs.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.kind) {
            case 0:
                return CreditMonitoringAlertsScreenKt.alertBulletText(this.modifier, this.title, this.body, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return DashboardScreenKt.bulletedCreditFactorText(this.modifier, this.title, this.body, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
