/*
 * Flattens a credit-factor overview, whose sections may each be absent, into a list of
 * CreditFactor entries and formats account-age strings for display. toListOfFactors asks each
 * present section to convert itself and fills each missing one with a CreditFactor holding only
 * its ID, so callers always get the same six IDs. The companion helpers turn a "years.months"
 * string into text such as "2 Yrs 3 Mos", with month wording done by appendMonth.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor

data class CreditFactorOverviewDto(
    val ageOfCredit: AgeOfCredit? = null,
    val asOfDate: String? = null,
    val availableCredit: AvailableCredit? = null,
    val creditInquiries: CreditInquiries? = null,
    val negativeMarks: NegativeMarks? = null,
    val paymentHistory: PaymentHistory? = null,
    val utilization: Utilization? = null
) {

    fun toListOfFactors(): List<CreditFactor> {
        // Order is fixed, with available credit first and age of credit last; only the
        // age-of-credit placeholder carries asOfDate as its reportedDate.
        val list = mutableListOf(
            availableCredit?.toCreditFactor() ?: CreditFactor(creditFactorID = "available-credit"),
            creditInquiries?.toCreditFactor() ?: CreditFactor(creditFactorID = "credit-inquiries"),
            negativeMarks?.toCreditFactor() ?: CreditFactor(creditFactorID = "negative-marks"),
            paymentHistory?.toCreditFactor() ?: CreditFactor(creditFactorID = "payment-history"),
            utilization?.toCreditFactor() ?: CreditFactor(creditFactorID = "utilization"),
            ageOfCredit?.toCreditFactor() ?: CreditFactor(creditFactorID = "age-of-credit", reportedDate = asOfDate)
        )

        return list
    }

    companion object {

        /**
         * Example: "1.1" gives "1 Yr 1 Mo", "3.0" gives "3 Yrs", and both "0.0" and null give
         * defaultValue; each part must parse as an integer.
         */
        fun formatDoubleToYrsAndMos(value: String?, defaultValue: String): String = value?.let { valueParts ->
            val valueList = value.split(".")
            var resultString = ""

            // Account age 0 only months
            if (valueList[0].toInt() == 0) {
                resultString = appendMonth(
                    valueList.getOrNull(1),
                    showAbbreviated = true
                )

                if (resultString.isBlank()) {
                    return defaultValue
                }
            } else {
                resultString += if (valueList[0].toInt() == 1) {
                    "${valueList[0]} Yr"
                } else {
                    "${valueList[0]} Yrs"
                }

                // Months follow a space only when present, so "4" with no fraction part stays "4
                // Yrs".
                val months = appendMonth(valueList.getOrNull(1), showAbbreviated = true)
                resultString += if (months.isNotBlank()) " $months" else ""
            }

            resultString
        } ?: defaultValue

        fun appendMonth(
            value: String?,
            defaultValue: String = "",
            showAbbreviated: Boolean = false
        ): String {
            // Zero, negative or missing counts return defaultValue rather than "0 months".
            return if (value != null && value.toInt() > 0) {
                if (value.toInt() == 1) {
                    "$value ${if (showAbbreviated) "Mo" else "month"}"
                } else {
                    "$value ${if (showAbbreviated) "Mos" else "months"}"
                }
            } else {
                defaultValue
            }
        }
    }
}
