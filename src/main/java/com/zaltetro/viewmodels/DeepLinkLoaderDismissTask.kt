/*
 * Waits the given delay, then clears the view model's deep-link fetch-in-progress flag.
 */
package com.zaltetro.viewmodels

import kotlinx.coroutines.delay

class DeepLinkLoaderDismissTask(
    private val delayMillis: Long,
    private val model: SpringViewModel
) {
    suspend fun run() {
        delay(delayMillis)
        model.deeplinkFetchInProgress.value = false
    }
}
