/*
 * Holds a single shared empty composable that draws nothing when invoked.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsSnackbar {
  val `lambda-1`: @Composable () -> Unit = {}
}
