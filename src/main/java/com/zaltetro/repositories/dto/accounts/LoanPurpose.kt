/*
 * Lists loan purposes, each pairing a stored code with a display label, and maps incoming codes
 * back to entries.
 */
package com.zaltetro.repositories.dto.accounts


enum class LoanPurpose(
    val value: String,
    val displayName: String
) {
    DEBTCONSOLIDATION("DEBTCONSOLIDATION", "Debt Consolidation"),
    CCREFI("CCREFI", "Credit Card Consolidation"),
    HOMEIMP("HOMEIMP", "Home Improvement"),
    HOMEBUYING("HOMEBUYING", "Home Buying"),
    MAJORPURCHASE("MAJORPURCHASE", "Major Purchase"),
    CARFINANCING("CARFINANCING", "Car Financing"),
    GREENLOAN("GREENLOAN", "Green Loan"),
    BUSINESS("BUSINESS", "Business"),
    VACATION("VACATION", "Vacation"),
    WEDDING("WEDDING", "Wedding Expense"),
    MOVING("MOVING", "Moving and Relocation"),
    MEDICAL("MEDICAL", "Medical Expenses"),
    OTHER("OTHER", "Other");

    companion object {
        /**
         * Matches the code ignoring case, so "ccrefi" yields CCREFI; a null or unknown code
         * matches no entry and returns null.
         */
        fun loanPurpose(value: String?): LoanPurpose? {
            return entries.find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
