/*
 * One-String click callback that holds a SpringViewModel and a navigation controller. invoke
 * passes the controller, the view model and the String to the detail screen's disclosure handler
 * for variant 0. Variant 1 goes to the card screen's disclosure handler, and any other value to
 * the card screen's link handler.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class DisclosureClickLambda implements Function1 {
    public final NavHostController $navController;
    public final SpringViewModel $viewModel;
    public final int variant;

    /**
     * The view model comes before the controller here, but after it in every handler call; the
     * types differ, so a swap does not compile.
     */
    public DisclosureClickLambda(SpringViewModel springViewModel, NavHostController navHostController, int i) {
        this.variant = i;
        this.$viewModel = springViewModel;
        this.$navController = navHostController;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CreditCardDetailScreenKt$CreditCardDetailScreen$3.onDisclosureClick(this.$navController, this.$viewModel, (String) obj);
            case 1:
                return CreditCardScreenKt$CreditCardScreen$3.onDisclosureClick(this.$navController, this.$viewModel, (String) obj);
            default:
                return CreditCardScreenKt$CreditCardScreen$3.onLinkClick(this.$navController, this.$viewModel, (String) obj);
        }
    }
}
