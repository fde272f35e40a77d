/*
 * Adapts a one-argument callback that receives a String into a call on one of several screen
 * handlers, each given the same captured SpringViewModel and Context; the integer fixed at
 * construction picks the target, so one class serves four different callbacks.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class ContextStringHandler implements Function1 {
    // Selects which screen handler this instance forwards to.
    public final int $variant;
    public final SpringViewModel $viewModel;
    public final Context $context;

    public ContextStringHandler(SpringViewModel springViewModel, Context context, int variant) {
        this.$variant = variant;
        this.$viewModel = springViewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast unchecked, so passing anything other than a String throws
        // ClassCastException before any handler runs.
        String text = (String) o;
        switch (this.$variant) {
            case 0:
                return CreditFactorSummaryScreenKt$CreditFactorSummaryScreen$3.onLinkClick(this.$viewModel, this.$context, text);
            case 1:
                return DashboardScreenKt$DashboardScreen$3.onLinkClick(this.$viewModel, this.$context, text);
            case 2:
                return DashboardScreenKt$DashboardScreen$3.onTooltipClick(this.$viewModel, this.$context, text);
            default:
                return DashboardScreenKt$DashboardScreen$3.onExternalLinkClick(this.$viewModel, this.$context, text);
        }
    }
}
