package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

// Shared composable lambda used by the Spring underlined text.
internal object SpringUnderlinedTextSingletons {
    /**
     * Renders nothing. One shared no-op instance stands in for empty slot content.
     */
    internal val lambda_1: @Composable () -> Unit = {}
}
