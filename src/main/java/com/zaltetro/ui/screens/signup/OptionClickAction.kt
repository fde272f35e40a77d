/*
 * Toggles one option of a single-choice list: tapping an unselected index selects it and reports
 * (true, choice id); tapping the selected index clears selection to -1 and reports (false, choice
 * id).
 */
package com.zaltetro.ui.screens.signup

import com.zaltetro.repositories.dto.signup.Choice

internal class OptionClickAction(
    private val index: Int,
    private val selected: Int,
    private val onOptionSelected: (Int) -> Unit,
    private val onQuestionChecked: (Boolean, String) -> Unit,
    private val choice: Choice,
) : () -> Unit {
    override fun invoke() {
        if (index != selected) {
            onOptionSelected(index)
            onQuestionChecked(true, choice.id)
        } else {
            onOptionSelected(-1)
            onQuestionChecked(false, choice.id)
        }
    }
}
