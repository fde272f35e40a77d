/*
 * Hides the soft keyboard when a controller exists, then suspends while the list animates to its
 * first item.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.SoftwareKeyboardController

internal suspend fun scrollToTop(
    keyboardController: SoftwareKeyboardController?,
    lazyListState: LazyListState,
) {
    keyboardController?.hide()

    // scroll to top
    lazyListState.animateScrollToItem(0)
}
