/*
 * Renders the Phoenix form screen as a composable function object that takes its view models,
 * navigation, activity and observed states at construction and reads them each time it is invoked.
 * Until initialization finishes, it only starts viewModel.initialize. After that it shows one of
 * three things: a native form whose many callbacks go to PhoenixViewModel (field edits,
 * enrichment, validation, navigation) and to SpringViewModel (consent recording, logging, legal
 * pages), a web view that loads a form URL carrying the session id, or an error screen with a
 * retry. Once initialized, every branch also hosts the exit confirmation dialog.
 */
package com.zaltetro.ui.screens

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.models.DialogType
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.ui.components.ExitInProgress
import com.zaltetro.ui.components.SpringWebView
import com.zaltetro.util.launchWebUrl
import com.zaltetro.viewmodels.PhoenixViewModel
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PhoenixScreenContentLambda(
    private val viewModel: PhoenixViewModel,
    private val springViewModel: SpringViewModel,
    private val navController: NavHostController,
    private val activity: Activity,
    private val doNotLoadOffersFlag: Boolean?,
    private val scope: CoroutineScope,
    private val isInitialized: State<Boolean>,
    private val isNativeForm: State<Boolean>,
    private val formResponse: State<FormResponseDto?>,
    private val isFormEnabled: State<Boolean>,
    private val selectedValues: State<List<String>?>,
    private val doNotLoadOffers: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read here because LocalContext is only available during composition. The launched
        // effects below capture it for the in-app message registration.
        val context = LocalContext.current
        if (!isInitialized.value) {
            // Keyed on Unit, so it runs once while this branch stays composed. When isInitialized
            // turns true, this branch leaves composition and the effect is cancelled if it is
            // still running.
            LaunchedEffect(Unit) { viewModel.initialize() }
        } else {
            // A native form needs a loaded formResponse. The web path instead needs either
            // formToLoadOnWebView or formUrl. Each path falls back to an ErrorScreen whose refresh
            // runs initialize again.
            if (isNativeForm.value) {
                if (formResponse.value != null) {
                    // Every argument is positional, so their order must match the
                    // PhoenixScreenContent parameter list exactly. Lambdas that differ only in
                    // their target, such as the five legal-link handlers, would compile in swapped
                    // positions without any error.
                    PhoenixScreenContent(
                        springViewModel.sessionId,
                        formResponse.value ?: FormResponseDto(),
                        viewModel.get_vertical() ?: "",
                        viewModel.isInsideFlow(),
                        viewModel.formDataItems(),
                        isFormEnabled.value,
                        { viewModel.makeValueChangedFormatter(it) },
                        { viewModel.makeOnContinueUnformatter() },
                        { viewModel.makeValidator(it) },
                        viewModel.comboxBoxMinCharsRequiredForEnrich(),
                        { stepSetItem, value -> viewModel.onTextFieldValueChanged(stepSetItem, value) },
                        { viewModel.clearEnrichedList() },
                        selectedValues.value.orEmpty(),
                        { stepSetItem, zipCode -> viewModel.enrichCity(stepSetItem, zipCode) },
                        viewModel.singleValueAnswers,
                        viewModel.multiValueAnswers,
                        { viewModel.goBack(navController) },
                        { viewModel.skip() },
                        viewModel.tuBlackBox,
                        { springViewModel.startConsentRecording(it, activity) },
                        { springViewModel.stopConsentRecording(activity) },
                        { stepSetItem, value -> viewModel.fieldEngaged(stepSetItem, value) },
                        { values -> viewModel.next(values, null, null) },
                        { values, s -> viewModel.next(null, values, s) },
                        { clickedContent ->
                            springViewModel.logClickEvent(null, clickedContent)
                            // Each legal-link handler first logs the click with its clicked
                            // content, then opens a fixed page through launchWebUrl using the nav
                            // controller and springViewModel.
                            launchWebUrl(
                                navController,
                                "https://www.loans.example/legal/advertising-disclosures/?disclosures=1,101,125",
                                springViewModel
                            )
                        },
                        { clickedContent ->
                            springViewModel.logClickEvent(null, clickedContent)
                            launchWebUrl(
                                navController,
                                "https://www.loans.example/en_us/privacy-policy/?popup=true",
                                springViewModel
                            )
                        },
                        { clickedContent ->
                            springViewModel.logClickEvent(null, clickedContent)
                            launchWebUrl(
                                navController,
                                "https://www.loans.example/legal/terms-of-use/?popup=true",
                                springViewModel
                            )
                        },
                        { clickedContent ->
                            springViewModel.logClickEvent(null, clickedContent)
                            launchWebUrl(
                                navController,
                                "https://www.loans.example/legal/licenses-and-disclosures/?popup=true",
                                springViewModel
                            )
                        },
                        { clickedContent ->
                            springViewModel.logClickEvent(null, clickedContent)
                            launchWebUrl(
                                navController,
                                "https://www.loans.example/legal/accessibility-statement/",
                                springViewModel
                            )
                        },
                        viewModel.streetAddressUiState,
                        viewModel.zipcodeUiState,
                        viewModel.cityUiState,
                        viewModel.googleLookedUpPlace,
                        { place, streetStepSetItem -> viewModel.onPlaceClicked(place, streetStepSetItem) },
                        viewModel.locationPlacesUiState,
                        { newPlace -> viewModel.onStreetAddressValueChange(newPlace) },
                        { viewModel.getValidationFailedStreet(it) },
                        { springViewModel.showTooltipDialog("", it, "Okay", true, DialogType.HTML_TEXT, false) },
                        { url ->
                            if (!doNotLoadOffers.value) {
                                // The view event is logged only when doNotLoadOffers is false. The
                                // loading flag is cleared in both cases.
                                springViewModel.logViewEvent("web_opened", url = url)
                            }
                            scope.launch {
                                // Run through the captured scope, so the loading flag changes
                                // after this callback returns instead of during it.
                                springViewModel.isLoading.value = false
                            }
                        },
                        { viewModel.createUser() },
                        springViewModel.certificate,
                        springViewModel.certificateCreationInProgress,
                        {
                            // Handles the certificate-failure callback in a fixed order: show the
                            // error, clear the certificate state, then leave this screen.
                            springViewModel.showErrorDialog()
                            springViewModel.resetNorriMexCertificateState()
                            navController.popBackStack()
                        },
                        { viewModel.enrichVehicleMakes(it) },
                        { viewModel.enrichVehicleModels(it) },
                    )
                } else {
                    // Reached when a native form was chosen but formResponse is still null.
                    // Refresh logs the click and then runs initialize again.
                    ErrorScreen(
                        onRefresh = {
                            springViewModel.logClickEvent(null, it)
                            viewModel.initialize()
                        },
                        hideReturnButton = true
                    )
                }
            }else{
                val formIdForPath = viewModel.formToLoadOnWebView
                if (formIdForPath != null) {
                    // Removes every "-inside" in the id, then appends the session id as an extra
                    // query parameter. For example, the id "abc-inside" with session "s1" becomes
                    // "abc&sessionid=s1", which ends the URL as id=abc&sessionid=s1.
                    val formIdForWebPath = formIdForPath.replace("-inside", "").plus("&sessionid=${springViewModel.sessionId}")
                    val baseUrl = "https://splitter.loans.example/api/split?id=$formIdForWebPath"
                    SpringWebView(baseUrl)
                    // Keyed on baseUrl, so the two view events and the registration run once for
                    // each distinct URL instead of on every recomposition. A new session id or
                    // form id produces a new key and runs them again.
                    LaunchedEffect(baseUrl) {
                        springViewModel.logViewEvent("PhoenixFormPage", url = baseUrl)
                        springViewModel.logViewEvent("web_opened", url = baseUrl)
                        springViewModel.registerForInAppMessagesToBlueShift(context, "PhoenixFormPage")
                    }
                } else {
                    // Used only when formToLoadOnWebView is null. The session id is joined with
                    // "&", so it is added to whatever query formUrl already has.
                    val newFormUrl = viewModel.formUrl
                    if (newFormUrl != null) {
                        SpringWebView("${newFormUrl}&sessionid=${springViewModel.sessionId}")
                        // Keyed on the raw formUrl rather than the string with the session id
                        // appended. The logged url therefore has no session id in it.
                        LaunchedEffect(newFormUrl) {
                            springViewModel.logViewEvent("PhoenixFormPage", url = newFormUrl)
                            springViewModel.logViewEvent("web_opened", url = newFormUrl)
                            springViewModel.registerForInAppMessagesToBlueShift(context, "PhoenixFormPage")
                        }
                    } else {
                        // Reached when neither a form id nor a form URL is set. It gives the same
                        // retry as the native error screen.
                        ErrorScreen(
                            onRefresh = {
                                springViewModel.logClickEvent(null, it)
                                viewModel.initialize()
                            },
                            hideReturnButton = true
                        )
                    }
                }
            }

            //Alert when the user goes back

            ExitInProgress(
                springViewModel,
                viewModel.exitInProgressUiState,
                stringResource(R.string.let_keep_going),
                stringResource(R.string.exit),
                stringResource(R.string.str_don_t_leave_yet),
                stringResource(R.string.phx_exit_sub_header),
                false,
                true,
                false,
                false,
                { springViewModel.logEvent("Phx-Form-Escape-Hatch-Cancel") },
                {
                    // Consent recording is stopped and its state reset only when a certificate
                    // exists. Leaving without a certificate skips both calls.
                    if (springViewModel.certificate.value != null) {
                        springViewModel.stopConsentRecording(activity)
                        springViewModel.resetNorriMexCertificateState()
                    }
                    // The back stack is popped before loading is cleared and the confirm event is
                    // logged.
                    navController.popBackStack()
                    springViewModel.isLoading.value = false
                    springViewModel.logEvent("Phx-Form-Escape-Hatch-Confirm")
                },
            )
        }
    }
}
