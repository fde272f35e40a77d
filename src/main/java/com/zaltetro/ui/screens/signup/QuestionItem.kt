/*
 * Draws the question card at one index of items. Radio answers appear only when
 * isSelectPassCodeType is set and the question has more than one choice. Selections go to
 * questionAnswerHandler along with the shared answer map and error flag.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zaltetro.repositories.dto.signup.Question

class QuestionItem(
    val items: List<Question>,
    val isSelectPassCodeType: Boolean,
    val answerMap: Map<*, *>,
    val oowQuestions: MutableState<List<Question>>,
    val showErrorText: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val question = items[index]
        QuestionCard(
            index = index,
            question = question,
            showAnswerRadioButtons = isSelectPassCodeType && question.choices.size > 1,
            onRadioOptionSelected = remember(answerMap, question, oowQuestions) {
                // The handler is rebuilt only when answerMap, question or oowQuestions change.
                questionAnswerHandler(answerMap, question, oowQuestions, showErrorText)
            }
        )
    }
}
