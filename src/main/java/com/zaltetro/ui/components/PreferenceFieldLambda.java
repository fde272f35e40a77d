/*
 * Replays one of three composable calls as a Function2 over a Composer and an int: two spinner
 * text fields and one communication preference row. The first constructor lets the caller choose
 * classId 0 or 1 for the spinner fields, and the second fixes it at 2 for the preference row.
 * Fields are shared across kinds, so $horizontalArrangement holds a Modifier or an
 * Alignment.Vertical, and $spinnerItems holds a List or a Function1, which invoke casts back by
 * kind.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import com.zaltetro.ui.screens.settings.EmailPreferencesScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceFieldLambda implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final boolean $checked;
    public final String $hint;
    public final Object $horizontalArrangement;
    public final String $label;
    public final MutableState $onCheckedChange;
    public final Object $spinnerItems;
    // Selects which composable this shared lambda class forwards to.
    public final int classId;

    /**
     * classId must be 0 or 1, because any other value reaches the preference row branch, which
     * would cast the Modifier to Alignment.Vertical and the List to Function1.
     */
    public PreferenceFieldLambda(Modifier modifier, MutableState expanded, boolean enabled, List items, String label, String hint, int changed, int changed1, int classId) {
        this.classId = classId;
        this.$horizontalArrangement = modifier;
        this.$onCheckedChange = expanded;
        this.$checked = enabled;
        this.$spinnerItems = items;
        this.$label = label;
        this.$hint = hint;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    public PreferenceFieldLambda(String label, String hint, Alignment.Vertical verticalAlignment, boolean checked, MutableState checkedState, Function1 onCheckedChange, int changed, int changed1) {
        this.classId = 2;
        this.$label = label;
        this.$hint = hint;
        this.$horizontalArrangement = verticalAlignment;
        this.$checked = checked;
        // The checked MutableState goes into $onCheckedChange, while the callback itself is kept
        // in $spinnerItems and is cast back to Function1 in invoke.
        this.$onCheckedChange = checkedState;
        this.$spinnerItems = onCheckedChange;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = (Integer) p2;
        switch (this.classId) {
            case 0:
                // Each branch sets bit 0 of $$changed, so 4 becomes 5, runs it through
                // updateChangedFlags and passes $$changed1 unchanged; the int from p2 is not
                // forwarded.
                TextInputKt.BankNamesSpinnerTextField((Modifier) this.$horizontalArrangement, this.$onCheckedChange, this.$checked, (List) this.$spinnerItems, this.$label, this.$hint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
            case 1:
                TextInputKt.CreditCardNamesSpinnerTextField((Modifier) this.$horizontalArrangement, this.$onCheckedChange, this.$checked, (List) this.$spinnerItems, this.$label, this.$hint, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
            default:
                EmailPreferencesScreenKt.CommunicationPreferenceRow(this.$label, this.$hint, (Alignment.Vertical) this.$horizontalArrangement, this.$checked, this.$onCheckedChange, (Function1) this.$spinnerItems, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$changed1);
                return Unit.INSTANCE;
        }
    }
}
