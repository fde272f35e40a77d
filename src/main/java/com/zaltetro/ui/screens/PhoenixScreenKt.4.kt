package com.zaltetro.ui.screens

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.viewmodels.PhoenixViewModel
import com.zaltetro.viewmodels.SpringViewModel

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PhoenixScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    phoenixViewModel: PhoenixViewModel,
    goBackFromOffers: Boolean? = null,
    comingBackFromOffers: Boolean
) {
    val nativeRenderingOnOff by phoenixViewModel.nativeRenderingOnOff.collectAsStateWithLifecycle()
    val formResponseUiState by phoenixViewModel.formResponseUiState.collectAsStateWithLifecycle()
    val fetchInProgressUiState by phoenixViewModel.fetchInProgressUiState.collectAsStateWithLifecycle()
    val enrichLookupMatchesUiState by phoenixViewModel.enrichLookupMatchesUiState.collectAsStateWithLifecycle()
    val initialized by phoenixViewModel.initialized.collectAsStateWithLifecycle()

    // The cast throws ClassCastException unless this screen is hosted directly in an Activity
    // context, so a wrapped context would crash here.
    val activity = (LocalContext.current as Activity)
    val coroutineScope = rememberCoroutineScope()
    // Not keyed, so it keeps its first value across recompositions even if comingBackFromOffers
    // changes later; the view model and content share this same state holder.
    val doNotLoadOffers = remember { mutableStateOf(comingBackFromOffers) }

    // Runs again only when comingBackFromOffers changes, so returning from offers triggers
    // goBackFromOffers once per transition to true.
    LaunchedEffect(comingBackFromOffers) {
        if (comingBackFromOffers) {
            phoenixViewModel.goBackFromOffers(navController, doNotLoadOffers)
        }
    }

    // A null step index counts as 0; the back button appears only from step index 2 upward, so
    // index 1 hides it.
    val showBackButton = (phoenixViewModel._stepIndex.value ?: 0) > 1
    val mIsInitialized = initialized
    SpringTopAppBar(
        //back button
        showBackButton = showBackButton,
        //back button action
        goBackClick = { goBackAction(phoenixViewModel, navController) },
        showEscapeHatch = mIsInitialized,
        escapeHatchClick = { escapeHatchAction(phoenixViewModel, springViewModel) },
        centerTitle = {
            SpringToolbarTitle(
                subTitle = phoenixViewModel.formName.value
            )
        },
        showToolbar = true
    ) {
        PhoenixScreenContent(
            phoenixViewModel,
            springViewModel,
            navController,
            activity,
            goBackFromOffers,
            coroutineScope,
            initialized,
            nativeRenderingOnOff,
            formResponseUiState,
            fetchInProgressUiState,
            enrichLookupMatchesUiState,
            doNotLoadOffers
        )
    }
}

private fun escapeHatchAction(phoenixViewModel: PhoenixViewModel, springViewModel: SpringViewModel) {
    phoenixViewModel.exitInProgressUiState.value = true
    springViewModel.logEvent("Phx-Form-Escape-Hatch")
}

private fun goBackAction(phoenixViewModel: PhoenixViewModel, navController: NavHostController) {
    phoenixViewModel.goBack(navController)
}
