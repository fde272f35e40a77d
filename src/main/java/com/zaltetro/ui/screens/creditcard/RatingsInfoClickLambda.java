/*
 * Ratings-info click callback that holds a SpringViewModel and a Context. invoke passes both, with
 * the clicked String, to the detail screen handler for variant 0 and to the card screen handler
 * for any other value.
 */
package com.zaltetro.ui.screens.creditcard;

import android.content.Context;

import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class RatingsInfoClickLambda implements Function1 {

    public final int variant;
    public final SpringViewModel $viewModel;
    public final Context $context;

    public RatingsInfoClickLambda(SpringViewModel springViewModel, Context context, int i) {
        this.variant = i;
        this.$viewModel = springViewModel;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only 0 is special-cased; every other value, negatives included, takes the default
        // branch.
        int i = this.variant;
        switch (i) {
            case 0:
                return CreditCardDetailScreenKt$CreditCardDetailScreen$3.onRatingsInfoClick(this.$viewModel, this.$context, (String) obj);
            default:
                return CreditCardScreenKt$CreditCardScreen$3.onRatingsInfoClick(this.$viewModel, this.$context, (String) obj);
        }
    }
}
