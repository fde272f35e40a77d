/*
 * Applies LennyTheme around the bottom-sheet layer, passing the activity and the Context read from
 * LocalContext at this point in the composition down to SpringSheetContent.
 */
package com.zaltetro.activities

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import com.zaltetro.ui.theme.LennyTheme

internal class SpringActivityContent(val activity: SpringActivity) {
    @Composable
    operator fun invoke() {
        val context = LocalContext.current
        LennyTheme {
            SpringSheetContent(activity, context).invoke()
        }
    }
}
