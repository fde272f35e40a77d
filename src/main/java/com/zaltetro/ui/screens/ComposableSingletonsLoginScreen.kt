/*
 * Holds one shared composable lambda that draws the password drawable as a material Icon with an
 * empty content description.
 */
package com.zaltetro.ui.screens

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

object ComposableSingletonsLoginScreen {
    internal val lambda_1: @Composable () -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_password), contentDescription = "")
    }
}
