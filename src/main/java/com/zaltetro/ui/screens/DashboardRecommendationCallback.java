/*
 * Adapts a two-argument callback for dashboard recommendations. Invoke casts its arguments to a
 * String and a RecommendationDto and hands them, with the captured block and state, to the shown
 * or dismissed handler chosen by mode.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function2;

// Recommendation callback for the dashboard content; mode selects the handler
public final class DashboardRecommendationCallback implements Function2 {
    public final int mode;
    public final Function2 block;
    public final MutableState state;

    public DashboardRecommendationCallback(Function2 block, MutableState state, int mode) {
        this.block = block;
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int mode = this.mode;
        // A wrong argument type fails these casts with ClassCastException before any handler runs;
        // null arguments pass both casts.
        final String item = (String) p1;
        final RecommendationDto recommendation = (RecommendationDto) p2;
        // Mode 0 means shown; every other mode means dismissed.
        switch (mode) {
            case 0: {
                return DashboardScreenKt$DashboardScreenContent$1$1$6.onRecommendationShown(block, state, item, recommendation);
            }
            default: {
                return DashboardScreenKt$DashboardScreenContent$1$1$6.onRecommendationDismissed(block, state, item, recommendation);
            }
        }
    }
}
