/*
 * Two-String click callback for the card detail screen that carries a view model, a navigation
 * controller and a text. invoke forwards those three, plus both String arguments, to onApplyClick
 * for variant 0 and to onOfferClick for any other value.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function2;

public final class ClickActionLambda implements Function2 {
    public final int variant;
    public final SpringViewModel $viewModel;
    public final NavHostController $navController;
    public final String $text;

    /**
     * The constructor takes variant, controller, view model, text, while the handlers take view
     * model, controller, text; the two object types differ, so swapping them fails to compile.
     */
    public ClickActionLambda(int i, NavHostController navHostController, SpringViewModel springViewModel, String str) {
        this.variant = i;
        this.$viewModel = springViewModel;
        this.$navController = navHostController;
        this.$text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return CreditCardDetailScreenKt$CreditCardDetailScreen$3.onApplyClick(this.$viewModel, this.$navController, this.$text, (String) obj, (String) obj2);
            default:
                return CreditCardDetailScreenKt$CreditCardDetailScreen$3.onOfferClick(this.$viewModel, this.$navController, this.$text, (String) obj, (String) obj2);
        }
    }
}
