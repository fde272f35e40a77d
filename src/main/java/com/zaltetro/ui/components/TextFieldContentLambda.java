/*
 * Holds the arguments of one spinner text field call, thirteen values and three changed masks, and
 * replays them through spinnerTextField each time it is invoked with a Composer and an int. The
 * constructor copies its arguments straight into final fields, so an instance always repeats the
 * same call.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldContentLambda implements Function2 {
    public final Modifier $this_TextInputWithSpinnerAndAdd;
    public final MutableState $visible;
    public final boolean $visible1;
    public final List $text;
    public final SnapshotStateList $trailingIcon;
    public final String $items;
    public final String $hint;
    public final boolean $isError;
    public final boolean $readOnly;
    public final String $label;
    public final String $suffix;
    public final Function0 $value;
    public final Function1 $onValueChange;
    public final int $changed;
    public final int $changed1;
    public final int $changed2;

    /**
     * Parameter positions map one to one onto the arguments spinnerTextField receives. Several
     * share the types String and boolean, so a reorder here that invoke does not match would still
     * compile.
     */
    public TextFieldContentLambda(Modifier modifier, MutableState visible, boolean visible1, List text, SnapshotStateList trailingIcon, String items, String hint, boolean isError, boolean readOnly, String label, String suffix, Function0 value, Function1 onValueChange, int changed, int changed1, int changed2) {
        this.$this_TextInputWithSpinnerAndAdd = modifier;
        this.$visible = visible;
        this.$visible1 = visible1;
        this.$text = text;
        this.$trailingIcon = trailingIcon;
        this.$items = items;
        this.$hint = hint;
        this.$isError = isError;
        this.$readOnly = readOnly;
        this.$label = label;
        this.$suffix = suffix;
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$changed2 = changed2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        // The Composer and the unboxed int from p2 are appended after the three stored masks.
        return TextInputKt.spinnerTextField(this.$this_TextInputWithSpinnerAndAdd, this.$visible, this.$visible1, this.$text, this.$trailingIcon, this.$items, this.$hint, this.$isError, this.$readOnly, this.$label, this.$suffix, this.$value, this.$onValueChange, this.$changed, this.$changed1, this.$changed2, composer, intValue);
    }
}
