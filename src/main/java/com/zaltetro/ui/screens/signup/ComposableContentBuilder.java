/*
 * Holds the states, callbacks, nested content and change mask for one of two sign-up content
 * composables, and repeats that call when invoked with a Composer. The constructor used sets kind.
 * The overload that takes the two actions before content gives kind 0, which renders the
 * existing-email content. The overload that takes content first gives kind 1, which renders the
 * first-name/last-name content. Invoking ignores the second argument and always returns Unit.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentBuilder implements Function2 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function2 content;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    /**
     * invoke sets the lowest bit of this mask before passing it through updateChangedFlags, so a
     * stored 6 goes in as 7 and an odd value is left unchanged.
     */
    public final int changed;

    /**
     * Kind 0 constructor; its parameter order matches the argument order of the existing-email
     * content call in invoke.
     */
    public ComposableContentBuilder(MutableState firstState, MutableState secondState, Function0 firstAction, Function0 secondAction, Function2 content, Function0 thirdAction, Function0 fourthAction, int changed) {
        this.kind = 0;
        this.firstState = firstState;
        this.secondState = secondState;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.content = content;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer, or the cast fails before any content is
                // drawn.
                SignUpExistingEmailScreenKt.SignUpExistingEmailScreenContent(this.firstState, this.secondState, this.firstAction, this.secondAction, this.content, this.thirdAction, this.fourthAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                MutableState mutableState = this.firstState;
                MutableState mutableState2 = this.secondState;
                Function2 function2 = this.content;
                // This call takes content right after the two states and ahead of the four
                // actions, which is why the kind 1 constructor lists content third.
                SignUpFirstNameLastNameScreenKt.SignUpFirstNameLastNameScreenContent(mutableState, mutableState2, function2, this.firstAction, this.secondAction, this.thirdAction, this.fourthAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposableContentBuilder(MutableState firstState, MutableState secondState, Function2 content, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, int changed) {
        this.kind = 1;
        this.firstState = firstState;
        this.secondState = secondState;
        this.content = content;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.changed = changed;
    }
}
