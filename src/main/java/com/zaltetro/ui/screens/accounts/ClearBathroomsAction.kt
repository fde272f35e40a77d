/*
 * Click handler that clears the bathroom filter, setting singleCardWidth to 0 and emptying the
 * criteria's bathrooms string.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class ClearBathroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState
) : () -> Unit {

    override fun invoke(): Unit {
        // Zero pairs with the empty filter.
        singleCardWidth.intValue = 0
        cards.bathrooms = ""
    }
}
