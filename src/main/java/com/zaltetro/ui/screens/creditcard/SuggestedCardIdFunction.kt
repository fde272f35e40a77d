/*
 * Maps a list index to the cardId of the suggested card at that index; an out-of-range index fails
 * in the list lookup.
 */
package com.zaltetro.ui.screens.creditcard

import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto

class SuggestedCardIdFunction(private val items: List<SuggestedCardDto>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return items[index].cardId
    }
}
