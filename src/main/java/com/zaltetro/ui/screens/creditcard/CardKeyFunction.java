/*
 * Single-argument function whose stored object is read according to variant. Variant 0 treats it
 * as a SpringViewModel and passes the String argument to trackEvent. Any other value treats it as
 * a SnapshotStateList and builds a card key from the CardsDto argument.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.zaltetro.repositories.dto.creditcard.CardsDto;
import com.zaltetro.viewmodels.SpringViewModel;

import kotlin.jvm.functions.Function1;

public final class CardKeyFunction implements Function1 {
    public final int variant;
    /**
     * For variant 0 this holds the SpringViewModel, not a key list.
     */
    public final Object $cardKeys;

    public CardKeyFunction(Object obj, int i) {
        this.variant = i;
        this.$cardKeys = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return CreditCardScreenKt$CreditCardScreen$3.trackEvent((SpringViewModel) this.$cardKeys, (String) obj);
            default:
                return CreditCardScreenKt.buildCardKey((SnapshotStateList) this.$cardKeys, (CardsDto) obj);
        }
    }
}
