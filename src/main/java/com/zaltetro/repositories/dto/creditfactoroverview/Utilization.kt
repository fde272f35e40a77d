/*
 * Converts a credit-utilization record into the shared CreditFactor model. The overall percentage
 * becomes both the raw value and a "%"-suffixed display string. A comparison with the previous
 * percentage sets the change direction and the unsigned delta. Balance and limit are formatted as
 * US dollars.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.removeTrailingZeroesAndConvertToString
import timber.log.Timber

data class Utilization(
    val band: String? = null,
    val impact: String? = null,
    val overallBalance: Double? = null,
    val overallLimit: Double? = null,
    val overallPercentage: Double? = null,
    val previousValue: Double? = null
) {
    fun toCreditFactor(): CreditFactor {
        // Formatting failures are logged and shown as "--". A missing percentage shows "--%".
        val data = try {
            overallPercentage?.let { it.removeTrailingZeroesAndConvertToString() + "%" } ?: "--%"
        } catch (e: Exception) {
            Timber.e(e)
            "--"
        }
        var change = CreditFactorChange.NO_CHANGE
        var deltaValue = ""

        // Both values must be present for a comparison. Equal values, such as 30.0 and 30.0, keep
        // NO_CHANGE and an empty delta.
        overallPercentage?.let { percentage ->
            previousValue?.let { previous ->
                if (percentage > previous) {
                    change = CreditFactorChange.POSITIVE_CHANGE
                    deltaValue = "${((percentage - previous).removeTrailingZeroesAndConvertToString())}%"
                } else if (percentage < previous) {
                    change = CreditFactorChange.NEGATIVE_CHANGE
                    // The operands are swapped so the delta is never negative: 25 now against 40
                    // before gives 15 before formatting.
                    deltaValue = "${((previous - percentage).removeTrailingZeroesAndConvertToString())}%"
                }
            }
        }

        return CreditFactor(
            creditFactorID = "utilization",
            value = overallPercentage,
            deltaValue = deltaValue,
            change = change,
            gradeDescription = band,
            bandColor = CreditFactor.getCreditFactorBandColor(band),
            formattedValue = data,
            impact = impact,
            overallBalance = overallBalance?.let { convertToUSDFormat(it) },
            overallLimit = overallLimit?.let { convertToUSDFormat(it) }
        )
    }
}
