/*
 * Builds the payment-history CreditFactor from an on-time percentage, its previous value and the
 * payment counts. One comparison sets both the change direction and a positive percentage delta.
 * The counts are turned into strings, and missed payments are derived from them.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.util.removeTrailingZeroesAndConvertToString
import timber.log.Timber

data class PaymentHistory(
    val band: String? = null,
    val impact: String? = null,
    val onTimePayments: Long? = null,
    val onTimePercentage: Double? = null,
    val previousValue: Double? = null,
    val totalPayments: Long? = null
) {
    fun toCreditFactor(): CreditFactor {
        // If formatting throws, the error is logged and "--" is shown. A missing percentage shows
        // "--%" instead.
        val value = try {
            onTimePercentage?.let { it.removeTrailingZeroesAndConvertToString() + "%" } ?: "--%"
        } catch (e: Exception) {
            Timber.e(e)
            "--"
        }
        // This stays NO_CHANGE unless the branch below finds a strict rise or fall. Equal or
        // missing values also leave deltaValue empty.
        var change = CreditFactorChange.NO_CHANGE
        val deltaValue: String = if (onTimePercentage != null && previousValue != null) {
            if (onTimePercentage.toDouble() > previousValue.toDouble()) {
                change = CreditFactorChange.POSITIVE_CHANGE
                "${
                    (onTimePercentage.toDouble() - previousValue.toDouble()).removeTrailingZeroesAndConvertToString()
                }%"
            } else if (onTimePercentage.toDouble() < previousValue.toDouble()) {
                // The subtraction is reversed so the delta stays positive: 92.5 now against 95
                // before gives 2.5, which is then formatted and given a "%" suffix.
                change = CreditFactorChange.NEGATIVE_CHANGE
                "${(previousValue.toDouble() - onTimePercentage.toDouble()).removeTrailingZeroesAndConvertToString()}%"
            } else {
                ""
            }
        } else {
            ""
        }

        return CreditFactor(
            creditFactorID = "payment-history",
            value = onTimePercentage,
            deltaValue = deltaValue,
            change = change,
            gradeDescription = band,
            bandColor = CreditFactor.getCreditFactorBandColor(band),
            formattedValue = value,
            impact = impact,
            onTimePayments = this.onTimePayments?.toString(),
            totalPayments = this.totalPayments?.toString(),
            missedPayments = if (this.onTimePayments != null && this.totalPayments != null) {
                (this.totalPayments - this.onTimePayments).toString()
            } else {
                ""
            }
        )
    }
}
