/*
 * Bundles a list of OOWAnswer values with email, transaction and session identifiers; password
 * alone is optional, defaulting to null.
 */
package com.zaltetro.repositories.dto.signup

data class SubmitOOWAnswerRequest(
    val answers: List<OOWAnswer>,
    val email: String,
    val password: String? = null,
    val transactionIdentifier: String,
    val sessionId: String,
)
