/*
 * Returns a modifier that toggles the expanded flag through NearBySalesToggleAction on each tap,
 * with no ripple, click label or role.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class NearBySalesToggleClickable(val expanded: MutableState<Boolean>) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier = remember {
        MutableInteractionSource()
    }.let { interactionSource ->
        modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClickLabel = null,
            role = null,
            onClick = NearBySalesToggleAction(expanded)
        )
    }
}
