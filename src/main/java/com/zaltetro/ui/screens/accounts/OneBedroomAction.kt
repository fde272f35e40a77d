/*
 * Selects one bedroom by setting the state to 1 and bedrooms to "1", which
 * applyNearBySalesCriteria maps back to index 1.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class OneBedroomAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState,
) {
    fun onClick() {
        singleCardWidth.intValue = 1
        cards.bedrooms = "1"
    }
}
