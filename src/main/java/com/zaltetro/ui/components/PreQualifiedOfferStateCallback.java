/*
 * Holds three MutableState objects and, when invoked with no arguments, passes all three in the
 * same order to one of three static methods on
 * PrequalifiedOfferLayoutKt$PreQualifiedOfferLayout$1$1$5. Kind 0 selects onFirstOptionClick, kind
 * 1 onSecondOptionClick, and every other kind onThirdOptionClick. The fields hold references, so
 * each call works on the same state holders given to the constructor.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class PreQualifiedOfferStateCallback implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final MutableState state;
    public final MutableState secondaryState;
    public final MutableState tertiaryState;

    public PreQualifiedOfferStateCallback(MutableState state, MutableState secondaryState, MutableState tertiaryState, int kind) {
        this.kind = kind;
        this.state = state;
        this.secondaryState = secondaryState;
        this.tertiaryState = tertiaryState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PrequalifiedOfferLayoutKt$PreQualifiedOfferLayout$1$1$5.onFirstOptionClick(this.state, this.secondaryState, this.tertiaryState);
            case 1:
                return PrequalifiedOfferLayoutKt$PreQualifiedOfferLayout$1$1$5.onSecondOptionClick(this.state, this.secondaryState, this.tertiaryState);
            default:
                return PrequalifiedOfferLayoutKt$PreQualifiedOfferLayout$1$1$5.onThirdOptionClick(this.state, this.secondaryState, this.tertiaryState);
        }
    }
}
