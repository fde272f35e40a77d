package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.getRandomFloatValues
import com.zaltetro.util.Constants
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel
import java.util.Date

private fun createCreditScoreSectionFlag(): MutableState<Boolean> = run { mutableStateOf(false) }


private fun readCreditScoreSectionFlag(flagDelegate: MutableState<Boolean>): Boolean =
    run { flagDelegate.value }


private fun writeCreditScoreSectionFlag(flagDelegate: MutableState<Boolean>, value: Boolean): Unit =
    run { flagDelegate.value = value }


private fun createCreditScoreSectionFlagFrom(isContentVisible: Boolean): MutableState<Boolean> =
    run { mutableStateOf(isContentVisible) }


private fun readCreditScoreSectionFlagAgain(creditScoreInViewDelegate: MutableState<Boolean>): Boolean =
    run { creditScoreInViewDelegate.value }


private fun writeCreditScoreSectionFlagAgain(creditScoreInViewDelegate: MutableState<Boolean>, value: Boolean): Unit =
    run { creditScoreInViewDelegate.value = value }


private fun createCreditScoreSectionFloatState(currentScore: Int): MutableFloatState =
    run { mutableFloatStateOf(currentScore.toFloat()) }


private fun readCreditScoreSectionFloat(creditScoreBacking: MutableFloatState): Float =
    run { creditScoreBacking.floatValue }


// Starts 15 points below the score while the section is not yet visible
private fun createCreditScoreSectionFloatStateFrom(ignoreContentVisibility: Boolean, currentScore: Int): MutableFloatState =
    run { mutableFloatStateOf(if (ignoreContentVisibility) currentScore.toFloat() else currentScore.toFloat() - 15f) }


private fun readCreditScoreSectionFloatAgain(dashboardCreditScore: MutableFloatState): Float =
    run { dashboardCreditScore.floatValue }


private fun writeCreditScoreSectionFloat(creditScoreInView: MutableFloatState, value: Float): Unit =
    run { creditScoreInView.floatValue = value }


/**
 * A null date gives an empty string rather than a formatted placeholder.
 */
private fun formatCreditScoreSectionDate(creditScoreLastUpdate: Date?): String =
    run { creditScoreLastUpdate?.let { Constants.ISO_MONTH_DATE_YEAR_LONG_FORMAT.format(it) } ?: "" }


private fun createCreditScoreSectionRandomValues(): List<Float> =
    run {
        // Produces 150 values between 23.5 and 40.5. The list is not remembered here, so a caller
        // that needs stable values across recompositions must keep the result itself.
        getRandomFloatValues(
            min = 23.5f,
            max = 40.5f,
            size = 150
        )
    }


/**
 * Subtracts the second weekly score from the first, so weekly scores 712 then 700 give 12. Fewer
 * than two entries or a null history gives 0, and a missing score counts as 0.
 */
private fun weeklyScoreDifference(creditScoreHistory: CreditScoreHistoryDto?): Int = run { creditScoreHistory.let { creditScoreHistory -> if ((creditScoreHistory?.weekly?.size ?: 0) > 1) (creditScoreHistory?.weekly?.getOrNull(
        0
    )?.score ?: 0) - (creditScoreHistory?.weekly?.getOrNull(1)?.score ?: 0) else 0 } }


private fun createCreditScoreSectionFlagThird(): MutableState<Boolean> = run { mutableStateOf(false) }


private fun readCreditScoreSectionFlagThird(requiredFixedHeightDelegate: MutableState<Boolean>): Boolean =
    run { requiredFixedHeightDelegate.value }


private fun writeCreditScoreSectionFlagThird(requiredFixedHeightDelegate: MutableState<Boolean>, value: Boolean): Unit =
    run { requiredFixedHeightDelegate.value = value }


/**
 * This only ever sets the flag to true; nothing in this file clears it.
 */
private fun setRequiredFixedHeightFlag(requiredFixedHeightDelegate: MutableState<Boolean>): Unit =
    run { writeCreditScoreSectionFlagThird(requiredFixedHeightDelegate, true) }


@Composable
fun DashboardScreen(
    parentNavController: NavHostController,
    childNavController: NavHostController,
    springViewModel: SpringViewModel,
    homeScreenViewModel: HomeScreenViewModel,
    biometricViewModel: PromptBiometricViewModel,
) {
    val context = LocalContext.current
    val isRefreshing = homeScreenViewModel.isRefreshing
    // The user must pull 120 dp before releasing starts a refresh. Reading isRefreshing.value here
    // lets the indicator recompose when the view model's state changes.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing.value,
        onRefresh = { refreshHomeScreenOnPull(homeScreenViewModel) },
        refreshThreshold = Dp(120f),
    )
    // Read during composition and captured by the menu click, so the sheet gets the update status
    // from the latest composition.
    val appUpdate = springViewModel.isUpdateAvailable.value
    val listState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    // rememberSaveable keeps the expanded state across configuration changes; a plain remember
    // would collapse the section on rotation.
    val isCpiExpanded = rememberSaveable { createDashboardFlag() }
    val isServiceUpgradeExpanded = rememberSaveable { createDashboardFlagSecond() }
    SpringTopAppBar(
        isMenuEnabled = !homeScreenViewModel.showBiometrics.value,
        onMenuClick = {
            openMenuBottomSheet(springViewModel, appUpdate, context, parentNavController, childNavController)
        },
        actions = { DashboardTopBarActions(isServiceUpgradeExpanded) },
        unreadMessageCount = springViewModel.unreadMessageCount.intValue,
        content = {
            DashboardScreenContent(
                homeScreenViewModel,
                springViewModel,
                context,
                biometricViewModel,
                pullRefreshState,
                coroutineScope,
                listState,
                childNavController,
                parentNavController,
                isCpiExpanded,
                isRefreshing,
                isServiceUpgradeExpanded,
            )
        },
    )
}


private fun refreshHomeScreenOnPull(homeScreenViewModel: HomeScreenViewModel): Unit =
    run { homeScreenViewModel.refresh() }


private fun createDashboardFlag(): MutableState<Boolean> = run { mutableStateOf(false) }


internal fun readDashboardFlag(isCpiExpanded: MutableState<Boolean>): Boolean = run { isCpiExpanded.value }


internal fun writeDashboardFlag(isCpiExpanded: MutableState<Boolean>, value: Boolean): Unit =
    run { isCpiExpanded.value = value }


private fun createDashboardFlagSecond(): MutableState<Boolean> = run { mutableStateOf(false) }


internal fun readDashboardFlagSecond(isServiceUpgradeExpanded: MutableState<Boolean>): Boolean =
    run { isServiceUpgradeExpanded.value }


internal fun writeDashboardFlagSecond(isServiceUpgradeExpanded: MutableState<Boolean>, value: Boolean): Unit =
    run { isServiceUpgradeExpanded.value = value }


private fun openMenuBottomSheet(
    springVm: SpringViewModel,
    update: AppUpdate,
    context: Context,
    parentNavController: NavHostController,
    childNavController: NavHostController,
): Unit = run {
    // Logging runs before the sheet opens, so the logged unread count is the value at the moment
    // of the click.
    springVm.logClickEvent(
        event = "Menu",
        unreadMessageCount = springVm.unreadMessageCount.intValue,
    )
    springVm.showBottomSheet(
        content = { MenuBottomSheetContent(springVm, parentNavController, update, context, childNavController) },
    )
}
