/*
 * Captures a click callback, a label, a coroutine scope, a pager state and a page index. Calling
 * it with no arguments forwards all five in that order to the content's tab-click handler and
 * returns its result.
 */
package com.zaltetro.ui.screens;

import androidx.compose.foundation.pager.PagerState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

public final class CreditFactorSummaryLambda implements Function0 {
    public final Function1 onClick;
    public final String label;
    public final CoroutineScope scope;
    public final PagerState pagerState;
    /**
     * Stored at construction and passed on unchanged on every call, so each instance always
     * reports the same page.
     */
    public final int page;

    public CreditFactorSummaryLambda(Function1 onClick, String label, CoroutineScope scope, PagerState pagerState, int page) {
        this.onClick = onClick;
        this.label = label;
        this.scope = scope;
        this.pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke() {
        return CreditFactorSummaryScreenKt$CreditFactorSummaryScreenContent$1$1.handleTabClick(this.onClick, this.label, this.scope, this.pagerState, this.page);
    }
}
