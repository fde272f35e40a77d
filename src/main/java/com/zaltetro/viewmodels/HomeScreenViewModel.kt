/*
 * Backs the home screen with Compose snapshot state that the UI observes: profile, quip, credit
 * factors, score history, recommendations, suggested cards, accounts, monitoring alerts and user
 * alerts, most paired with a shimmer flag. On construction it checks biometrics, then fetchData
 * raises the shimmer flags and starts the section loads on viewModelScope; each load calls
 * LTApiRepository with springViewModel's session id, fills its list or value and lowers its own
 * flag. After that it asks whether a credit pull update is pending and, if so, waits for it and
 * reloads. springViewModel is the shared hub: it supplies the session id and remote config, owns
 * the loading flag and the dialogs, and receives every analytics event. Public methods handle user
 * actions such as acknowledging alerts, profile edits, password reset, deactivation, tracking and
 * in-app review, and refresh() re-runs the same load.
 */
package com.zaltetro.viewmodels

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.savedstate.SavedStateRegistryOwner

import com.google.android.play.core.review.ReviewException
import com.google.android.play.core.review.ReviewManagerFactory
import com.zaltetro.models.BiometricStateType
import com.zaltetro.models.DialogType
import com.zaltetro.models.GeneralDialog
import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.accounts.AccountsDto
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import com.zaltetro.repositories.dto.loanrequest.LoanRequestDto
import com.zaltetro.repositories.dto.profile.UserProfileDto
import com.zaltetro.repositories.dto.profile.UserProfilePatchRequestDto
import com.zaltetro.repositories.dto.recommendation.AlertTrackingRequestDto
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.repositories.dto.recommendation.TrackingInfo
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import com.zaltetro.repositories.dto.signup.SendResetPasswordRequestDto
import com.zaltetro.repositories.dto.useralert.UserAlertDto
import com.zaltetro.util.Constants
import com.zaltetro.util.checkForBiometrics
import com.zaltetro.util.sanitizePhoneNumber

import java.time.LocalDateTime
import java.time.ZoneId

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Every repository call passes springViewModel.sessionId, so this class depends on SpringViewModel
 * having a session before the init block runs; biometricViewModel and authStateRepository are used
 * only during construction.
 */
@SuppressLint("MutableCollectionMutableState")
/**
 * [HomeScreenViewModel]
 * Purpose: This view model drives the API functionality for the
 * [HomeScreen]. Many of its functions involve dispatching background
 * tasks such as refreshing the user's data, tracking alerts,
 * and updating the user's profile.
 */
class HomeScreenViewModel(
    application: Application,
    private val springViewModel: SpringViewModel,
    biometricViewModel: PromptBiometricViewModel,
    authStateRepository: AuthStateRepository
) :
    AndroidViewModel(application) {

    /**
     * Null until fetchUserProfile answers, and stays null when the fetch returns null; a loaded
     * profile has its phone number already sanitized.
     */
    var userProfile: MutableState<UserProfileDto?> =
        mutableStateOf(null)
    var creditFactors: SnapshotStateList<CreditFactor> = mutableStateListOf()
    var creditScoreHistory: MutableState<CreditScoreHistoryDto?> =
        mutableStateOf(null)
    /**
     * Blank until fetchQuips runs; it then holds the server text or a fixed fallback line.
     */
    var quip: MutableState<String> = mutableStateOf("")
    /**
     * Set to true only by checkBiometrics and never cleared in this class.
     */
    var showBiometrics: MutableState<Boolean> = mutableStateOf(false)
    var recommendationsList: SnapshotStateList<RecommendationResponseDto> = mutableStateListOf()
    var suggestedCards: SnapshotStateList<SuggestedCardDto> = mutableStateListOf()
    /**
     * Filled by extractBestOffer with the first featured item of a recommendation group; that item
     * is then removed from the group, so the screen shows it in only one place.
     */
    var featuredOpportunity: MutableState<RecommendationDto?> = mutableStateOf(null)
    /**
     * The shimmer flags below are raised together in fetchData and each is lowered by its own
     * fetch, whatever the result; the user-alert flag is raised only in fetchCreditSimulators.
     */
    var showShimmerForRecommendations: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForCreditScoreHistory: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForQuips: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForCreditFactors: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForCreditAlerts: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForSuggestedCards: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForAccounts: MutableState<Boolean> = mutableStateOf(false)
    var showShimmerForUserAlerts: MutableState<Boolean> = mutableStateOf(false)
    var creditMonitoringAlerts: SnapshotStateList<CreditMonitoringAlertDto> =
        mutableStateListOf()
    /**
     * Null means no answer yet; deactivateAccount stores the repository's result here.
     */
    var deactivateAccountResponse: MutableState<Boolean?> = mutableStateOf(null)
    var accounts: SnapshotStateList<AccountsDto> = mutableStateListOf()
    var isRefreshing: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Reset to false whenever fetchData starts, and forced to true when the credit pull loader is
     * shown.
     */
    var hasCreditScoreAnimationEnded: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Only its visibility and dialogType are changed here, always through copy, so the other
     * fields keep their values.
     */
    var homeScreenDialog: MutableState<GeneralDialog> = mutableStateOf(
        GeneralDialog()
    )
    /**
     * Filled only by fetchCreditSimulators; refresh reloads it only when it already holds items.
     */
    var userAlerts: SnapshotStateList<UserAlertDto> = mutableStateListOf()
    /**
     * Copied from the credit factor response's asOfDate, or set to null when that fetch returns
     * nothing.
     */
    var lastUpdatedCreditFactorsDate: MutableState<String?> = mutableStateOf(null)
    var scrollToTheTopOfThePage: MutableState<Boolean> = mutableStateOf(false)
    var showCreditPullUpdateLoader: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The loan requests SpringViewModel fetches and keeps for every screen.
     */
    val loanRequests: SnapshotStateList<LoanRequestDto>
        get() = springViewModel.loanRequests
    /**
     * Built with the application context and the auth state repository; the session id is passed
     * per call rather than held here.
     */
    private val ltApiRepository = LTApiRepository(
        context(),
        authStateRepository,
        baseUrl = "https://api.creditapp.example".toHttpUrl()
    )
    /**
     * Read for the stored auth state during password reset and for the session count in
     * showInAppReview.
     */
    private var localDataStoreRepository: LocalDataStoreRepository =
        LocalDataStoreRepository(context())

    init {
        // One coroutine keeps the order: the biometric check completes first, fetchData returns
        // once the quip has loaded and the other sections have been launched, and only then does
        // the credit pull check start, while other sections may still be loading.
        viewModelScope.launch {
            checkBiometrics(biometricViewModel)
            fetchData()
            checkIfUserEligibleForCreditPull()
        }
    }

    /**
     * The biometric state is requested first, then its current value is read; the prompt is
     * offered only when no biometric type is enabled and checkForBiometrics reports support on
     * this device.
     */
    private suspend fun checkBiometrics(biometricViewModel: PromptBiometricViewModel) {
        biometricViewModel.getBiometricState()
        if (biometricViewModel.biometricState.value.biometricEnabled == BiometricStateType.NONE) {
            if (checkForBiometrics(context())) {
                showBiometrics.value = true
            }
        }
    }

    /**
     * When the repository reports a populated credit pull expiry, the bottom sheet is closed, the
     * update loader is shown and the score animation is marked ended before the wait starts.
     */
    private fun checkIfUserEligibleForCreditPull() {
        viewModelScope.launch {
            val localCreditPullExpiryIsPopulated =
                ltApiRepository.checkIfUserEligibleForUpdate(springViewModel.sessionId)
            if (localCreditPullExpiryIsPopulated) {
                springViewModel.dismissBottomSheet()
                showCreditPullUpdateLoader.value = true
                hasCreditScoreAnimationEnded.value = true
                // This launch stays suspended until the wait returns, so the loader is lowered
                // only after any reload has been started.
                coroutineScope { waitForCreditPullUpdate() }
            }
        }
    }

    /**
     * The application context is used rather than an activity, so the repositories built from it
     * never hold an Activity.
     */
    private fun context(): Context = getApplication<Application>().applicationContext

    /**
     * The wait endpoint answers once the new credit pull is in; the home data is then fetched
     * again. The loader is lowered either way.
     */
    private suspend fun waitForCreditPullUpdate() {
        // On success fetchData raises the shimmer flags and starts the reload before the loader is
        // lowered below; on failure the current data stays as it is.
        if (ltApiRepository.checkIfCreditScoreUpdateCompleted(springViewModel.sessionId)) {
            fetchData()
        }
        showCreditPullUpdateLoader.value = false
    }

    /**
     * The old alerts stay visible until the response arrives; a null response leaves the list
     * empty.
     */
    private suspend fun loadCreditMonitoringAlerts() {
        val alerts = ltApiRepository.fetchCreditMonitoringAlerts(springViewModel.sessionId)
        creditMonitoringAlerts.clear()
        creditMonitoringAlerts.addAll(alerts.orEmpty())
    }

    /**
     * The interaction is logged as an event; the alert service is told the alternate interaction
     * when one is given (e.g. a commitment recommendation's "commit" is tracked as "dismiss").
     */
    private suspend fun trackAlertInteraction(
        interactionType: String,
        alternateInteractionTypeForAlertTracking: String?,
        trackingInfo: TrackingInfo,
        responseType: String?
    ) {
        // The analytics event always records the real interaction type; only the alert service
        // call below swaps in the alternate type.
        springViewModel.logEvent(
            eventType = "AlertInteraction",
            trackingInfo = trackingInfo,
            interactionType = interactionType,
            responseType = responseType
        )
        ltApiRepository.trackAlerts(
            springViewModel.sessionId,
            AlertTrackingRequestDto(alternateInteractionTypeForAlertTracking ?: interactionType, trackingInfo)
        )
    }

    /**
     * Only logs an analytics event, with no repository call.
     */
    private fun trackSuggestedCardInteraction(interactionType: String, suggestedCard: SuggestedCardDto) {
        springViewModel.logEvent(
            eventType = "SuggestedCardInteraction",
            interactionType = interactionType,
            cardID = suggestedCard.cardId,
            cardCategory = suggestedCard.category,
            transactionIdentifier = suggestedCard.transactionIdentifier
        )
    }

    /**
     * Each group that contains a featured item is handled in turn, so when several groups qualify
     * the last one sets featuredOpportunity. Example: groups [a, f1] and [f2] end as [a] and [],
     * and featuredOpportunity is f2. The cast needs the recommendations list to be mutable at
     * runtime.
     */
    private fun extractBestOffer() {
        for (i in recommendationsList) {
            if (i.recommendations.isNotEmpty()) {
                if (i.recommendations.any { it.isFeaturedOpportunity() }) {
                    val item: RecommendationDto?
                    if (showBestOffersPanel()) {
                        item = i.recommendations.firstOrNull { it.isFeaturedOpportunity() }
                        featuredOpportunity.value = item
                        (i.recommendations as MutableCollection<RecommendationDto?>).remove(featuredOpportunity.value)
                    }
                }
            }
        }
    }

    /**
     * Flow: the shimmer is raised, the keys are saved, the list is cleared, so it stays empty
     * during the request, and then it is refilled. The shimmer drops as soon as the response
     * arrives, even a null one, which yields an empty list.
     */
    private fun fetchAccounts() {
        viewModelScope.launch {
            showShimmerForAccounts.value = true
            // An account fetched again keeps the key that screens (details, edit) were opened with.
            val keys = accounts.filter { it.id != null }.associate { it.id to it.uniqueAccountIdentifier }
            accounts.clear()
            accounts.addAll(
                ltApiRepository.fetchAccounts(springViewModel.sessionId)
                    .also { showShimmerForAccounts.value = false }
                    ?.map { a -> keys[a.id]?.let { a.copy(uniqueAccountIdentifier = it) } ?: a }
                    ?.toMutableList() ?: arrayListOf()
            )
        }
    }

    /**
     * It launches its own coroutine, so it returns at once and fetchData does not wait for it; the
     * list stays empty until the response arrives.
     */
    private suspend fun fetchCreditFactors() {
        viewModelScope.launch {
            creditFactors.clear()
            val response = ltApiRepository.fetchCreditFactors(
                springViewModel.sessionId
            )
            if (response != null) {
                lastUpdatedCreditFactorsDate.value = response.asOfDate
                // The age-of-credit factor gets the response's as-of date as its reported date
                // before the response is turned into the factor list.
                response.ageOfCredit?.dateReported = response.asOfDate
                creditFactors.addAll(response.toListOfFactors())
                showShimmerForCreditFactors.value = false
            } else {
                lastUpdatedCreditFactorsDate.value = null
                showShimmerForCreditFactors.value = false
            }
        }
    }

    /**
     * A null response is stored as is, and the shimmer is lowered either way.
     */
    private fun fetchCreditHistory() {
        viewModelScope.launch {
            creditScoreHistory.value = ltApiRepository.fetchScoreHistory(
                springViewModel.sessionId
            ).also { showShimmerForCreditScoreHistory.value = false }
        }
    }

    /**
     * It launches its own coroutine, and the shimmer drops only after the alert list has been
     * replaced.
     */
    private suspend fun fetchCreditMonitoringAlerts() {
        viewModelScope.launch {
            loadCreditMonitoringAlerts()
            showShimmerForCreditAlerts.value = false
        }
    }

    /**
     * Every shimmer is raised before any load starts, so the screen shows placeholders at once.
     * Most fetches below launch their own coroutines and return at once; fetchQuips runs inline,
     * so this method returns only after the quip has loaded.
     */
    private suspend fun fetchData() {
        showShimmerForQuips.value = true
        showShimmerForRecommendations.value = true
        showShimmerForCreditFactors.value = true
        showShimmerForCreditAlerts.value = true
        showShimmerForSuggestedCards.value = true
        showShimmerForCreditScoreHistory.value = true
        showShimmerForAccounts.value = true
        hasCreditScoreAnimationEnded.value = false
        springViewModel.fetchBlueshiftUnreadMessageCount()
        fetchCreditHistory()
        fetchQuips()
        fetchCreditFactors()
        fetchRecommendations()
        springViewModel.fetchLoanRequests()
        fetchUserProfile()
        fetchCreditMonitoringAlerts()
        fetchSuggestedCards()
        fetchAccounts()
    }

    /**
     * The shimmer drops before the text is set; a null or blank response yields the fallback line.
     */
    private suspend fun fetchQuips() {
        val response = ltApiRepository.fetchQuips(
            springViewModel.sessionId
        )
        showShimmerForQuips.value = false
        quip.value = if (response.isNullOrBlank()) {
            "Let\u2019s make sense of your cents."
        } else {
            response
        }
    }

    /**
     * It launches its own coroutine, so fetchData does not wait for it; a null response leaves the
     * list empty.
     */
    private suspend fun fetchRecommendations() {
        viewModelScope.launch {
            recommendationsList.clear()
            recommendationsList.addAll(
                ltApiRepository.fetchRecommendations(springViewModel.sessionId)
                    ?.toMutableStateList() ?: mutableStateListOf()
            )
            showShimmerForRecommendations.value = false
            // One "load" tracking call goes out for every recommendation in every group, each in
            // its own coroutine, and all of them run before extractBestOffer, so the featured item
            // is tracked too.
            recommendationsList.forEach {
                it.recommendations.forEach { dto ->
                    trackAlerts(
                        trackingInfo = dto.trackingInfo,
                        interactionType = "load"
                    )
                }
            }
            extractBestOffer()
        }
    }

    /**
     * Unlike the other fetches, this one also passes springViewModel's mtaid.
     */
    private suspend fun fetchSuggestedCards() {
        viewModelScope.launch {
            suggestedCards.clear()
            suggestedCards.addAll(ltApiRepository.fetchSuggestedCards(
                clickSessionId = springViewModel.sessionId, mtaid = springViewModel.mtaid
            )?.toMutableList() ?: mutableListOf())
            showShimmerForSuggestedCards.value = false
        }
    }

    /**
     * It launches its own coroutine, so callers such as updateUserProfile return before
     * userProfile changes; this fetch has no shimmer.
     */
    private suspend fun fetchUserProfile() {
        viewModelScope.launch {
            userProfile.value = ltApiRepository.fetchUserProfile(
                springViewModel.sessionId
            )?.let { it.copy(phone = it.phone?.sanitizePhoneNumber()) }
        }
    }

    /**
     * On success every alert whose detailsUid matches is changed in place: isNew turns false and
     * the acknowledgement date becomes the current UTC time as an ISO-8601 string. The list itself
     * is not replaced. On failure only the error dialog is shown.
     */
    fun acknowledgeAlert(alertDetailId: String) {
        viewModelScope.launch {
            val success = ltApiRepository.acknowledgeCreditMonitoringAlert(
                clickSessionId = springViewModel.sessionId, alertDetailId = alertDetailId
            )
            if (success) {
                creditMonitoringAlerts.forEach { alert ->
                    if (alert.details.detailsUid == alertDetailId) {
                        alert.isNew = false
                        alert.details.acknowledgementDate =
                            LocalDateTime.now(ZoneId.of("UTC")).toString()
                    }
                }
            } else {
                springViewModel.showErrorDialog()
            }
        }
    }

    /**
     * The shared loading flag surrounds the request and is lowered whatever the answer is.
     */
    fun deactivateAccount() {
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            deactivateAccountResponse.value = ltApiRepository.deactivateAccount(
                springViewModel.sessionId
            )
            springViewModel.isLoading.value = false
        }
    }

    /**
     * Only visibility changes; dialogType stays, so showing the tooltip again sets it explicitly.
     */
    fun dismissTooltip() {
        homeScreenDialog.value = homeScreenDialog.value.copy(visible = false)
    }

    /**
     * It runs inline, so the caller waits until userAlerts has been replaced and its shimmer
     * lowered.
     */
    suspend fun fetchCreditSimulators() {
        showShimmerForUserAlerts.value = true
        userAlerts.clear()
        userAlerts.addAll(ltApiRepository.fetchUserAlerts(springViewModel.sessionId))
        showShimmerForUserAlerts.value = false
    }

    /**
     * The string resource is resolved with the application context, and the resolved text is
     * logged as the clicked content.
     */
    fun logTabClickEvent(resId: Int) {
        springViewModel.logClickEvent(clickedContent = context().getString(resId))
    }

    /**
     * isRefreshing is raised before the launch, so the indicator shows at once. It is lowered once
     * fetchData returns and, when alerts were already shown, once the simulators have reloaded;
     * the other sections report progress through their own shimmer flags.
     */
    fun refresh() {
        isRefreshing.value = true
        viewModelScope.launch {
            fetchData()
            if (userAlerts.isNotEmpty()) {
                fetchCreditSimulators()
            }
            isRefreshing.value = false
        }
    }

    /**
     * The auth state is read again for each use below. Only a treeAuthId that is present and empty
     * stops the flow here, with an error dialog and a "not found" event; a missing state or a null
     * id goes on to the request.
     */
    fun sendResetPasswordLinkToEmail() {
        viewModelScope.launch {
            springViewModel.isLoading.value = true
            val localAuthState = localDataStoreRepository.readUserAuthState()
            if (localAuthState != null) {
                if (localAuthState.treeAuthId?.isEmpty() == true) {
                    springViewModel.showErrorDialog()
                    springViewModel.logEvent("PasswordResetEmailNotFound")
                    springViewModel.isLoading.value = false
                    return@launch
                }
            }
            val dto = SendResetPasswordRequestDto(
                userUid = localDataStoreRepository.readUserAuthState()?.treeAuthId ?: "",
                appName = "MyLT",
                returnUrl = "creditapp://password-reset-complete"
            )
            val response = ltApiRepository.sendResetPasswordEmail(
                clickSessionId = springViewModel.sessionId, passRequest = dto
            )
            // The success dialog shows the stored email; each path logs its own event, and the
            // loading flag is lowered on every path that reaches the end.
            if (response) {
                springViewModel.showResetEmailSentDialog(
                    titleText = "Reset Email Sent",
                    subTitleText = "Email has been sent to ${localDataStoreRepository.readUserAuthState()?.email ?: ""}.",
                    buttonText = "Close"
                )
                springViewModel.logEvent("PasswordResetEmailSent")
            } else {
                springViewModel.showErrorDialog()
                springViewModel.logEvent("PasswordResetEmailNotFound")
            }
            springViewModel.isLoading.value = false
        }
    }

    /**
     * The config value must be exactly "true": "false", "TRUE", "yes" or a missing key (default
     * "false") all give false, because the strict parse yields null for anything else.
     */
    fun showBestOffersPanel(): Boolean {
        return springViewModel.remoteConfigValueMap.getOrDefault(
            Constants.REMOTE_CONFIG_KEYS.ENABLE_BEST_OFFERS_PANEL.key, "false"
        ).toBooleanStrictOrNull() == true
    }

    fun showCreditFactorBreakdownTooltip() {
        homeScreenDialog.value = homeScreenDialog.value.copy(
            visible = true, dialogType = DialogType.CREDIT_FACTOR_TOOLTIP
        )
    }

    /**
     * The same strict flag rule applies, and the session count must be above 4, so a count of 4
     * gives false and 5 gives true. The count is read only when the flag is on.
     */
    suspend fun showInAppReview() =
        springViewModel.remoteConfigValueMap.getOrDefault(
            Constants.REMOTE_CONFIG_KEYS.ENABLE_IN_APP_REVIEWS.key, "false"
        ).toBooleanStrictOrNull() == true && localDataStoreRepository.readSessionCount() > 4

    /**
     * This uses the Play In-App Review API: a review request is made, and only when it succeeds is
     * the review flow launched with the returned ReviewInfo.
     */
    fun startInAppReview(activity: Activity) {
        val reviewManager = ReviewManagerFactory.create(activity)
        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener { _ -> }
            } else {
                val reviewErrorCode = (task.exception as? ReviewException)?.errorCode
            }
        }
    }

    /**
     * It starts its work and returns at once, so the event may not be recorded yet when this call
     * returns; the default null alternate type means the interaction type itself goes to the alert
     * service.
     */
    fun trackAlerts(
        trackingInfo: TrackingInfo,
        interactionType: String,
        alternateInteractionTypeForAlertTracking: String? = null,
        responseType: String? = null
    ) {
        viewModelScope.launch {
            trackAlertInteraction(
                interactionType,
                alternateInteractionTypeForAlertTracking,
                trackingInfo,
                responseType
            )
        }
    }

    /**
     * The interaction is logged in a coroutine launched on viewModelScope.
     */
    fun trackSuggestedCards(suggestedCard: SuggestedCardDto, interactionType: String) {
        viewModelScope.launch {
            trackSuggestedCardInteraction(interactionType, suggestedCard)
        }
    }

    /**
     * A true result means the patch was accepted; the profile reload it starts is launched, so
     * userProfile may still hold the old values when this returns. On failure the error dialog is
     * shown and false is returned.
     */
    suspend fun updateUserProfile(postData: List<UserProfilePatchRequestDto>): Boolean {
        val updatedSuccessfully = ltApiRepository.updateUserProfile(
            clickSessionId = springViewModel.sessionId, updateList = postData
        )
        if (updatedSuccessfully) {
            fetchUserProfile()
        } else {
            springViewModel.showErrorDialog()
        }
        return updatedSuccessfully
    }

    /**
     * Logs the click on a credit report item (its title, with the account summary as the event
     * name) and opens the dispute center when that was the item tapped.
     */
    fun semAnalyticsHandler(navController: NavHostController, eventTitle: String, summary: String?) {
        // The page name comes from the current navigation route, which may be null before any
        // destination is set.
        springViewModel.logClickEvent(
            eventName = summary,
            clickedContent = eventTitle,
            pageName = Screen.pageNameOf(navController.currentDestination?.route)
        )
        // Navigation happens only on an exact, case-sensitive title match; all other titles are
        // only logged.
        if (eventTitle == "Dispute Center") {
            navController.navigate(Screen.DisputeCenterScreen.route)
        }
    }

    companion object {
        /**
         * It forwards all its arguments to HomeScreenViewModelFactory; owner and defaultArgs feed
         * the saved-state handling of AbstractSavedStateViewModelFactory.
         */
        fun provideFactory(
            context: Application,
            lvm: SpringViewModel,
            biometricViewModel: PromptBiometricViewModel,
            authStateRepository: AuthStateRepository,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
        ): AbstractSavedStateViewModelFactory = HomeScreenViewModelFactory(
            context,
            lvm,
            biometricViewModel,
            authStateRepository,
            owner,
            defaultArgs
        )
    }
}
