/*
 * Keeps four composable lambdas for the credit factor summary screen as stored values. Each one is
 * created once, and the same instance is returned on every read.
 */
package com.zaltetro.ui.screens

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

@kotlin.Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCreditFactorSummaryScreen {
  internal val lambda1: @Composable () -> Unit = {
    CreditFactorSummaryTitle()
  }

  internal val lambda2: @Composable (List<TabPosition>) -> Unit = {
    CreditFactorSummaryTabIndicator(it)
  }

  internal val lambda3: @Composable () -> Unit = {
    CreditFactorSummaryEmptyContent()
  }

  internal val lambda4: @Composable () -> Unit = {
    CreditFactorSummaryEmptyContentAlt()
  }
}
