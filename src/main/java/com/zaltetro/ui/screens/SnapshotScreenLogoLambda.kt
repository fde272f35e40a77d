/*
 * Shows the app logo and makes it tappable. On a staging build a tap calls launchAppAuth with the
 * model's session id and the controller's context; on any other build the tap does nothing.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.SpringLogo
import com.zaltetro.util.isStagingBuild
import com.zaltetro.util.launchAppAuth
import com.zaltetro.viewmodels.SpringViewModel

internal class SnapshotScreenLogoLambda(
    private val model: SpringViewModel,
    private val controller: NavHostController,
) {
    companion object {
        fun onLogoClick(controller: NavHostController, model: SpringViewModel) {
            if (isStagingBuild()) launchAppAuth(model.sessionId, controller.context, null, model, false, false)
        }
    }

    @Composable
    fun Content() {
        // The click lambda is remembered keyed on model and controller, so SpringLogo gets the
        // same instance until either of them changes.
        SpringLogo(onClick = remember(model, controller) { { onLogoClick(
            controller = controller,
            model = model
        ) } })
    }
}
