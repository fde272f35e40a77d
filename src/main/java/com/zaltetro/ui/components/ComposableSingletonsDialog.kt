/*
 * Holds two shared empty composables, each of which draws nothing when invoked.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsDialog {
  val `lambda-1`: @Composable () -> Unit = {}

  val `lambda-2`: @Composable () -> Unit = {}
}
