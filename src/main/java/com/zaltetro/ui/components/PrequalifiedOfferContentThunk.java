/*
 * Captures a content function, a title string and a PreQualifiedOffer in a no-argument callback
 * that passes them to one of two click handlers. caseIndex 0 selects the first handler, and any
 * other value selects the second.
 */
package com.zaltetro.ui.components;

import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PrequalifiedOfferContentThunk implements Function0 {
    public final int caseIndex;
    public final Function2 content;
    public final PreQualifiedOffer offer;
    public final String title;

    public PrequalifiedOfferContentThunk(Function2 function2, String str, PreQualifiedOffer preQualifiedOffer, int i) {
        this.caseIndex = i;
        this.content = function2;
        this.title = str;
        this.offer = preQualifiedOffer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The fields are copied to locals before the switch, so both branches pass the same three
        // values in the same order.
        int i = this.caseIndex;
        String str = this.title;
        PreQualifiedOffer preQualifiedOffer = this.offer;
        Function2 content = this.content;
        switch (i) {
            case 0:
                return PrequalifiedOfferLayoutKt$PreQualifiedOfferLayout$1.firstOfferClick(content, str, preQualifiedOffer);
            default:
                return PrequalifiedOfferLayoutKt$PreQualifiedOfferLayout$1.secondOfferClick(content, str, preQualifiedOffer);
        }
    }
}
