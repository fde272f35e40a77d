/*
 * A composable that takes no arguments and draws nothing when invoked.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

/* Compose Kotlin lambda */
object DashboardScreenLambda6 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
    }
}
