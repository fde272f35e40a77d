/*
 * Binds apply handling to one card as a no-argument action that reports the action, then hands
 * over the card's apply URL.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto

internal class CardApplyClick(
    private val onCardAction: (String, SuggestedCardDto) -> Unit,
    private val cards: List<SuggestedCardDto>,
    private val cardIndex: Int,
    private val onApplyUrl: (String, String?) -> Unit,
    private val cardKey: String,
) : () -> Unit {
    override fun invoke() {
        onCardAction("CreditCardApply", cards[cardIndex])
        // The URL may be null and is passed on unchanged.
        onApplyUrl(cardKey, cards[cardIndex].applyUrl)
    }
}
