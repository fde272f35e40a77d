/*
 * A singleton composable that takes no arguments and, when invoked, draws the fixed title "Dispute
 * Resource Center" through SpringToolbarTitle.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

import com.zaltetro.ui.components.SpringToolbarTitle

/* Compose Kotlin lambda */
object DisputeCenterScreenLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SpringToolbarTitle(text = "Dispute Resource Center")
    }
}
