/*
 * Renders one pre-qualified offer row of a lazy list by looking up the offer at the given index.
 * It hands that offer, the index, the list's scroll state and both click callbacks to
 * PreQualifiedOfferLayout.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.ui.components.PreQualifiedOfferLayout

class PreQualifiedOfferItem(
    private val items: List<PreQualifiedOffer>,
    private val ratesAndFeesClickedPreQualify: (String, String) -> Unit,
    private val applyNowClickedPreQualify: (String, String) -> Unit,
    private val preQualifiedOfferListState: LazyListState
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        // The index must be within the bounds of items, or this lookup throws
        // IndexOutOfBoundsException.
        val item = items[index] // Access the specific item
        PreQualifiedOfferLayout(
            card = item,
            ratesAndFeesClickedPreQualify = ratesAndFeesClickedPreQualify,
            applyNowClickedPreQualify = applyNowClickedPreQualify,
            index = index,
            lazyListState = preQualifiedOfferListState
        )
    }
}
