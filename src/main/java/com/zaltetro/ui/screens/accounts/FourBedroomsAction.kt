/*
 * Selects four bedrooms by setting the state to 4 and bedrooms to "4", so applyNearBySalesCriteria
 * restores index 4.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class FourBedroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState,
) {
    fun onClick() {
        singleCardWidth.intValue = 4
        cards.bedrooms = "4"
    }
}
