/*
 * Maps an available-credit record of raw dollar amounts into a CreditFactor, formatting money with
 * the shared USD helpers. The trend and its unsigned delta come from comparing availableCredit
 * with previousValue; overall limit and balance pass through as formatted text.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.models.creditFactor.CreditFactorChange.NEGATIVE_CHANGE
import com.zaltetro.models.creditFactor.CreditFactorChange.NO_CHANGE
import com.zaltetro.models.creditFactor.CreditFactorChange.POSITIVE_CHANGE
import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.convertToUSDFormatWithDecimalPlaces

data class AvailableCredit(
    val availableCredit: Double? = null,
    val band: String? = null,
    val impact: String? = null,
    val overallBalance: Double? = null,
    val overallLimit: Double? = null,
    val previousValue: Double? = null
) {

    fun toCreditFactor(): CreditFactor {
        // A missing amount shows DEFAULT_CREDIT_VALUE instead of a formatted dollar string.
        val formattedValue = availableCredit?.let { convertToUSDFormatWithDecimalPlaces(it) } ?: DEFAULT_CREDIT_VALUE
        var availableChange: CreditFactorChange = NO_CHANGE
        var deltaDisplay = ""

        // Example: available 1500.0 and previous 1200.0 give POSITIVE_CHANGE with a delta
        // formatted from 300.0; equal amounts, or either amount being null, leave NO_CHANGE and an
        // empty delta.
        if (availableCredit != null && previousValue != null) {
            when {
                availableCredit > previousValue -> {
                    availableChange = POSITIVE_CHANGE
                    // The subtraction is ordered so the difference is already positive; stripping
                    // dashes also keeps the sign out of the display.
                    deltaDisplay =
                        convertToUSDFormat(availableCredit.minus(previousValue)).toString().replace("-", "")
                }
                availableCredit < previousValue -> {
                    availableChange = NEGATIVE_CHANGE
                    deltaDisplay =
                        convertToUSDFormat(previousValue.minus(availableCredit)).toString().replace("-", "")
                }
            }
        }

        val statusThresh = band?.toString()

        return CreditFactor(
            creditFactorID = "available-credit",
            value = availableCredit,
            deltaValue = deltaDisplay,
            change = availableChange,
            gradeDescription = statusThresh,
            bandColor = CreditFactor.getCreditFactorBandColor(band),
            formattedValue = formattedValue,
            impact = impact,
            overallLimit = overallLimit?.let { convertToUSDFormat(it) },
            overallBalance = overallBalance?.let { convertToUSDFormat(it) }
        )
    }

}


/**
 * Placeholder text shown when there is no available-credit amount.
 */
private const val DEFAULT_CREDIT_VALUE = "$---"
