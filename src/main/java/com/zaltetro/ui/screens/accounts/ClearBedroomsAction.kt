/*
 * Clears the bedroom choice by setting the state to 0 and bedrooms to empty text, which
 * applyNearBySalesCriteria reads back as 0.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.runtime.MutableIntState
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class ClearBedroomsAction(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState,
) {
    fun onClick() {
        singleCardWidth.intValue = 0
        cards.bedrooms = ""
    }
}
