/*
 * Supplies one shared composable lambda that renders the Accounts toolbar title.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.Composable

import com.zaltetro.ui.components.SpringToolbarTitle

object AccountScreenLambdas {
    val toolbarTitle: @Composable () -> Unit = {
        SpringToolbarTitle(text = "Accounts")
    }
}
