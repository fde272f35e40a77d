/*
 * Picks the first screen after startup from the app update state. The overload that takes view
 * models collects `appUpdateUiState` and passes each snapshot to the overload that takes an
 * `AppUpdate`. `AppStartupScreen` wraps that call in a full-size `Box`. An unknown update type
 * shows a loader. An optional update, or none, waits for the remote config fetch and then
 * navigates to Snapshot or LoginScreen, clearing the back stack. A required update does not
 * navigate and asks `SpringViewModel` for a dialog without a close button.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.models.DialogType
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.components.LeafLoader
import com.zaltetro.viewmodels.AppStartupViewModel
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun AppStartup(
    appStartupViewModel: AppStartupViewModel,
    springViewModel: SpringViewModel,
    navController: NavHostController
) {
    // The collection stops while the lifecycle is below STARTED, and each new value recomposes the
    // overload below.
    val appUpdate by appStartupViewModel.appUpdateUiState.collectAsStateWithLifecycle()
    AppStartup(appUpdate, springViewModel, navController)
}

@Preview
@Composable
fun AppStartupPreview() {
    val appUpdate = AppUpdate(updateType = AppUpdateType.UNKNOWN, message = "")
    val model = viewModel<SpringViewModel>()
    // A null controller lets the preview render, because every navigate call below uses a safe
    // call.
    AppStartup(appUpdate, model, null)
}

@Composable
fun AppStartupScreen(navController: NavHostController, springViewModel: SpringViewModel, appStartupViewModel: AppStartupViewModel) {
    Box(modifier = Modifier.fillMaxSize()) {
        AppStartup(appStartupViewModel, springViewModel, navController)
    }
}

@Composable
fun AppStartup(appUpdate: AppUpdate, springViewModel: SpringViewModel, controller: NavHostController?) {
    when(appUpdate.type) {
        AppUpdateType.UNKNOWN -> {
            LeafLoader()
        }
        AppUpdateType.OPTIONAL,
        AppUpdateType.NONE -> {
            // Navigation waits until the remote config fetch has completed, and the loader shows
            // until then.
            if (springViewModel.remoteConfigFetchCompleted.value) {
                // Keying on `appUpdate` runs the navigation once for each update value, not on
                // every recomposition.
                LaunchedEffect(key1 = appUpdate) {
                    // Users who never logged in, or who have been inactive, go to Snapshot, and
                    // the rest go to login.
                    if (!springViewModel.hasUserLoggedInBefore() || springViewModel.userHasBeenInactive()) {
                        controller?.navigate(Screen.Snapshot.route) {
                            // Popping the whole graph inclusively drops startup from the back
                            // stack, so Back cannot return to it.
                            popUpTo(controller.graph.id) { inclusive = true }
                        }
                    } else {
                        controller?.navigate(Screen.LoginScreen.route) {
                            popUpTo(controller.graph.id) { inclusive = true }
                        }
                    }
                }
            } else {
                LeafLoader()
            }
        }
        AppUpdateType.REQUIRED -> {
            // The dialog is requested once for each `appUpdate` value, and a null message falls
            // back to the default text.
            LaunchedEffect(key1 = appUpdate) {
                springViewModel.showTooltipDialog(titleText = "Update Required",
                    subTitleText = appUpdate.message ?: "Please download the latest version of the app from Google Play.",
                    buttonText = "Open Google Play",
                    isDialogTextCentrallyAligned = true,
                    dialogType = DialogType.APP_UPDATE_REQUIRED,
                    hasCloseButton = false)
            }
        }
    }

}
