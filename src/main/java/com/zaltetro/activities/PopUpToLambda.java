package com.zaltetro.activities;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

/**
 * Holds only the kind, no captured state; kind 1 expects a SemanticsPropertyReceiver and every
 * other kind a PopUpToBuilder.
 */
public final class PopUpToLambda implements Function1 {
    public final int kind;

    public PopUpToLambda(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return SpringActivity$onCreate$1$1.buildPopUpTo((PopUpToBuilder) obj);
            case 1:
                return SpringActivity$onCreate$2$1$1.applySemantics((SemanticsPropertyReceiver) obj);
            case 2:
                return SpringActivity.configurePopUpTo((PopUpToBuilder) obj);
            default:
                return SpringActivity.configureRootPopUpTo((PopUpToBuilder) obj);
        }
    }
}
