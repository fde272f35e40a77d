/*
 * Sends the user to the sign-up general error screen after resetting the sign-up view model and
 * clearing the back stack. navigate passes an options lambda that calls resetAndPopUpTo. That
 * reset and the inclusive pop up to the graph's own id run while the navigation options are being
 * built.
 */
package com.zaltetro.ui.screens.signup

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zaltetro.navigation.Screen
import com.zaltetro.viewmodels.SignUpViewModel

internal class GeneralErrorNavigation(
    private val navController: NavHostController,
    private val signUpViewModel: SignUpViewModel
) {
    fun navigate() {
        navController.navigate(
            route = Screen.SignUpGeneralErrorScreen.route,
            builder = {
                resetAndPopUpTo(
                    model = signUpViewModel,
                    controller = navController,
                    builder = this
                )
            }
        )
    }

    companion object {
        fun resetAndPopUpTo(
            model: SignUpViewModel,
            controller: NavHostController,
            builder: NavOptionsBuilder
        ) {
            model.resetSignUpViewModel()
            builder.popUpTo(
                id = controller.graph.id,
                popUpToBuilder = ::setPopUpInclusive
            )
        }

        /**
         * Passed as a function reference to popUpTo, so the graph entry itself is popped as well.
         */
        fun setPopUpInclusive(builder: PopUpToBuilder) {
            builder.inclusive = true
        }
    }
}
