/*
 * Sends a link-annotation click on the personal-information sign-up screen to one of four
 * handlers, each given the stored callback and the clicked annotation.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;

import kotlin.jvm.functions.Function1;

public final class FunctionLinkClickListener implements LinkInteractionListener {
    public final int kind;
    /**
     * Passed unchanged to whichever handler the kind selects.
     */
    public final Function1 callback;

    public FunctionLinkClickListener(int i, Function1 function1) {
        this.kind = i;
        this.callback = function1;
    }

    @Override
    public final void onClick(LinkAnnotation linkAnnotation) {
        // Kinds 0, 1 and 2 select the terms, privacy and consent handlers; 3 and any other value
        // fall through to the disclosure handler.
        switch (this.kind) {
            case 0:
                SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.onTermsLinkClick(this.callback, linkAnnotation);
                return;
            case 1:
                SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.onPrivacyLinkClick(this.callback, linkAnnotation);
                return;
            case 2:
                SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.onConsentLinkClick(this.callback, linkAnnotation);
                return;
            default:
                SignUpPIIScreenKt$SignUpPIIScreenContent$1$1$13.onDisclosureLinkClick(this.callback, linkAnnotation);
                return;
        }
    }
}
