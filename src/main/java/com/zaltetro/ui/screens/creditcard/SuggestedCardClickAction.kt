/*
 * Wraps a click callback and a card ID as a no-argument function that calls onClick(cardId).
 */
package com.zaltetro.ui.screens.creditcard

class SuggestedCardClickAction(private val onClick: (String) -> Unit, private val cardId: String) :
    () -> Unit {
    override fun invoke() {
        onClick(cardId)
    }
}
