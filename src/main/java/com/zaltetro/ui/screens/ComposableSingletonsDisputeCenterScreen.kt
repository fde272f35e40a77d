/*
 * Holds four shared composable lambdas, one without a receiver and three run in a LazyItemScope,
 * each bound to a separately defined value.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletonsDisputeCenterScreen {
    internal val lambda_1: @Composable () -> Unit = DisputeCenterScreenLambda1

    /**
     * The LazyItemScope receiver means this and the next two can only be invoked as lazy list item
     * content.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = DisputeCenterScreenLambda2

    internal val lambda_3: @Composable LazyItemScope.() -> Unit = DisputeCenterScreenLambda3

    internal val lambda_4: @Composable LazyItemScope.() -> Unit = DisputeCenterScreenLambda4
}
