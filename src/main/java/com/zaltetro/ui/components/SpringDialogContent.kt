package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

/**
 * Content of the Spring dialog, which simply renders the given [content].
 */
class SpringDialogContent (
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Adds no layout or state; the wrapped content decides everything shown.
        content()
    }
}
