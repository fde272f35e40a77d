/*
 * Waits 500 ms, then sets visible to true; cancelling earlier leaves it unchanged.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun revealAfterDelay(visible: MutableState<Boolean>) {
    delay(500L)
    visible.value = true
}
