/*
 * Draws one of two dashboard highlights into the supplied DrawScope using a captured packed colour
 * and visibility flag. Branch 0 draws the credit alert highlight, and every other value draws the
 * credit factors highlight.
 */
package com.zaltetro.ui.screens;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

/**
 * Draw lambda for the dashboard highlights; the branch selects which highlight is drawn.
 */
public final class DashboardDrawLambda implements Function1 {
    public final int branch;
    public final long colorValue;
    public final boolean isVisible;

    /**
     * The constructor takes colour, branch, visibility, but the helpers take visibility, colour,
     * scope.
     */
    public DashboardDrawLambda(long colorValue, int branch, boolean isVisible) {
        this.branch = branch;
        this.isVisible = isVisible;
        this.colorValue = colorValue;
    }

    @Override
    public final Object invoke(Object drawScope) {
        switch (this.branch) {
            case 0:
                return DashboardScreenKt.drawCreditAlertHighlight(this.isVisible, this.colorValue, (DrawScope) drawScope);
            default:
                return DashboardScreenKt.drawCreditFactorsHighlight(this.isVisible, this.colorValue, (DrawScope) drawScope);
        }
    }
}
