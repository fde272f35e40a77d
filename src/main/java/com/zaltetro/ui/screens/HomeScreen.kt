/*
 * Builds the signed-in home shell around an inner nav controller for the bottom-bar tabs, kept
 * apart from the parent controller. HomeScreen renders HomeScreenContent and, whenever
 * SpringViewModel publishes a new deep link URL, redirects through both controllers and then
 * clears the stored model. HomeScreenContent draws the tab graph, the notification prompt and the
 * bottom bar only when both optional view models exist. It also shows the credit-factor tooltip
 * dialog with a blurred background and logs one view event per route change.
 * NotificationsBottomSheet picks which enable-notifications sheet to show from the stored prompt
 * state, and the permission result feeds back into that state.
 */
package com.zaltetro.ui.screens

import android.content.Context
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.zaltetro.models.DeepLinkModel
import com.zaltetro.models.NotificationState
import com.zaltetro.models.NotificationStateType
import com.zaltetro.navigation.Screen
import com.zaltetro.ui.bottombar.BottomHomeNavItem
import com.zaltetro.ui.bottombar.HomeBottomNavigationBar
import com.zaltetro.ui.bottombar.SetUpHomeBottomBarNavGraph
import com.zaltetro.ui.bottomsheet.EnableNotificationSheetContent
import com.zaltetro.ui.components.DisplayDialog
import com.zaltetro.ui.components.ShowCreditPullUpdateLoader
import com.zaltetro.util.handleAuthenticatedDeepLinkRedirection
import com.zaltetro.util.safeBottomPadding
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptNotificationViewModel
import com.zaltetro.viewmodels.SpringViewModel

import kotlinx.coroutines.delay

@Composable
fun HomeScreen(
    parentNavController: NavHostController,
    springViewModel: SpringViewModel,
    promptNotificationViewModel: PromptNotificationViewModel,
    homeScreenViewModel: HomeScreenViewModel,
) {
    // Tab navigation happens on this controller, while parentNavController is passed along for
    // destinations outside the home shell.
    val innerNavController = rememberNavController()
    val context = LocalContext.current
    HomeScreenContent(
        springViewModel,
        homeScreenViewModel,
        promptNotificationViewModel,
        innerNavController,
        parentNavController,
        context = context
    )
    val deepLinkModelState = springViewModel.deepLinkModel.collectAsStateWithLifecycle()
    val deepLinkURL = deepLinkModelState.value.deepLinkURL

    // Keyed on the URL string, so the effect restarts only when the URL changes, and reads
    // deepLinkModelState.value inside so it acts on the latest model.
    LaunchedEffect(deepLinkURL) {
        if (!deepLinkModelState.value.deepLinkURL.isNullOrBlank()) {
            handleAuthenticatedDeepLinkRedirection(
                context,
                parentNavController,
                innerNavController,
                deepLinkModelState.value,
                springViewModel,
                true
            )
            // Clearing the URL makes the key blank, and the guard above then skips the restarted
            // effect, so a link is handled once; a later arrival of the same URL changes the key
            // from blank again and runs it.
            springViewModel.saveDeferredDeepLinkModel(DeepLinkModel("", ""))
        }
    }

    // Written on every composition of HomeScreen, so the loader is hidden whenever this screen is
    // on display.
    springViewModel.showHomeScreenLoader.value = false

    if (homeScreenViewModel.showCreditPullUpdateLoader.value) {
        // currentDestination is read as a plain property at composition time; the loader is
        // suppressed only while the inner destination is PhoenixAuthenticatedScreen.
        if (innerNavController.currentDestination?.route != Screen.PhoenixAuthenticatedScreen.route) {
            ShowCreditPullUpdateLoader()
        }
    }

}

@Composable
fun HomeScreenContent(
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel?,
    promptNotificationViewModel: PromptNotificationViewModel?,
    innerNavController: NavHostController,
    parentNavController: NavHostController,
    context: Context,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
        ) {

        // Both view models must be non-null; if either is null the Box stays empty, and viewModel
        // here is the prompt view model.
        homeScreenViewModel?.let { promptNotificationViewModel?.let {  viewModel ->
            SetUpHomeBottomBarNavGraph(
                context,
                innerNavController,
                parentNavController,
                springViewModel,
                homeScreenViewModel
            )
            NotificationsBottomSheet(
                innerNavController,
                viewModel,
                springViewModel,
            )

            // The bar sits at the bottom of the Box, with a white spacer of safeBottomPadding
            // beneath it to fill the inset area.
            Column(modifier = Modifier.align(Alignment.BottomCenter), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                HomeBottomNavigationBar(innerNavController, homeScreenViewModel)
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(safeBottomPadding)
                    .background(Color.White))
            }
        } }
    }

    // blurBackground runs during each composition while the dialog is visible, and both the
    // dialog's dismiss callback and the tooltip's close callback undo the blur and dismiss the
    // tooltip.
    homeScreenViewModel?.homeScreenDialog?.let { viewState ->
        if (viewState.value?.visible == true){
            springViewModel.blurBackground()
            DisplayDialog(
                springViewModel,
                {
                    springViewModel.unBlurBackground()
                    homeScreenViewModel.dismissTooltip()
                },
                viewState.value,
                {
                    CreditFactorBreakDownToolTip(homeScreenViewModel.creditFactors, {
                        homeScreenViewModel.dismissTooltip()
                        springViewModel.unBlurBackground()
                    })                }
            )
        }
    }

    val currentBackStackEntry by innerNavController.currentBackStackEntryAsState()
    // derivedStateOf makes currentPage change only when the route string changes, not on every
    // back stack entry update.
    val currentPage by remember {  derivedStateOf ({
        currentBackStackEntry?.destination?.route
    }) }
    // Saved across recreation, so a rotation with the same route does not log again; for example,
    // moving to a new tab logs it once and stores its route, and later recompositions on that tab
    // skip the block.
    var lastMonitoredPage by rememberSaveable { mutableStateOf("") }
    if (currentPage != lastMonitoredPage){
        Screen.pageNameOf(currentPage)?.let {
            springViewModel.logViewEvent(it)
            springViewModel.registerForInAppMessagesToBlueShift(context, it) }
        lastMonitoredPage = currentPage ?: ""
    }
}

@Preview(showBackground = true)
@Composable
fun HomeScreenPreview() {
}

@Composable
fun NotificationsBottomSheet(
    navController: NavHostController,
    promptNotificationViewModel: PromptNotificationViewModel,
    springViewModel: SpringViewModel,
) {
    val context = LocalContext.current

    // Only a refusal is recorded here, as DENIED; a grant leaves the stored state untouched by
    // this callback.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (!isGranted) {
                promptNotificationViewModel.saveNotificationState(
                    NotificationState(NotificationStateType.DENIED)
                )
            }
        }
    )

    // The Unit key runs this once each time the sheet host enters composition, after a 4000 ms
    // wait.
    LaunchedEffect(Unit) {
        delay(4000)

        // Nothing to prompt if notifications are already enabled or the runtime permission doesn't exist
        if (NotificationManagerCompat.from(context).areNotificationsEnabled() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return@LaunchedEffect
        }
        // If dashboard is not current screen, return
        if (navController.currentDestination?.route != BottomHomeNavItem.Dashboard.route) {
            return@LaunchedEffect
        }

        // The stored state moves through NONE, then MAYBE_LATER, then SKIP, and each step shows at
        // most one sheet; any other state shows nothing.
        when (promptNotificationViewModel.getNotificationState()) {
            NotificationStateType.NONE -> {
                // The first lambda is the sheet body and the second callback records MAYBE_LATER,
                // so the next eligible visit shows the MAYBE_LATER variant.
                springViewModel.showBottomSheet(
                    {
                        // A chosen option first closes the sheet, then forwards the choice with
                        // the launcher so the view model can request the permission.
                        EnableNotificationSheetContent(
                            true,
                            { selectedOption ->
                                springViewModel.dismissBottomSheet()
                                promptNotificationViewModel.notificationOptionSelected(
                                    selectedOption,
                                    permissionLauncher
                                )
                            }
                        )
                    },
                    {
                        promptNotificationViewModel.notificationOptionSelected(
                            NotificationStateType.MAYBE_LATER,
                            permissionLauncher
                        )
                    }
                )
            }

            NotificationStateType.MAYBE_LATER -> {
                // This second prompt passes false for the content flag, and its second callback
                // records SKIP, which falls into the empty else branch on later visits.
                springViewModel.showBottomSheet(
                    {
                        EnableNotificationSheetContent(
                            false,
                            { selectedOption ->
                                springViewModel.dismissBottomSheet()
                                promptNotificationViewModel.notificationOptionSelected(
                                    selectedOption,
                                    permissionLauncher
                                )
                            }
                        )
                    },
                    {
                        promptNotificationViewModel.notificationOptionSelected(
                            NotificationStateType.SKIP,
                            permissionLauncher
                        )
                    }
                )
            }

            else -> {}
        }
    }
}
