/*
 * Restart callback for three composables that each take a single CardsDto. Variant 0 calls
 * SummaryContent, 1 calls DetailsContent and any other value calls CreditCardDetailScreenPreview.
 * Each call receives the stored card, the Composer and adjusted flags, and invoke then returns
 * Unit.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zaltetro.repositories.dto.creditcard.CardsDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CreditCardDetailLambda implements Function2 {
    public final CardsDto $card;
    public final int $$changed;
    public final int variant;

    /**
     * The order is card, flags, variant; the two ints are adjacent, so passing them swapped still
     * compiles.
     */
    public CreditCardDetailLambda(CardsDto cardsDto, int i, int i2) {
        this.variant = i2;
        this.$card = cardsDto;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // ORing 1 sets the lowest flag bit before updateChangedFlags, so a stored 6 goes
                // in as 7. The boxed Integer in obj2 is ignored in every branch.
                CreditCardDetailScreenKt.SummaryContent(this.$card, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                CreditCardDetailScreenKt.DetailsContent(this.$card, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                CreditCardDetailScreenKt.CreditCardDetailScreenPreview(this.$card, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
