/*
 * Click handler that selects two bathrooms, setting singleCardWidth to 2 and the criteria's
 * bathrooms string to "2".
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class TwoBathroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState
) : () -> Unit {

    override fun invoke(): Unit {
        // Both values must change together.
        singleCardWidth.intValue = 2
        cards.bathrooms = "2"
    }
}
