/*
 * Holds one captured argument, an integer and a kind, and acts as a composable Function2 that
 * forwards them with the caller's Composer and Integer to one of seven content functions in the
 * navigation graph and several screens. The kind picks the target and fixes the type the argument
 * must have. In every branch the captured integer comes before the Composer.
 */
package com.zaltetro.navigation;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import com.zaltetro.repositories.dto.creditcard.CreditCardCategoriesDto;
import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto;
import com.zaltetro.repositories.dto.creditcard.Reward;
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto;
import com.zaltetro.ui.components.CreditCardLayoutKt;
import com.zaltetro.ui.screens.PhoenixScreenKt;
import com.zaltetro.ui.screens.PromptEnableBiometricScreenKt;
import com.zaltetro.ui.screens.accounts.AccountDetailsScreenKt;
import com.zaltetro.ui.screens.creditcard.CreditCardScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class NavComposableLambda implements Function2 {
    public final int changed;
    /**
     * Single captured value that invoke casts to the type its target expects, for example
     * NavHostController for kind 0 or List for kind 4.
     */
    public final Object argument;
    public final int kind;

    public NavComposableLambda(Object obj, int i, int i2) {
        this.kind = i2;
        this.argument = obj;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Values outside 0 to 5 fall through to the credit card screen preview, so in that case
        // the argument must be a CreditCardResponseDto or the cast throws.
        switch (kind) {
            case 0:
                return NavGraphKt.recomposeNavGraph((NavHostController) this.argument, this.changed, composer, intValue);
            case 1:
                return CreditCardLayoutKt.rewardsContainerUpdate((Reward) this.argument, this.changed, composer, intValue);
            case 2:
                return PhoenixScreenKt.PhoenixScreenPreviewContent((FormResponseDto) this.argument, this.changed, composer, intValue);
            case 3:
                return PromptEnableBiometricScreenKt.updatePromptEnableBiometricContent((Function2) this.argument, this.changed, composer, intValue);
            case 4:
                return AccountDetailsScreenKt.accountListContent((List) this.argument, this.changed, composer, intValue);
            case 5:
                return CreditCardScreenKt.forwardCreditCardCategoryHeader((CreditCardCategoriesDto) this.argument, this.changed, composer, intValue);
            default:
                return CreditCardScreenKt.forwardCreditCardScreenPreview((CreditCardResponseDto) this.argument, this.changed, composer, intValue);
        }
    }
}
