/*
 * Stores the arguments of one call and forwards them, with the composer and changed value from
 * invoke, to one of three PhoenixScreenKt functions. Each constructor fixes its own mode: 0 for
 * stepItemContent, 1 for stepItemBody and 2 for labeledStepItemBody. The extra field holds a Map
 * in modes 0 and 1 and a String in mode 2. invoke returns the target's result and passes p2 and
 * flags on as they are, without updateChangedFlags.
 */
package com.zaltetro.ui.screens;

import androidx.compose.runtime.Composer;

import com.zaltetro.repositories.dto.phoenix.form.StepSetItem;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PhoenixComposableLambda implements Function2 {
    public final int mode;
    public final StepSetItem stepSetItem;
    public final Map values;
    public final Function2 onChangeA;
    public final Function2 onChangeB;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean flagB;
    public final Object extra;
    public final int flags;

    public PhoenixComposableLambda(StepSetItem stepSetItem, Map values, Function2 onChangeA, Function2 onChangeB, Function0 onClick, boolean enabled, boolean flagB, Map extra, int flags) {
        this.mode = 0;
        this.stepSetItem = stepSetItem;
        this.values = values;
        this.onChangeA = onChangeA;
        this.onChangeB = onChangeB;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flagB = flagB;
        this.extra = extra;
        this.flags = flags;
    }

    /**
     * Stores the same fields as the mode 0 constructor but takes values first, stepSetItem second
     * and extra third. Only mode differs, so the constructor chosen decides which target invoke
     * calls.
     */
    public PhoenixComposableLambda(Map values, StepSetItem stepSetItem, Map extra, Function2 onChangeA, Function2 onChangeB, Function0 onClick, boolean enabled, boolean flagB, int flags) {
        this.mode = 1;
        this.values = values;
        this.stepSetItem = stepSetItem;
        this.extra = extra;
        this.onChangeA = onChangeA;
        this.onChangeB = onChangeB;
        this.onClick = onClick;
        this.enabled = enabled;
        this.flagB = flagB;
        this.flags = flags;
    }

    /**
     * Here enabled comes before onClick, which matches the argument order that labeledStepItemBody
     * receives in invoke.
     */
    public PhoenixComposableLambda(String extra, StepSetItem stepSetItem, Map values, Function2 onChangeA, Function2 onChangeB, boolean enabled, Function0 onClick, boolean flagB, int flags) {
        this.mode = 2;
        this.extra = extra;
        this.stepSetItem = stepSetItem;
        this.values = values;
        this.onChangeA = onChangeA;
        this.onChangeB = onChangeB;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flagB = flagB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 is unboxed from Integer, so a null p2 throws NullPointerException before the
                // call.
                int changed = (Integer) p2;
                return PhoenixScreenKt.stepItemContent(this.stepSetItem, this.values, this.onChangeA, this.onChangeB, this.onClick, this.enabled, this.flagB, (Map) this.extra, this.flags, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                return PhoenixScreenKt.stepItemBody(this.stepSetItem, this.values, this.onChangeA, this.onChangeB, this.onClick, this.enabled, this.flagB, (Map) this.extra, this.flags, composer, changed);
            }
            // Any mode other than 0 or 1 ends up here and casts extra to String. Only the third
            // constructor stores a String in that field.
            default: {
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                return PhoenixScreenKt.labeledStepItemBody((String) this.extra, this.stepSetItem, this.values, this.onChangeA, this.onChangeB, this.enabled, this.onClick, this.flagB, this.flags, composer, changed);
            }
        }
    }
}
