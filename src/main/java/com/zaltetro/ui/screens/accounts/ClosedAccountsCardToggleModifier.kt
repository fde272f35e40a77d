/*
 * Provides a click modifier with no ripple for the closed accounts card, applied by calling invoke
 * on a Modifier inside a composable. Each click runs a ClosedAccountsCardToggleAction bound to the
 * held expandedState.
 */
package com.zaltetro.ui.screens.accounts

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Clickable modifier without ripple that toggles the closed accounts card.
 */
class ClosedAccountsCardToggleModifier(private val expandedState: MutableState<Boolean>) {

    @Composable
    operator fun Modifier.invoke(): Modifier {
        // The remembered source keeps one instance across recompositions. With indication null, a
        // press shows no visual feedback.
        val interactionSource = remember { MutableInteractionSource() }

        return clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = ClosedAccountsCardToggleAction(expandedState)
        )
    }

}
