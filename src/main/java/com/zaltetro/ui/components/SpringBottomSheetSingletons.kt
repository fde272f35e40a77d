package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

// Shared composable lambda used by the Spring bottom sheet.
internal object SpringBottomSheetSingletons {
    /**
     * Renders nothing. It fills a composable slot that must be supplied but has no content.
     */
    internal val lambda_1: @Composable () -> Unit = {}
}
