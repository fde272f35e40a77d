/*
 * Holds two shared empty composables; invoking either one adds no content to the UI.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsRecommendationLayout {
  val `lambda-1`: @Composable () -> Unit = {}

  val `lambda-2`: @Composable () -> Unit = {}
}
