/*
 * Bundles a bottom sheet's visibility, composable content and dismiss callback.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

data class BottomSheet(
    val visible : Boolean = false,
    val content : @Composable () -> Unit = {},
    val onDismiss: () -> Unit = {}
)
