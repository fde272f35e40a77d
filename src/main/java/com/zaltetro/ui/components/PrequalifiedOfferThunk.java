/*
 * Captures one PreQualifiedOffer in a no-argument callback that passes it to one of four offer
 * actions picked by caseIndex.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer;

import kotlin.jvm.functions.Function0;

public final class PrequalifiedOfferThunk implements Function0 {
    public final int caseIndex;
    public final PreQualifiedOffer offer;

    public PrequalifiedOfferThunk(PreQualifiedOffer preQualifiedOffer, int i) {
        this.caseIndex = i;
        this.offer = preQualifiedOffer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.caseIndex;
        PreQualifiedOffer offer = this.offer;
        // Cases 0 to 2 map directly; 3 and any other value, such as 7 or -1, run the fourth
        // action.
        switch (i) {
            case 0:
                return PrequalifiedOfferLayoutKt.firstOfferAction(offer);
            case 1:
                return PrequalifiedOfferLayoutKt.secondOfferAction(offer);
            case 2:
                return PrequalifiedOfferLayoutKt.thirdOfferAction(offer);
            default:
                return PrequalifiedOfferLayoutKt.fourthOfferAction(offer);
        }
    }
}
