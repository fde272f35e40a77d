/*
 * Holds an account's delinquency and derogatory flags with a raw pay status string, and derives a
 * readable overdue label and a day count from that string by case-insensitive substring matching.
 */
package com.zaltetro.repositories.dto.accounts

data class NegativeMarks(
    val isDelinquent: Boolean = false,
    val isDerogatory: Boolean = false,
    val payStatus: String = "",
) {
    val payStatusText: String?
        get() {
            // The first Late token found anywhere in payStatus wins, so "late60" or "XLATE60" both
            // give the 60-day text; empty or unrecognised status gives null.
            return when {
                payStatus.contains("Late30", ignoreCase = true) -> "Payment 30 days overdue"
                payStatus.contains("Late60", ignoreCase = true) -> "Payment 60 days overdue"
                payStatus.contains("Late90", ignoreCase = true) -> "Payment 90 days overdue"
                payStatus.contains("Late120", ignoreCase = true) -> "Payment 120 days overdue"
                payStatus.contains("Late150", ignoreCase = true) -> "Payment 150 days overdue"
                payStatus.contains("Late180", ignoreCase = true) -> "Payment 180 days overdue"
                else -> null
            }
        }

    val payStatusDays: Int
        get() {
            // Branch order and tokens match payStatusText, e.g. "LATE90" gives 90, while "Current"
            // or an empty string gives the fallback rather than zero.
            return when {
                payStatus.contains("Late30", ignoreCase = true) -> 30
                payStatus.contains("Late60", ignoreCase = true) -> 60
                payStatus.contains("Late90", ignoreCase = true) -> 90
                payStatus.contains("Late120", ignoreCase = true) -> 120
                payStatus.contains("Late150", ignoreCase = true) -> 150
                payStatus.contains("Late180", ignoreCase = true) -> 180
                // Any other status falls back to 181
                else -> 181
            }
        }
}
