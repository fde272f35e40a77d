package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

// Renders nothing.
@Composable
internal fun CreditFactorSummaryEmptyContentAlt() {}
