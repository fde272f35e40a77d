/*
 * Sends the user to the home screen and clears the back stack.
 */
package com.zaltetro.ui.screens.signup

import androidx.navigation.NavHostController

import com.zaltetro.navigation.Screen

class SignUpHomeNavigation(private val navController : NavHostController) {

    fun navigateHome() {
        navController.navigate(Screen.HomeScreen.route) {
            // Popping the graph root inclusively means Back from home cannot return here.
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
}
