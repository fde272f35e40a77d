/*
 * Holds the arguments for two text-field variants and, when invoked with a Composer and an int,
 * forwards them to the function that matches caseIndex. Both constructors fix the case: the one
 * taking an AutofillNode and KeyboardOptions sets 0, and the one taking a trailing composable and
 * an extra callback sets 1. Two shared Object fields are cast back in invoke to the type the
 * chosen constructor stored, so an instance only works with its own branch.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.autofill.AutofillNode;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// The Object fields hold different types depending on caseIndex.
public final class TextInputBuilder implements Function2 {
    public final int caseIndex;
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Case 0 stores an AutofillNode here, and case 1 stores a Function2.
     */
    public final Object autofillOrIcon;
    public final int defaultFlags;
    public final boolean enabled;
    public final String label;
    /**
     * Case 0 stores KeyboardOptions here, and case 1 stores a Function1.
     */
    public final Object keyboardOptionsOrTrailing;
    public final Modifier modifier;
    public final Function1 onFocusChange;
    public final Function1 onValueChange;
    public final String placeholder;
    public final boolean singleLine;
    public final TextFieldValue value;
    public final KeyboardActions keyboardActions;
    public final int imeAction;

    /**
     * Sets case 1. The last callback, function13, lands in the shared keyboardOptionsOrTrailing
     * field rather than in a field of its own.
     */
    public TextInputBuilder(Modifier modifier, TextFieldValue textFieldValue, boolean z, String str, String str2, boolean z2, Function2 function2, int i, KeyboardActions keyboardActions, Function1 function1, Function1 function12, Function1 function13, int i2, int i3, int i4) {
        this.caseIndex = 1;
        this.modifier = modifier;
        this.value = textFieldValue;
        this.enabled = z;
        this.label = str;
        this.placeholder = str2;
        this.singleLine = z2;
        this.autofillOrIcon = function2;
        this.imeAction = i;
        this.keyboardActions = keyboardActions;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.keyboardOptionsOrTrailing = function13;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Any caseIndex other than 0 takes the trailing-icon path, but the constructors only ever
        // store 0 or 1.
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return TextInputKt.recomposeAutofillTextInput(this.modifier, this.value, this.enabled, this.label, this.placeholder, (AutofillNode) this.autofillOrIcon, this.onValueChange, this.onFocusChange, this.imeAction, this.keyboardActions, (KeyboardOptions) this.keyboardOptionsOrTrailing, this.singleLine, this.changedFlags, this.changedFlags2, this.defaultFlags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                // This call places singleLine before the icon and the two handlers after
                // keyboardActions, unlike the autofill call, so any reordering must follow each
                // callee's own parameter list.
                return TextInputKt.recomposeTrailingIconTextInput(this.modifier, this.value, this.enabled, this.label, this.placeholder, this.singleLine, (Function2) this.autofillOrIcon, this.imeAction, this.keyboardActions, this.onValueChange, this.onFocusChange, (Function1) this.keyboardOptionsOrTrailing, this.changedFlags, this.changedFlags2, this.defaultFlags, composer2, intValue2);
        }
    }

    /**
     * Sets case 0. singleLine comes after keyboardOptions in this parameter list, matching the
     * order in which the autofill branch forwards it.
     */
    public TextInputBuilder(Modifier modifier, TextFieldValue textFieldValue, boolean z, String str, String str2, AutofillNode autofillNode, Function1 function1, Function1 function12, int i, KeyboardActions keyboardActions, KeyboardOptions keyboardOptions, boolean z2, int i2, int i3, int i4) {
        this.caseIndex = 0;
        this.modifier = modifier;
        this.value = textFieldValue;
        this.enabled = z;
        this.label = str;
        this.placeholder = str2;
        this.autofillOrIcon = autofillNode;
        this.onValueChange = function1;
        this.onFocusChange = function12;
        this.imeAction = i;
        this.keyboardActions = keyboardActions;
        this.keyboardOptionsOrTrailing = keyboardOptions;
        this.singleLine = z2;
        this.changedFlags = i2;
        this.changedFlags2 = i3;
        this.defaultFlags = i4;
    }
}
