package com.zaltetro.ui.screens

import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable

// Draws no indicator for the tabs.
@Composable
internal fun CreditFactorSummaryTabIndicator(tabPositions: List<TabPosition>) {
}
