/*
 * Adds a click handler with no visual indication that runs FourBedroomsAction on the given
 * criteria and state.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

fun Modifier.fourBedroomsClickable(
    cards: NearBySalesCriteria,
    singleCardWidth: MutableIntState,
): Modifier = composed {
    // Inside composed, remember keeps one interaction source per modified element across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null
    ) {
        // Each click builds a new action object, so no selection is cached here.
        FourBedroomsAction(cards, singleCardWidth).onClick()
    }
}
