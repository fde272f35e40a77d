/*
 * Keeps everything needed to run SignUpPIIScreenContent again after its first composition. That is
 * sixteen field states, an enabled flag, a list, an item-content function, five callbacks and
 * three changed-flag ints. When Compose calls invoke with a Composer, the content is called once
 * more with the same captured arguments and that Composer. The flag ints pass through
 * RecomposeScopeImplKt.updateChangedFlags first.
 */
package com.zaltetro.ui.screens.signup;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function9;

/**
 * Restart callback for the sign-up PII screen content. invoke takes a Composer and an int and
 * reruns SignUpPIIScreenContent with everything captured at construction.
 */
public final class SignUpPIIScreenComposable implements Function2 {
    /**
     * The field states are passed as holders, so each rerun sees their current contents. The
     * enabled flag, the list reference and the three ints stay as they were at construction.
     */
    public final MutableState firstFieldState;
    public final MutableState secondFieldState;
    public final MutableState thirdFieldState;
    public final MutableState fourthFieldState;
    public final MutableState fifthFieldState;
    public final MutableState sixthFieldState;
    public final MutableState seventhFieldState;
    public final MutableState eighthFieldState;
    public final MutableState ninthFieldState;
    public final MutableState tenthFieldState;
    public final MutableState eleventhFieldState;
    public final MutableState twelfthFieldState;
    public final MutableState thirteenthFieldState;
    public final MutableState fourteenthFieldState;
    public final MutableState fifteenthFieldState;
    /**
     * Out of sequence with the numbered states: it sits after the fifteenth and before the
     * sixteenth in the constructor, the fields and the forwarded call alike.
     */
    public final boolean enabled;
    public final MutableState sixteenthFieldState;
    public final List list;
    public final Function9 itemContent;
    public final Function1 onTextChange;
    public final Function1 onFlagChange;
    public final Function1 onKeyboardAction;
    public final Function0 onAction;
    public final Function1 modifierAction;
    /**
     * The three changed-flag ints are captured once and passed back on every invoke.
     */
    public final int firstChangedFlags;
    public final int secondChangedFlags;
    public final int thirdChangedFlags;

    /**
     * Every argument is stored as given and nothing is checked, so a null reaches
     * SignUpPIIScreenContent on the next run.
     */
    public SignUpPIIScreenComposable(MutableState firstFieldState, MutableState secondFieldState, MutableState thirdFieldState, MutableState fourthFieldState, MutableState fifthFieldState, MutableState sixthFieldState, MutableState seventhFieldState, MutableState eighthFieldState, MutableState ninthFieldState, MutableState tenthFieldState, MutableState eleventhFieldState, MutableState twelfthFieldState, MutableState thirteenthFieldState, MutableState fourteenthFieldState, MutableState fifteenthFieldState, boolean enabled, MutableState sixteenthFieldState, List list, Function9 itemContent, Function1 onTextChange, Function1 onFlagChange, Function1 onKeyboardAction, Function0 onAction, Function1 modifierAction, int firstChangedFlags, int secondChangedFlags, int thirdChangedFlags) {
        this.firstFieldState = firstFieldState;
        this.secondFieldState = secondFieldState;
        this.thirdFieldState = thirdFieldState;
        this.fourthFieldState = fourthFieldState;
        this.fifthFieldState = fifthFieldState;
        this.sixthFieldState = sixthFieldState;
        this.seventhFieldState = seventhFieldState;
        this.eighthFieldState = eighthFieldState;
        this.ninthFieldState = ninthFieldState;
        this.tenthFieldState = tenthFieldState;
        this.eleventhFieldState = eleventhFieldState;
        this.twelfthFieldState = twelfthFieldState;
        this.thirteenthFieldState = thirteenthFieldState;
        this.fourteenthFieldState = fourteenthFieldState;
        this.fifteenthFieldState = fifteenthFieldState;
        this.enabled = enabled;
        this.sixteenthFieldState = sixteenthFieldState;
        this.list = list;
        this.itemContent = itemContent;
        this.onTextChange = onTextChange;
        this.onFlagChange = onFlagChange;
        this.onKeyboardAction = onKeyboardAction;
        this.onAction = onAction;
        this.modifierAction = modifierAction;
        this.firstChangedFlags = firstChangedFlags;
        this.secondChangedFlags = secondChangedFlags;
        this.thirdChangedFlags = thirdChangedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // A non-Composer first argument throws ClassCastException here. For the first flag,
        // firstChangedFlags 6 becomes 6 | 1 = 7, while an already odd value such as 7 is
        // unchanged.
        Composer composer = (Composer) obj;
        // The second argument is not read. The Composer goes after the captured arguments, then the
        // three captured flag ints, the first with the force bit set.
        SignUpPIIScreenKt.SignUpPIIScreenContent(this.firstFieldState, this.secondFieldState, this.thirdFieldState, this.fourthFieldState, this.fifthFieldState, this.sixthFieldState, this.seventhFieldState, this.eighthFieldState, this.ninthFieldState, this.tenthFieldState, this.eleventhFieldState, this.twelfthFieldState, this.thirteenthFieldState, this.fourteenthFieldState, this.fifteenthFieldState, this.enabled, this.sixteenthFieldState, this.list, this.itemContent, this.onTextChange, this.onFlagChange, this.onKeyboardAction, this.onAction, this.modifierAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstChangedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.secondChangedFlags), RecomposeScopeImplKt.updateChangedFlags(this.thirdChangedFlags));
        // Any result of the content call is discarded; Unit satisfies the Function2 return.
        return Unit.INSTANCE;
    }
}
