/*
 * Selects three bedrooms by setting the state to 3 and bedrooms to "3", so
 * applyNearBySalesCriteria restores index 3.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class ThreeBedroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState,
) {
    fun onClick() {
        singleCardWidth.intValue = 3
        cards.bedrooms = "3"
    }
}
