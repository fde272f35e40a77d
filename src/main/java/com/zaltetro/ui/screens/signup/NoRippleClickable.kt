/*
 * Turns a modifier into a tap target that runs an OptionClickAction built from the same index,
 * selection, callbacks and choice, with no visual press feedback.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.zaltetro.repositories.dto.signup.Choice

internal class NoRippleClickable(
    private val index: Int,
    private val selected: Int,
    private val onOptionSelected: (Int) -> Unit,
    private val onQuestionChecked: (Boolean, String) -> Unit,
    private val choice: Choice,
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Remembered so the same source is reused across recompositions; with indication set to
        // null, presses draw no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = OptionClickAction(
                index = index,
                selected = selected,
                onOptionSelected = onOptionSelected,
                onQuestionChecked = onQuestionChecked,
                choice = choice,
            ),
        )
    }
}
