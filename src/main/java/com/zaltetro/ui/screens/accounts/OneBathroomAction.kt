/*
 * Click handler that selects one bathroom, setting singleCardWidth to 1 and the criteria's
 * bathrooms string to "1".
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class OneBathroomAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState
) : () -> Unit {

    override fun invoke(): Unit {
        // Both values must change together.
        singleCardWidth.intValue = 1
        cards.bathrooms = "1"
    }
}
