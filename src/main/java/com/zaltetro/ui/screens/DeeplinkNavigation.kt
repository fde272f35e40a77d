/*
 * Checks the view model's pending deeplink. For a homebase link whose last path segment is
 * creditfactors, it launches a coroutine that scrolls the list.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyListState
import com.zaltetro.viewmodels.SpringViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.hc.core5.net.URIBuilder

// Scrolls to the credit factors section when the homebase deeplink points there.
private fun handleDeeplink(
    springViewModel: SpringViewModel,
    coroutineScope: CoroutineScope,
    lazyListState: LazyListState
) {
    if (springViewModel.deeplinkDestination.value?.contains("homebase") == true) {
        // URIBuilder splits the path, so only the final segment is compared, and any query string
        // is ignored.
        val pathSegments = URIBuilder(springViewModel.deeplinkDestination.value).pathSegments
        if (pathSegments.lastOrNull() == "creditfactors"){
            // The scroll is suspending, so it runs in the given scope.
            coroutineScope.launch {
                scrollToCreditFactors(lazyListState, springViewModel)
            }
        }
    }
}
