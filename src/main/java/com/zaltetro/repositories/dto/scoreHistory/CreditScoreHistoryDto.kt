/*
 * Carries monthly and weekly score histories and names a score's band.
 */
package com.zaltetro.repositories.dto.scoreHistory

data class CreditScoreHistoryDto(
    val monthly: List<ScoreHistory> = emptyList(),
    val weekly: List<ScoreHistory> = emptyList()
) {
    fun getCreditScoreBand(score: Int): String {
        // Scores in no band, such as 250, yield an empty name.
        return creditScoreMeta.firstOrNull {
            score in it.min..it.max
        }?.band ?: ""
    }
}
