/*
 * Marks SpringViewModel as loading before calling verifyPII on SignUpViewModel, and must be called
 * from a coroutine.
 */
package com.zaltetro.ui.screens.signup

import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class PiiVerificationRunner(
    private val springViewModel: SpringViewModel,
    private val signUpViewModel: SignUpViewModel
) {
    suspend fun run() {
        springViewModel.isLoading.value = true
        signUpViewModel.verifyPII()
    }
}
