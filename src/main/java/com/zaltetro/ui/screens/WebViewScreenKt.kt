/*
 * Shows a web page under a top app bar, feeding the title the web view reports into the bar's
 * actions slot; both the leading control and system back pop the back stack.
 */
package com.zaltetro.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.NavHostController

import com.zaltetro.ui.components.SpringLogo
import com.zaltetro.ui.components.SpringToolbarTitle
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.SpringWebView

@Composable
fun WebViewScreen(navController: NavHostController, url: String) {
    // Starting at an empty string keeps the actions slot empty until the web view reports a title.
    var title: String? by remember { mutableStateOf("") }

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = { navController.popBackStack() },
        // A blank page title is treated as not yet available
        actions = {
            if (title?.isNotBlank() ?: true) if (title != null) {
                // Reached for a non-blank title such as "Home"; a null title shows the logo
                // instead.
                SpringToolbarTitle(text = title ?: "")
            } else {
                SpringLogo()
            }
        },
        content = {
            SpringWebView(
                url = url,
                onTitle = { title = it }
            )
            BackHandler { navController.popBackStack() }
        }
    )
}
