/*
 * Signs the user out: it marks the model logged out and starts a new session, then reads the
 * stored auth state to choose a path. With an id token, and unless only a native logout is asked
 * for, it hands off to launchAppAuth. Otherwise it navigates natively, either to the login screen
 * or, on a hard logout, to the snapshot screen after wiping preferences and unregistering the
 * user.
 */
package com.zaltetro.viewmodels

import android.widget.Toast
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.zaltetro.navigation.Screen
import com.zaltetro.util.launchAppAuth
import com.zaltetro.util.navigateWithArgument
import com.zaltetro.util.unregisterUserForBlueshift

class PerformLogoutTask(
    private val model: SpringViewModel,
    private val performOnlyNativeLogout: Boolean,
    private val navController: NavHostController,
    private val displayToast: Boolean,
) {

    companion object {
        /**
         * Pops the whole navigation graph, start destination included, so the back stack holds
         * only the new screen.
         */
        private fun NavOptionsBuilder.popUpToGraphSecond(navController: NavHostController) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }

        private fun NavOptionsBuilder.popUpToGraphFirst(navController: NavHostController) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }

    suspend fun run() {
        model.setUserLoggedIn(false)
        model.resetSessionIdAndGenerateNewAshSession()
        val userAuthState = model.localDataStoreRepository.readUserAuthState()

        // A null auth state or a missing id token always falls through to the native branch.
        if (userAuthState?.idToken != null && !performOnlyNativeLogout) {
            launchAppAuth(
                model.sessionId,
                model.context(),
                null,
                model,
                false,
                true
            )
        } else {
            if (!model.hardLogout.value) {
                navController.navigateWithArgument(
                    Screen.LoginScreen,
                    "suppressAutoBiometricPrompt",
                    "yes"
                ) {
                    // The login screen gets an argument telling it not to prompt for biometrics
                    // automatically.
                    popUpToGraphFirst(navController)
                }
            } else {
                model.localDataStoreRepository.deleteAllPreferences()
                unregisterUserForBlueshift(model.context())
                navController.navigate(Screen.Snapshot.route) {
                    popUpToGraphSecond(navController)
                }
            }
            // The toast is only reachable on the native branch, never after the launchAppAuth
            // hand-off.
            if (displayToast) {
                Toast.makeText(
                    model.context(),
                    "You have been signed out.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
