/*
 * Holds the credit report toolbar title as one composable lambda that is created once.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

@kotlin.Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsCreditReportScreen {
  internal val lambda1: @Composable () -> Unit = {
    CreditReportTitle()
  }
}
