package com.zaltetro.ui.screens.signup

import androidx.compose.runtime.MutableState
import com.zaltetro.repositories.dto.signup.Question

/**
 * Handles the user's answer selection for a specific question.
 *
 * This function implements the `Function2<Boolean, String, Unit>` type by: 1. Updating the `answers`
 * map when a user selects or deselects an answer. 2. While the error state is shown, re-evaluating
 * it so that it stays shown only as long as not every question has an answer.
 *
 * @param state The boolean state indicating if the answer is selected (true) or deselected (false).
 * @param answerId The id of the selected or deselected answer.
 */
class QuestionAnswerHandler(
    private val answers: MutableMap<String, String>,
    private val question: Question,
    private val questionCount: MutableState<List<Question>>,
    private val errorState: MutableState<Boolean>
) : Function2<Boolean, String, Unit> {
    override fun invoke(state: Boolean, answerId: String) {
        if (state)
            // Answers are keyed by question id, so picking another answer replaces the earlier one
            // for this question.
            answers[question.id] = answerId
        else
            answers.remove(question.id)
        // This can only keep or clear an error already shown, never raise one. With 3 questions
        // and 3 answers, the error clears.
        if (errorState.value) errorState.value =
            answers.size != questionCount.value.size
    }
}
