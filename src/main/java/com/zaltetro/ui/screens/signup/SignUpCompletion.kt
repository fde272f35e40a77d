package com.zaltetro.ui.screens.signup

import android.content.Context
import androidx.navigation.NavHostController
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.navigation.Screen
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Completes the sign-up flow: disables biometric login, removes the loader,
 * and navigates to the Home screen with a cleared back stack.
 */
suspend fun completeSignUp(
    biometricViewModel: PromptBiometricViewModel,
    springViewModel: SpringViewModel,
    context: Context,
    navController: NavHostController
) {
    // The stored state and the attribute sent next both record biometric login as off, so the two
    // stay consistent.
    biometricViewModel.saveBiometricState(BiometricState(BiometricStateType.NONE))
    springViewModel.sendCustomAttributeToBlueShift(context, "biometric_login_enabled", false)
    springViewModel.dismissSignupLoaderWithDelay(300)
    navController.navigate(Screen.HomeScreen.route) {
        // Popping the whole graph inclusively empties the back stack, so Back from Home cannot
        // return into the sign-up screens.
        popUpTo(navController.graph.id) { inclusive = true }
    }
}
