/*
 * Holds a single error-icon composable, built once, for the text input to show.
 */
package com.zaltetro.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.zaltetro.R

// Error icon shown by the text input.
internal object TextInputSingletons {
    /**
     * Error drawable, with its tint set from the red color resource in place of the default tint
     * of Icon.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_error_icon),
            contentDescription = "",
            tint = colorResource(id = R.color.lenny_red)
        )
    }
}
