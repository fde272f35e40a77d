/*
 * Pairs two stored objects into a no-argument function whose meaning depends on kind. Kind 0 calls
 * onRecommendationClick with a Function1 and a RecommendationDto. Kind 1 calls
 * DialogKt.onDialogDismiss with a MutableState and a Function0. Any other kind calls
 * DialogKt.onDialogAction with a Function1 and a GeneralDialog.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableState;

import com.zaltetro.models.GeneralDialog;
import com.zaltetro.repositories.dto.recommendation.RecommendationDto;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DialogActionDispatcher implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    /**
     * Untyped because the expected class changes with kind. A wrong pair is accepted here and
     * fails only when invoke casts.
     */
    public final Object first;
    public final Object second;

    public DialogActionDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BestOffersLayoutKt$FeaturedOpportunitiesPanel$2$2.onRecommendationClick((Function1) this.first, (RecommendationDto) this.second);
            case 1:
                return DialogKt.onDialogDismiss((MutableState) this.first, (Function0) this.second);
            default:
                return DialogKt.onDialogAction((Function1) this.first, (GeneralDialog) this.second);
        }
    }
}
