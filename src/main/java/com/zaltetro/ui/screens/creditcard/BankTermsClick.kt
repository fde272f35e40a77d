/*
 * Binds a bank-terms callback to one card, so it can be passed around as a no-argument action.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto

internal class BankTermsClick(
    private val onBankTerms: (String, String) -> Unit,
    private val cardName: String,
    private val cards: List<SuggestedCardDto>,
    private val cardIndex: Int,
) : () -> Unit {
    override fun invoke() {
        // A null bankTermsUrl is sent as an empty string.
        onBankTerms(
            cardName,
            cards[cardIndex].bankTermsUrl ?: "",
        )
    }
}
