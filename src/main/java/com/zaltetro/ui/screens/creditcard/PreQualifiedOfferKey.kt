/*
 * Turns a key function that takes an index and an offer into one that takes only the index,
 * looking the offer up in items.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer

class PreQualifiedOfferKey(
    private val key: (Int, PreQualifiedOffer) -> Any, // Key function supplied to itemsIndexed
    private val items: List<PreQualifiedOffer>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
