/*
 * Selects two bedrooms by setting the state to 2 and bedrooms to "2", which
 * applyNearBySalesCriteria maps back to index 2.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class TwoBedroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState,
) {
    fun onClick() {
        singleCardWidth.intValue = 2
        cards.bedrooms = "2"
    }
}
