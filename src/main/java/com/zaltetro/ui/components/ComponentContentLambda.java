/*
 * Packs the arguments of one of three composable calls into a Kotlin two-argument function that
 * takes a Composer and an int, and replays that call each time it is invoked. Each constructor
 * fixes classId at 0, 1 or 2 and stores its arguments in shared fields whose types differ by kind,
 * so invoke casts every field back according to classId. The stored changed masks are reused on
 * each call, with the lowest bit of the first one set beforehand.
 */
package com.zaltetro.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zaltetro.ui.screens.ErrorScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final boolean $highlighted;
    /**
     * $items holds a List for kinds 0 and 1 but the onClose Function1 for kind 2.
     */
    public final Object $items;
    /**
     * $modifier holds a Modifier for kinds 0 and 1 but the onRetry Function1 for kind 2, and
     * invoke casts it to match.
     */
    public final Object $modifier;
    /**
     * $title holds a String for kinds 0 and 2 but a Function0 for kind 1, so a classId that
     * disagrees with the constructor used makes the cast in invoke throw ClassCastException.
     */
    public final Object $title;
    // Selects which composable this shared lambda class forwards to.
    public final int classId;

    /**
     * Kind 2 stores onRetry in $modifier and onClose in $items, and invoke passes them to
     * ErrorScreen first and second in that order.
     */
    public ComponentContentLambda(Function1 onRetry, Function1 onClose, boolean highlighted, String title, int changed, int changed1) {
        this.classId = 2;
        this.$modifier = onRetry;
        this.$items = onClose;
        this.$highlighted = highlighted;
        this.$title = title;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Only the three constructors set classId, so it stays in 0 to 2 and the default branch
        // always means kind 2.
        switch (this.classId) {
            case 0:
                {
                    Composer composer = (Composer) p1;
                    int intValue = (Integer) p2;
                    // $changed | 1 sets the lowest bit, so a stored 6 becomes 7, and
                    // updateChangedFlags then adjusts it before JaggedDonutChart receives it;
                    // $changed1 passes through unchanged.
                    DonutChartKt.JaggedDonutChart((Modifier) this.$modifier, (List) this.$items, (String) this.$title, this.$highlighted, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer2 = (Composer) p1;
                    int intValue2 = (Integer) p2;
                    // The argument order differs from kind 0: the boolean comes second, the List
                    // third, and $title is cast to Function0.
                    LoanRequestsComponentKt.LoanRequestsComponent((Modifier) this.$modifier, this.$highlighted, (List) this.$items, (Function0) this.$title, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer3 = (Composer) p1;
                    int intValue3 = (Integer) p2;
                    ErrorScreenKt.ErrorScreen((Function1) this.$modifier, (Function1) this.$items, this.$highlighted, (String) this.$title, composer3, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
                    return Unit.INSTANCE;
                }
        }
    }

    public ComponentContentLambda(Modifier modifier, List items, String title, boolean highlighted, int changed, int changed1) {
        this.classId = 0;
        this.$modifier = modifier;
        this.$items = items;
        this.$title = title;
        this.$highlighted = highlighted;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    public ComponentContentLambda(Modifier modifier, boolean highlighted, List items, Function0 onClick, int changed, int changed1) {
        this.classId = 1;
        this.$modifier = modifier;
        this.$highlighted = highlighted;
        this.$items = items;
        this.$title = onClick;
        this.$changed = changed;
        this.$changed1 = changed1;
    }
}
