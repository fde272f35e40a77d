/*
 * No-argument action that pairs a SpringViewModel with one other object. Variants 0 to 2 treat
 * that object as a NavHostController, for the detail screen's app-bar and back-handler paths and
 * the card screen's back click. Any other value treats it as a CreditCardViewModel and reloads
 * cards.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.navigation.NavHostController;

import com.zaltetro.viewmodels.CreditCardViewModel;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function0;

public final class SpringNavigateAction implements Function0 {
    // Holds a NavHostController or a CreditCardViewModel, depending on the variant
    public final Object $creditCardViewModel;
    public final SpringViewModel $viewModel;
    public final int variant;

    /**
     * The Object must suit the variant, because nothing checks it until invoke casts it.
     */
    public SpringNavigateAction(SpringViewModel springViewModel, Object obj, int i) {
        this.variant = i;
        this.$viewModel = springViewModel;
        this.$creditCardViewModel = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return CreditCardDetailScreenKt.onBackPressedFromAppBar((NavHostController) this.$creditCardViewModel, this.$viewModel);
            case 1:
                return CreditCardDetailScreenKt.onBackPressedFromBackHandler((NavHostController) this.$creditCardViewModel, this.$viewModel);
            case 2:
                return CreditCardScreenKt.popBackClick((NavHostController) this.$creditCardViewModel, this.$viewModel);
            default:
                // The argument order flips here: the view model goes first, while the three back
                // handlers take the controller first.
                return CreditCardScreenKt$CreditCardScreen$3.reloadCards(this.$viewModel, (CreditCardViewModel) this.$creditCardViewModel);
        }
    }
}
