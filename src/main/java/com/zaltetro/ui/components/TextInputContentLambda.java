/*
 * Replays one of three composable calls as a Function2 over a Composer and an int: a street
 * address field, a generic spinner field or a credit factors card. Each constructor sets its own
 * classId and spreads its twelve arguments over shared fields, several of them typed Object, and
 * invoke casts each field back by kind. The mapping differs per kind, so $value holds a
 * TextFieldValue, a List or a Date depending on which constructor ran.
 */
package com.zaltetro.ui.components;

import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import com.zaltetro.ui.screens.DashboardScreenKt;

import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextInputContentLambda implements Function2 {
    // Selects which composable this shared lambda class forwards to.
    public final int classId;
    public final Modifier $modifier;
    public final Object $value;
    public final boolean $required;
    public final Object $selectedValue;
    public final Object $placeholder;
    public final boolean $readOnly;
    public final Object $options;
    public final Function1 $onValueChange;
    public final Object $onSelect;
    public final Object $onDone;
    public final int $changed;
    public final int $changed1;

    /**
     * Kind 1 stores the items List in $value, selectedItems in $options, and label and hint in
     * $onSelect and $onDone, and invoke reads them back in that layout.
     */
    public TextInputContentLambda(String selectedValue, List items, Modifier modifier, String placeholder, boolean required, SnapshotStateList selectedItems, boolean readOnly, String label, String hint, Function1 onValueChange, int changed, int changed1) {
        this.classId = 1;
        this.$selectedValue = selectedValue;
        this.$value = items;
        this.$modifier = modifier;
        this.$placeholder = placeholder;
        this.$required = required;
        this.$options = selectedItems;
        this.$readOnly = readOnly;
        this.$onSelect = label;
        this.$onDone = hint;
        this.$onValueChange = onValueChange;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    /**
     * Kind 0 keeps label in $selectedValue and keyboardActions in $options.
     */
    public TextInputContentLambda(Modifier modifier, TextFieldValue value, boolean required, String label, String placeholder, boolean readOnly, KeyboardActions keyboardActions, Function1 onValueChange, Function1 onSelect, Function1 onDone, int changed, int changed1) {
        this.classId = 0;
        this.$modifier = modifier;
        this.$value = value;
        this.$required = required;
        this.$selectedValue = label;
        this.$placeholder = placeholder;
        this.$readOnly = readOnly;
        this.$options = keyboardActions;
        this.$onValueChange = onValueChange;
        this.$onSelect = onSelect;
        this.$onDone = onDone;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    /**
     * Kind 2 reuses $required and $readOnly for the expanded and loading flags, and stores items
     * in $selectedValue, selectedIndex in $placeholder and content in $options.
     */
    public TextInputContentLambda(Modifier modifier, boolean expanded, boolean loading, Date date, SnapshotStateList items, Integer selectedIndex, Function1 onValueChange, Function2 content, Function1 onSelect, Function1 onDone, int changed, int changed1) {
        this.classId = 2;
        this.$modifier = modifier;
        this.$required = expanded;
        this.$readOnly = loading;
        this.$value = date;
        this.$selectedValue = items;
        // selectedIndex is a boxed Integer, so null can be stored and is passed on as it is.
        this.$placeholder = selectedIndex;
        this.$onValueChange = onValueChange;
        this.$options = content;
        this.$onSelect = onSelect;
        this.$onDone = onDone;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // The constructors set only 0, 1 or 2, so the default branch is kind 2. In every branch
        // the Composer and the int from p2 follow the two stored masks.
        switch (this.classId) {
            case 0:
                return TextInputKt.forwardStreetAddressTextField(this.$modifier, (TextFieldValue) this.$value, this.$required, (String) this.$selectedValue, (String) this.$placeholder, this.$readOnly, (KeyboardActions) this.$options, this.$onValueChange, (Function1) this.$onSelect, (Function1) this.$onDone, this.$changed, this.$changed1, composer, intValue);
            case 1:
                return TextInputKt.invokeGenericSpinnerText((String) this.$selectedValue, (List) this.$value, this.$modifier, (String) this.$placeholder, this.$required, (SnapshotStateList) this.$options, this.$readOnly, (String) this.$onSelect, (String) this.$onDone, this.$onValueChange, this.$changed, this.$changed1, composer, intValue);
            default:
                return DashboardScreenKt.creditFactorsCardContent(this.$modifier, this.$required, this.$readOnly, (Date) this.$value, (SnapshotStateList) this.$selectedValue, (Integer) this.$placeholder, this.$onValueChange, (Function2) this.$options, (Function1) this.$onSelect, (Function1) this.$onDone, this.$changed, this.$changed1, composer, intValue);
        }
    }
}
