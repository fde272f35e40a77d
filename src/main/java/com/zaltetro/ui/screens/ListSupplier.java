package com.zaltetro.ui.screens;

import java.util.List;

import kotlin.jvm.functions.Function0;

// Supplier over a captured list; mode selects the screen it belongs to
public final class ListSupplier implements Function0 {
    public final int mode;
    public final List items;

    public ListSupplier(final List items, final int mode) {
        this.items = items;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        // Mode 0 serves the credit factor screen; any other value serves the dashboard.
        switch (mode) {
            case 0: return CreditFactorSummaryScreenKt.provideFactorItems(items);
            default: return DashboardScreenKt.provideDashboardItems(items);
        }
    }
}
