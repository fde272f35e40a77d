/*
 * Click handler that selects three bathrooms, setting singleCardWidth to 3 and the criteria's
 * bathrooms string to "3".
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class ThreeBathroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState
) : () -> Unit {

    override fun invoke(): Unit {
        // Both values must change together.
        singleCardWidth.intValue = 3
        cards.bathrooms = "3"
    }
}
