/*
 * Captures the nineteen inputs of CreditCardScreenContent, seven pieces of state and data plus
 * twelve callbacks, together with three flag ints. This lets the composable run again from a
 * Composer alone. Nothing is computed on construction. invoke rebuilds the full argument list,
 * adjusts the first two flag ints and returns Unit.
 */
package com.zaltetro.ui.screens.creditcard;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.zaltetro.repositories.dto.creditcard.CreditCardResponseDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CreditCardScreenContentLambda implements Function2 {
    /**
     * Third argument of the content call; invoke tells it apart from $selectedKeys only by
     * position, since both are SnapshotStateList.
     */
    public final SnapshotStateList $cardKeys;
    /**
     * invoke sets the lowest bit and then applies updateChangedFlags, so a stored 0 goes in as the
     * result for 1 and a stored 4 as the result for 5.
     */
    public final int $changed1;
    /**
     * Goes through updateChangedFlags with no bit set.
     */
    public final int $changed2;
    /**
     * Passed on untouched, unlike the other two flag ints.
     */
    public final int $changed3;
    /**
     * Captured once at construction; because the field is final, a different refresh value needs a
     * new instance.
     */
    public final boolean $isRefreshing;
    public final LazyListState $listState;
    public final CreditCardResponseDto $response;
    public final Function0 $onRetry;
    /**
     * Second argument of the content call; the other MutableState, $filterVisible, goes sixth.
     */
    public final MutableState $expandedState;
    public final SnapshotStateList $selectedKeys;
    public final MutableState $filterVisible;
    public final Function3 $onCardAction;
    public final Function1 $onCloseClick;
    public final Function1 $onDetailsClick;
    public final Function1 $onDismissClick;
    public final Function3 $onOfferAction;
    public final Function2 $onLinkClick;
    public final Function2 $onPreQualifiedClick;
    public final Function1 $onFilterClick;
    public final Function1 $onSortClick;
    public final Function2 $onTooltipClick;
    public final Function1 $onWhyLessClick;
    /**
     * The parameter order differs from the field declaration order, and many parameters share a
     * type: several Function1, Function2 and Function3 values, two SnapshotStateList and two
     * MutableState. A reordered call site still compiles, so keep this order in step with
     * CreditCardScreenContent.
     */
    public CreditCardScreenContentLambda(LazyListState lazyListState, MutableState mutableState, SnapshotStateList snapshotStateList, CreditCardResponseDto creditCardResponseDto, SnapshotStateList snapshotStateList2, MutableState mutableState2, boolean z, Function3 function3, Function1 function1, Function1 function12, Function2 function22, Function3 function32, Function1 function13, Function2 function24, Function2 function25, Function0 function0, Function1 function14, Function1 function15, Function1 function16, int i, int i2, int i3) {
        this.$listState = lazyListState;
        this.$expandedState = mutableState;
        this.$cardKeys = snapshotStateList;
        this.$response = creditCardResponseDto;
        this.$selectedKeys = snapshotStateList2;
        this.$filterVisible = mutableState2;
        this.$isRefreshing = z;
        this.$onCardAction = function3;
        this.$onFilterClick = function1;
        this.$onSortClick = function12;
        this.$onPreQualifiedClick = function22;
        this.$onOfferAction = function32;
        this.$onDismissClick = function13;
        this.$onLinkClick = function24;
        this.$onTooltipClick = function25;
        this.$onRetry = function0;
        this.$onDetailsClick = function14;
        this.$onWhyLessClick = function15;
        this.$onCloseClick = function16;
        // All three ints are stored unchanged, and the bit is set only inside invoke, so each
        // restart begins from the same stored values.
        this.$changed1 = i;
        this.$changed2 = i2;
        this.$changed3 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments go out in constructor order, followed by the Composer and the three ints (the
        // third is the $default mask); the int from obj2 is not used.
        CreditCardScreenKt.CreditCardScreenContent(this.$listState, this.$expandedState, this.$cardKeys, this.$response, this.$selectedKeys, this.$filterVisible, this.$isRefreshing, this.$onCardAction, this.$onFilterClick, this.$onSortClick, this.$onPreQualifiedClick, this.$onOfferAction, this.$onDismissClick, this.$onLinkClick, this.$onTooltipClick, this.$onRetry, this.$onDetailsClick, this.$onWhyLessClick, this.$onCloseClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$changed1 | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed2), this.$changed3);
        // The result of CreditCardScreenContent is not used; the caller always gets Unit.
        return Unit.INSTANCE;
    }
}
