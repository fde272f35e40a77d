/*
 * Shows the app logo, and in staging builds only, sets the caller-owned boolean state to true when
 * the logo is tapped; in other builds a tap changes nothing.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltetro.ui.components.SpringLogo
import com.zaltetro.util.isStagingBuild

class DashboardLogoContent(
    private val state: MutableState<Boolean>
) {
    private fun onLogoClicked() {
        if (isStagingBuild()) {
            // Hides the living line for automated staging tests
            state.value = true
        }
    }

    @Composable
    fun Content() {
        SpringLogo { onLogoClicked() }
    }
}
