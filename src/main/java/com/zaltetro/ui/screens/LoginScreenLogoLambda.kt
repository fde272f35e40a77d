/*
 * Renders the logo and makes a tap set showDebugAccounts to isStagingBuild(), so tapping turns the
 * debug accounts flag on in staging builds and off in any other build.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.ui.components.SpringLogo
import com.zaltetro.util.isStagingBuild

private class LoginScreenLogoLambda(
    private val showDebugAccounts: MutableState<Boolean>
) {
    private fun toggleStagingDebugAccounts() {
        showDebugAccounts.value = isStagingBuild()
    }

    @Composable
    operator fun invoke() {
        SpringLogo(onLogoClick = ::toggleStagingDebugAccounts)
    }
}
