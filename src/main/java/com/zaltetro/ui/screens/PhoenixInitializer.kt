/*
 * Calling the instance simply forwards to the view model's initialize method.
 */
package com.zaltetro.ui.screens

import com.zaltetro.viewmodels.PhoenixViewModel

class PhoenixInitializer(private val phoenixViewModel: PhoenixViewModel) {
    operator fun invoke() {
        phoenixViewModel.initialize()
    }
}
