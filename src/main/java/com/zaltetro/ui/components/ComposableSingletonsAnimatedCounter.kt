/*
 * Holds one shared composable that takes a character but draws nothing.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsAnimatedCounter {
  val `lambda-1`: @Composable (Char) -> Unit = {}
}
