/*
 * After a profile is fetched, logs a ProfileFetched event with the profile's credit source,
 * origination partner and isFcs flag, then navigates to the home screen. A null profile is still
 * logged, with all three fields null.
 */
package com.zaltetro.ui.screens

import androidx.navigation.NavHostController
import com.zaltetro.navigation.Screen
import com.zaltetro.viewmodels.LoginViewModel
import com.zaltetro.viewmodels.SpringViewModel

private class LoginScreenProfileFetched(
    private val loginViewModel: LoginViewModel,
    private val springViewModel: SpringViewModel,
    private val navController: NavHostController
) {
    private suspend fun invoke() {
        val profile = loginViewModel.userProfile.value
        val creditSource = profile?.creditSource
        val originationPartner = profile?.originationPartner
        val isFcs = profile?.isFcs

        springViewModel.logEvent(
            actionName = "ProfileFetched",
            pageName = "MyZalteTro",
            specialSource = isFcs,
            creditSource = creditSource,
            originationPartner = originationPartner
        )

        navController.navigate(Screen.HomeScreen.route) {
            // Pops every destination above the root graph, keeping the graph itself, so no login
            // screens are left on the back stack beneath home.
            popUpTo(navController.graph.id) {
                inclusive = false
            }
        }
    }
}
