/*
 * Sends a link-annotation click, with the clicked annotation and the stored target, to one of
 * three handlers.
 */
package com.zaltetro.ui.screens.signup;

import android.content.Context;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import kotlin.jvm.functions.Function0;

public final class ContextLinkClickListener implements LinkInteractionListener {
    public final int kind;
    /**
     * A Context for kinds 0 and 1 and a Function0 for any other kind; a mismatch throws
     * ClassCastException only when a link is clicked.
     */
    public final Object target;

    public ContextLinkClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(LinkAnnotation linkAnnotation) {
        // Kind 0 opens the terms link and kind 1 the privacy link; any other value calls the name
        // screen's link handler.
        switch (this.kind) {
            case 0:
                SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.openTermsLink((Context) this.target, linkAnnotation);
                return;
            case 1:
                SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.openPrivacyLink((Context) this.target, linkAnnotation);
                return;
            default:
                SignUpFirstNameLastNameScreenKt.onLinkClick((Function0) this.target, linkAnnotation);
                return;
        }
    }
}
