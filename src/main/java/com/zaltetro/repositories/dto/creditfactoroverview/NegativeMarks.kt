/*
 * Maps a negative-marks record onto the shared CreditFactor model. toCreditFactor uses two private
 * helpers: one sets a trend direction and one gives the size of the move between the current total
 * and the previous value.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import kotlin.math.abs

data class NegativeMarks(
    val band: String? = null,
    val delinquentAccounts: Int? = null,
    val derogatoryAccounts: Int? = null,
    val impact: String? = null,
    val previousValue: Int? = null,
    val totalNegative: Int? = null
) {
    fun toCreditFactor(): CreditFactor {
        val data = totalNegative.toString()
        val value = totalNegative?.toDouble() ?: 0.0
        // The change and delta helpers fall back to NO_CHANGE and an empty string when either
        // count is missing.
        val change = changeFromPrevious()
        val delta = deltaValue()
        return CreditFactor(
            creditFactorID = "negative-marks",
            value = value,
            deltaValue = delta,
            change = change,
            gradeDescription = band,
            bandColor = CreditFactor.getCreditFactorBandColor(band),
            formattedValue = data,
            impact = impact,
            derogatoryAccounts = derogatoryAccounts,
            delinquentAccounts = delinquentAccounts
        )
    }

    private fun changeFromPrevious(): CreditFactorChange {
        return if (totalNegative != null && previousValue != null) {
            // A rising total, such as 7 against a previous 4, yields POSITIVE_CHANGE. Equal counts
            // fall through to NO_CHANGE.
            if (totalNegative > previousValue) {
                CreditFactorChange.POSITIVE_CHANGE
            } else if (totalNegative < previousValue) {
                CreditFactorChange.NEGATIVE_CHANGE
            } else {
                CreditFactorChange.NO_CHANGE
            }
        } else {
            CreditFactorChange.NO_CHANGE
        }
    }

    private fun deltaValue(): String {
        return if (previousValue != null && totalNegative != null) {
            // The change enum carries the direction, so only the magnitude is kept: 4 now and 7
            // before gives "3".
            abs(totalNegative - previousValue).toString()
        } else {
            ""
        }
    }
}
