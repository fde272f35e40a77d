/*
 * Lists mortgage terms, each pairing a short code with a display label, and looks entries up by
 * their code.
 */
package com.zaltetro.repositories.dto.accounts


enum class MortgageTerm(
    val value: String,
    val displayName: String
) {
    _30_YEAR_FIXED("30YRF", "30-year Fixed"),
    _25_YEAR_FIXED("25YRF", "25-year Fixed"),
    _20_YEAR_FIXED("20YRF", "20-year Fixed"),
    _15_YEAR_FIXED("15YRF", "15-year Fixed"),
    _10_YEAR_FIXED("10YRF", "10-year Fixed"),
    _3_YEAR_ARM("3YRARM", "3/1 ARM"),
    _5_YEAR_ARM("5YRARM", "5/1 ARM"),
    _7_YEAR_ARM("7YRARM", "7/1 ARM");

    companion object {
        /**
         * Compares codes ignoring case, so "5yrarm" returns _5_YEAR_ARM; null or unmatched input
         * returns null.
         */
        fun term(value: String?): MortgageTerm? {
            return MortgageTerm.values().find { it.value.equals(value, ignoreCase = true) }
        }
    }
}
