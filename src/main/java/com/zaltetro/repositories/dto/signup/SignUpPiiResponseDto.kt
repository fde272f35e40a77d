/*
 * Reports the outcome of submitting sign-up personal data, such as existing-user matches, lock
 * days and questions.
 */
package com.zaltetro.repositories.dto.signup

/**
 * treeAuthId and conflictedEmail have no defaults, so every caller must pass them, even as null.
 */
data class SignUpPiiResponseDto(
    val accountUpdateAllowed: Boolean = false,
    val existingUserFound: Boolean = false,
    val existingUserFoundByEmail: Boolean = false,
    val lockedForDays: Int = 0,
    val questions: List<Question> = emptyList(),
    val sessionId: String = "",
    val sessionStateString: String = "",
    val transactionIdentifier: String = "",
    val treeAuthId: String?,
    val conflictedEmail: String?,
    val altQuestionFlow: Boolean = false
)
