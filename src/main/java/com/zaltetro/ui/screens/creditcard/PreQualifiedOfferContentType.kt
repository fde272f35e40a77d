package com.zaltetro.ui.screens.creditcard

import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer

// Default content type for itemsIndexed: every item shares the null content type
class PreQualifiedOfferContentType(
    private val items: List<PreQualifiedOffer>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The result is unused, but an out-of-range index still throws here.
        items[index]
        return null
    }
}
