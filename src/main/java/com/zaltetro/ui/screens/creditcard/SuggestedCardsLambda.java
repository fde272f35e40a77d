/*
 * Holds every input of SuggestedCardLayoutKt.SuggestedCards, plus two flag ints, so the composable
 * can be rerun from a Composer alone. The inputs are the list state, a show flag, the card list,
 * the selected keys and nine callbacks. invoke passes the fields in constructor order, adjusts the
 * flags and returns Unit.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SuggestedCardsLambda implements Function2 {
    /**
     * Kept as the same List reference given to the constructor; this class makes no copy.
     */
    public final List $cards;
    public final boolean $showSuggestions;
    /**
     * Gets its lowest bit set before updateChangedFlags on each call, so a stored 4 goes in as 5;
     * the field itself never changes.
     */
    public final int $$changed;
    /**
     * Goes through updateChangedFlags with no bit set.
     */
    public final int $$changed2;
    public final LazyListState $listState;
    public final Function2 $onCardAction;
    public final Function1 $onCardClick;
    public final Function1 $onDisclosureClick;
    public final Function1 $onDismissClick;
    public final Function2 $onEventClick;
    public final Function1 $onIgnoreClick;
    public final Function1 $onLinkClick;
    public final Function2 $onLtPayClick;
    public final Function1 $onRatingsClick;
    /**
     * Typed as a Set, so the callee receives whatever Set implementation the caller supplied.
     */
    public final Set $selectedKeys;

    /**
     * Several neighbouring parameters share a type: the runs of Function1, the three Function2
     * values and the two ints. A swap among them still compiles, so keep call sites in this exact
     * order.
     */
    public SuggestedCardsLambda(LazyListState lazyListState, boolean z, List list, Set set, Function2 function2, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function2 function22, Function1 function15, Function1 function16, Function2 function23, int i, int i2) {
        this.$listState = lazyListState;
        this.$showSuggestions = z;
        this.$cards = list;
        this.$selectedKeys = set;
        this.$onCardAction = function2;
        this.$onCardClick = function1;
        this.$onLinkClick = function12;
        this.$onRatingsClick = function13;
        this.$onDisclosureClick = function14;
        this.$onLtPayClick = function22;
        this.$onDismissClick = function15;
        this.$onIgnoreClick = function16;
        this.$onEventClick = function23;
        this.$$changed = i;
        this.$$changed2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both $$changed values go after the Composer; the int from obj2 is not used.
        SuggestedCardLayoutKt.SuggestedCards(this.$listState, this.$showSuggestions, this.$cards, this.$selectedKeys, this.$onCardAction, this.$onCardClick, this.$onLinkClick, this.$onRatingsClick, this.$onDisclosureClick, this.$onLtPayClick, this.$onDismissClick, this.$onIgnoreClick, this.$onEventClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2));
        // The result of SuggestedCards is discarded; the caller always gets Unit.
        return Unit.INSTANCE;
    }
}
