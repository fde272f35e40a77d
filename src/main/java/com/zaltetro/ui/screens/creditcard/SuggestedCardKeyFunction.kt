/*
 * Adapts a two-argument key function to take only an index, passing it the card found at that
 * index as the second argument.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto

class SuggestedCardKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<SuggestedCardDto>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
