/*
 * Captures a SpringViewModel and a NavHostController in a no-argument callback that passes both to
 * one of two navigation functions. caseIndex 0 picks the first function, and any other value picks
 * the second.
 */
package com.zaltetro.ui.components;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelNavThunk implements Function0 {
    public final int caseIndex;
    public final NavHostController navController;
    public final SpringViewModel viewModel;

    /**
     * The constructor takes the view model first, but both calls pass the controller first.
     */
    public ViewModelNavThunk(SpringViewModel springViewModel, NavHostController navHostController, int i) {
        this.caseIndex = i;
        this.viewModel = springViewModel;
        this.navController = navHostController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return PdfViewerKt$SpringRenderPDF$4.onNavigate(this.navController, this.viewModel);
            default:
                return PdfViewerKt.handleNavigation(this.navController, this.viewModel);
        }
    }
}
