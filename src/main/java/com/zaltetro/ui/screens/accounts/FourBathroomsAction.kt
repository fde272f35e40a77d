/*
 * Click handler that selects four bathrooms, setting singleCardWidth to 4 and the criteria's
 * bathrooms string to "4".
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class FourBathroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState
) : () -> Unit {

    override fun invoke(): Unit {
        // Both values must change together.
        singleCardWidth.intValue = 4
        cards.bathrooms = "4"
    }
}
