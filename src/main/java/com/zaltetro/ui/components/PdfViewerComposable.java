/*
 * Stores a NavHostController, a SpringViewModel, a route string and a flags int, and when invoked
 * with a Composer calls one of three screen functions picked by caseIndex, then returns Unit. It
 * calls the screen functions directly and derives their flag argument itself. The second
 * constructor always selects case 2.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.NavHostController;

import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreenKt;
import com.zaltetro.ui.screens.signup.ForgotEmailResultScreenKt;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PdfViewerComposable implements Function2 {
    public final int caseIndex;
    public final int changedFlags;
    public final NavHostController navController;
    public final String route;
    public final SpringViewModel viewModel;

    public PdfViewerComposable(NavHostController navHostController, SpringViewModel springViewModel, String str, int i, int i2) {
        this.caseIndex = i2;
        this.navController = navHostController;
        this.viewModel = springViewModel;
        this.route = str;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // The stored flags get bit 0 set before going through updateChangedFlags; with
                // stored flags 6, the value passed in is 6 | 1 = 7.
                PdfViewerKt.SpringRenderPDF(this.navController, this.viewModel, this.route, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                CreditCardDetailScreenKt.CreditCardDetailScreen(this.navController, this.viewModel, this.route, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                // This branch passes the route first, while the other two branches pass the
                // controller first.
                ForgotEmailResultScreenKt.ForgotEmailResultScreen(this.route, this.navController, this.viewModel, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes caseIndex to 2, so the result always renders the forgot-email result screen.
     */
    public PdfViewerComposable(int i, NavHostController navHostController, SpringViewModel springViewModel, String str) {
        this.caseIndex = 2;
        this.route = str;
        this.navController = navHostController;
        this.viewModel = springViewModel;
        this.changedFlags = i;
    }
}
