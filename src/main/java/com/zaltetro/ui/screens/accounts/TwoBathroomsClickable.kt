/*
 * Builds a tap modifier that runs TwoBathroomsAction on the shared criteria and singleCardWidth
 * state, with no press indication.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import com.zaltetro.repositories.dto.accounts.nearbysales.NearBySalesCriteria

class TwoBathroomsClickable(
    val cards: NearBySalesCriteria,
    val singleCardWidth: MutableIntState
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        return modifier.clickable(
            interactionSource = remember {
                MutableInteractionSource()
            },
            indication = null,
            onClick = TwoBathroomsAction(cards, singleCardWidth)
        )
    }
}
