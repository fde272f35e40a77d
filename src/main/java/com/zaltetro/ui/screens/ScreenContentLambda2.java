/*
 * Builds LazyListScope content: invoke receives the scope as p1 and passes it, as the last
 * argument, with the captured values to one of two list-content functions. The first constructor
 * sets mode 1, which calls CreditCardDetailScreenKt.buildLazyColumnContent. The second sets mode
 * 0, which calls DashboardScreenKt.recommendationsListContent. Several Object fields hold
 * unrelated types in the two modes.
 */
package com.zaltetro.ui.screens;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import com.zaltetro.repositories.dto.creditcard.CardsDto;
import com.zaltetro.ui.screens.creditcard.CreditCardDetailScreenKt;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenContentLambda2 implements Function1 {
    public final int mode;
    public final Object cardsDto;
    public final Object context;
    public final Function1 onSelect;
    public final Object title;
    public final Function2 content;
    public final Object subtitle;
    public final Object pagerState;
    public final LazyListState listState;
    public final List items;
    public final Object scope;
    public final Function1 onAction;

    public ScreenContentLambda2(CardsDto cardsDto, Context context, Function1 onSelect, String title, Function2 content, String subtitle, PagerState pagerState, LazyListState listState, List items, CoroutineScope scope, Function1 onAction) {
        this.mode = 1;
        this.cardsDto = cardsDto;
        this.context = context;
        this.onSelect = onSelect;
        this.title = title;
        this.content = content;
        this.subtitle = subtitle;
        this.pagerState = pagerState;
        this.listState = listState;
        this.items = items;
        this.scope = scope;
        this.onAction = onAction;
    }

    /**
     * Mode 0 reuses the slots: context holds the MutableFloatState, cardsDto the inner
     * LazyListState, title and subtitle the two MutableState values, pagerState the Set of keys
     * and scope the onItemAction callback.
     */
    public ScreenContentLambda2(List items, LazyListState listState, MutableFloatState floatState, LazyListState innerListState, MutableState firstState, Set keys, MutableState secondState, Function1 onSelect, Function1 onAction, Function2 content, Function1 onItemAction) {
        this.mode = 0;
        this.items = items;
        this.listState = listState;
        this.context = floatState;
        this.cardsDto = innerListState;
        this.title = firstState;
        this.pagerState = keys;
        this.subtitle = secondState;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.content = content;
        this.scope = onItemAction;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.mode) {
            case 0:
                LazyListScope listScope = (LazyListScope) p1;
                // In mode 0, scope holds the onItemAction Function1 from the second constructor,
                // not a CoroutineScope.
                Function1 itemHandler = (Function1) this.scope;
                return DashboardScreenKt.recommendationsListContent(this.items, this.listState, (MutableFloatState) this.context, (LazyListState) this.cardsDto, (MutableState) this.title, (Set) this.pagerState, (MutableState) this.subtitle, this.onSelect, this.onAction, this.content, itemHandler, listScope);
            // Any mode other than 0 ends up here. This matches the first constructor's mode 1
            // layout, with CardsDto, Context, the two Strings, PagerState and CoroutineScope in
            // the slots their names suggest.
            default:
                LazyListScope detailScope = (LazyListScope) p1;
                Function1 actionHandler = this.onAction;
                return CreditCardDetailScreenKt.buildLazyColumnContent((CardsDto) this.cardsDto, (Context) this.context, this.onSelect, (String) this.title, this.content, (String) this.subtitle, (PagerState) this.pagerState, this.listState, this.items, (CoroutineScope) this.scope, actionHandler, detailScope);
        }
    }
}
