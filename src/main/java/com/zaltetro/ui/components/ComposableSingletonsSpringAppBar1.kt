/*
 * Holds one shared empty composable whose invocation adds no content.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsSpringAppBar1 {
  val `lambda-1`: @Composable () -> Unit = {}
}
