package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Lazy list item that shows the dispute center card.
 */
class GoToDisputeCenterItem(
    private val onGoToDisputeCenterClick: (String) -> Unit
) {
    
    @Composable
    operator fun LazyItemScope.invoke() {
        // Passes the click handler through unchanged. The card chooses the String it reports.
        GoToDisputeCenterCard(
            disputeCenterClicked = onGoToDisputeCenterClick
        )
    }
}
