/*
 * Holds one shared composable whose only content is a call to SpringLogo.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsSpringAppBar10 {
  val `lambda-1`: @Composable () -> Unit = {
    SpringLogo()
  }
}
