/*
 * Invoking it logs a view event and registers for in-app messages, both tagged
 * "BiometricEnablePage", through the shared view model.
 */
package com.zaltetro.ui.screens

import android.content.Context
import com.zaltetro.viewmodels.SpringViewModel

class BiometricEnableEffect(
    private val springViewModel: SpringViewModel,
    private val context: Context,
) {
    operator fun invoke() {
        springViewModel.logViewEvent("BiometricEnablePage")
        springViewModel.registerForInAppMessagesToBlueShift(context, "BiometricEnablePage")
    }
}
