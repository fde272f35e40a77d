/*
 * Adapts a pair of Compose MutableState holders into a one-argument Kotlin callback for the
 * profile settings fields. The index fixed at construction picks one of the static change handlers
 * on the profile screen classes. Each invoke passes the two stored states first and the incoming
 * value last. Indexes 0, 2, 3, 4, 6, 8, 9, 11 and 13 expect a Boolean. Indexes 1, 5, 7, 10, 12 and
 * the default expect a TextFieldValue. The states are the same holders the builder passed in, so
 * any write a handler makes to them is seen by every reader of those states.
 */
package com.zaltetro.ui.screens.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;

public final class ProfileSwitchCallback implements Function1 {
    /**
     * Fixed for the life of the instance, so one callback always routes to the same handler.
     * Values 0 to 13 have their own cases; any other value, including a negative one, falls to the
     * default text handler.
     */
    public final int index;
    public final MutableState firstState;
    public final MutableState secondState;

    /**
     * Index comes last here, after the two states, unlike the field order above.
     */
    public ProfileSwitchCallback(MutableState firstState, MutableState secondState, int index) {
        this.index = index;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    // Forwards the new value and both states to the profile field callback chosen by index.
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0: {
                // Unboxing makes a non-Boolean argument throw ClassCastException and a null
                // argument throw NullPointerException before the handler runs, so the index must
                // match the kind of control that calls back.
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFirstFlagChange(first, second, updated);
            }
            case 1:
                // Text cases only cast, so a null value reaches the handler as null, while a value
                // of another type throws ClassCastException.
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFirstTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 2: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onSecondFlagChange(first, second, updated);
            }
            case 3: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onThirdFlagChange(first, second, updated);
            }
            case 4: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFourthFlagChange(first, second, updated);
            }
            case 5:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onSecondTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 6: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFifthFlagChange(first, second, updated);
            }
            case 7:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onThirdTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 8: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onSixthFlagChange(first, second, updated);
            }
            case 9: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onSeventhFlagChange(first, second, updated);
            }
            case 10:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFourthTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 11: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onEighthFlagChange(first, second, updated);
            }
            case 12:
                return ProfileScreenKt$ProfileScreenContent$1$1$1.onFifthTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
            case 13: {
                boolean updated = ((Boolean) obj).booleanValue();
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                // Index 13 and the default go to a different handler class from every other case,
                // the nested $1$1$1$1$8 one.
                return ProfileScreenKt$ProfileScreenContent$1$1$1$1$8.onFlagChange(first, second, updated);
            }
            // Catches every index outside 0 to 13, for example 14 or -1, and treats the argument
            // as a TextFieldValue.
            default:
                return ProfileScreenKt$ProfileScreenContent$1$1$1$1$8.onTextChange(this.firstState, this.secondState, (TextFieldValue) obj);
        }
    }
}
