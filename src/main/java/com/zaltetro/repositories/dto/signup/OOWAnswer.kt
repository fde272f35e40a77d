/*
 * Links a questionId to an answerChoiceId; both strings are required because neither has a
 * default.
 */
package com.zaltetro.repositories.dto.signup

data class OOWAnswer(
    val questionId: String,
    val answerChoiceId: String,
)
