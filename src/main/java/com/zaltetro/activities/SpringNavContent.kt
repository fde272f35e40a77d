/*
 * Builds the activity's root Compose screen as a full-size Box that stacks a blurrable navigation
 * host, a loader, a dialog and a snackbar, all driven by springViewModel state. On first
 * composition it reads one-shot boolean extras from the activity's intent, acts on each, then
 * writes it back as false so a restarted effect on the same intent does not repeat the work. It
 * also manages an SMS user-consent receiver, registered while signUpViewModel.autoReadOTP is true
 * and released when that turns false or the composition ends, with isAutoReadOtpReceiverRegistered
 * in the view model tracking it. The consent result is scanned for a five-digit code that goes
 * into signUpViewModel.otp.
 */
package com.zaltetro.activities

import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.zaltetro.navigation.NavGraph
import com.zaltetro.ui.components.DisplayDialog
import com.zaltetro.ui.components.SpringSnackBar

import kotlinx.coroutines.launch

import timber.log.Timber

class SpringNavContent(
    val activity: SpringActivity,
    val context: Context,
) {

    @Composable
    operator fun invoke(){

        Box(
            modifier = Modifier
                .fillMaxSize().semantics { testTagsAsResourceId = true }, contentAlignment = Alignment.TopStart,
        ) {
            // Blur radius is 3.dp while blurBackground is true and 0.dp otherwise; only this inner
            // box is blurred, so the loader, dialog and snackbar added after it stay sharp.
            Box(modifier = Modifier.blur(
                if (activity.springViewModel.blurBackground.value) 3.dp else 0.dp, BlurredEdgeTreatment.Unbounded
            ), contentAlignment = Alignment.TopStart) {

                // rememberNavController returns the same controller across recompositions, so
                // reassigning it here keeps the activity's reference current without creating a
                // new back stack.
                activity.navController = rememberNavController()
                NavGraph(navController = activity.navController)
                activity.LogScreenViewEvent(context, activity.navController)
                // Keyed on Unit, this runs once each time the content enters composition;
                // resetting each extra to false stops a recreated activity holding the same intent
                // from repeating the action.
                LaunchedEffect(key1 = Unit){
                    activity.checkForDeeplinks(appLaunchedFromBackgroundState = false)
                    if(activity.intent.getBooleanExtra(CHECK_APP_UPDATE, false)) {
                        activity.triggerAppVersionCheck = true
                        activity.intent.putExtra(CHECK_APP_UPDATE, false)
                    }
                    if(activity.intent.getBooleanExtra(CHECK_AUTO_READ_OTP, false)) {
                        activity.signUpViewModel.autoReadOTP.value = true
                        activity.intent.putExtra(CHECK_AUTO_READ_OTP, false)
                    }
                    if(activity.intent.getBooleanExtra(CHECK_USER_LOGGED_IN, false)) {
                        // Launched in viewModelScope rather than the effect's scope, so the work
                        // outlives this effect if the composition is left.
                        activity.springViewModel.viewModelScope.launch {
                            activity.springViewModel.checkIsUserLoggedIn(firstLaunch = false, settingsButton = false, isUserForgetPasscode = false, onClearFocus = null, onPasscodeScreenBack = null)
                        }
                        activity.intent.putExtra(CHECK_USER_LOGGED_IN, false)
                    }
                    if(activity.intent.getBooleanExtra(CHECK_FETCH_USER_LOCATION, false)) {
                        activity.springViewModel.viewModelScope.launch {
                            activity.springViewModel.getCurrentUserLocation(activity.springViewModel.checkPermissionGranted())
                        }
                        activity.intent.putExtra(CHECK_FETCH_USER_LOCATION, false)
                    }
                    if(activity.intent.getBooleanExtra(CHECK_APP_GOING_BACKGROUND, false)) {
                        activity.springViewModel.viewModelScope.launch {
                            activity.springViewModel.applicationGoingInBackground()
                        }
                        activity.intent.putExtra(CHECK_APP_GOING_BACKGROUND, false)
                    }
                }
            }
            // Declared after the blurred box, so it draws above the navigation content.
            activity.DisplayLoader(
                activity.springViewModel,
                withDelay = activity.springViewModel.showSignupLoader.value,
                withErrorDisplay = activity.springViewModel.deeplinkFetchInProgress.value,
                loading = activity.springViewModel.isLoading.value,
                lastLogInLoader = activity.springViewModel.showHomeScreenLoader.value,
            )
            // collectAsState subscribes to the dialog flow, so a new value recomposes the dialog.
            val dialog = activity.springViewModel.dialog.collectAsState().value
            com.zaltetro.ui.components.DisplayDialog(
                springViewModel = activity.springViewModel,
                onDismissClick = { clickContents ->
                    onDialogButtonClick(activity, clickContents)
                },
                dialog = dialog
            )
            // Declared last in the Box, so the snackbar draws above every other layer.
            SpringSnackBar(snackbarState = activity.springViewModel.snackBarState.value)

        }

        val contract = ActivityResultContracts.StartActivityForResult()
        // The launcher is registered with the activity's result registry; its callback hands the
        // consent screen's result to onSmsConsentResult.
        val smsConsentLauncher = rememberLauncherForActivityResult(contract = contract
        ) { result ->
            onSmsConsentResult(activity, result)
        }

        // remember keeps one receiver instance across recompositions, so the object later
        // unregistered is the one that was registered.
        val smsVerificationReceiver = remember { SmsVerificationReceiver(smsConsentLauncher) }

        if (activity.signUpViewModel.autoReadOTP.value) {
            if (!activity.springViewModel.isAutoReadOtpReceiverRegistered.value) {
                // A null sender argument starts consent listening without restricting which phone
                // number the SMS comes from.
                SmsRetriever.getClient(activity).startSmsUserConsent(null)
                val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
                // Android 13 adds the export-flag parameter; exporting lets the Play services
                // broadcast reach the receiver, while SEND_PERMISSION limits senders to holders of
                // that permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    activity.registerReceiver(
                        smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION,
                        null, Context.RECEIVER_EXPORTED
                    )
                } else {
                    activity.registerReceiver(
                        smsVerificationReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null
                    )
                }
                // The flag is set on every version, so the receiver is registered once and later
                // unregistered.
                activity.springViewModel.isAutoReadOtpReceiverRegistered.value = true
            }
        } else if (activity.springViewModel.isAutoReadOtpReceiverRegistered.value) {
            // unregisterReceiver throws if the receiver is not registered; the error is only
            // logged and the flag then stays true.
            try {
                activity.unregisterReceiver(smsVerificationReceiver)
                activity.springViewModel.isAutoReadOtpReceiverRegistered.value = false
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
        // Leaving the composition (the activity is destroyed or recreated) releases the receiver
        // and clears the flag, so the next composition registers its own.
        DisposableEffect(smsVerificationReceiver) {
            onDispose {
                // The flag check avoids a second unregister after the branch above has already
                // released the receiver.
                if (activity.springViewModel.isAutoReadOtpReceiverRegistered.value) {
                    activity.unregisterReceiver(smsVerificationReceiver)
                    activity.springViewModel.isAutoReadOtpReceiverRegistered.value = false
                }
            }
        }
    }

    companion object {
        /**
         * Only an OK result carrying data is read; a declined consent leaves otp untouched.
         */
        fun onSmsConsentResult(activity: SpringActivity, result: ActivityResult) {
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val message = result.data!!.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                message?.let {
                    // The empty alternative lets the match start anywhere, so find() takes the
                    // first run of five digits: "Code 123456" yields "12345".
                    val pattern: java.util.regex.Pattern = java.util.regex.Pattern.compile("(|^)\\d{5}")
                    val matcher = pattern.matcher(message)
                    if (matcher.find()) {
                        activity.signUpViewModel.otp.value = matcher.group(0) ?: ""
                    }
                }
            }
        }
        /**
         * Closes the current dialog, then logs a click only when its eventName is non-null and
         * non-empty, with the pressed button's clickContents as detail.
         */
        fun onDialogButtonClick(activity: SpringActivity, clickContents: String) {
            activity.springViewModel.apply {
                dismissDialog()
                dialog.value.eventName?.let {
                    if (it.isNotEmpty())
                        activity.springViewModel.logClickEvent(it, clickContents)
                }
            }
        }
    }
}
