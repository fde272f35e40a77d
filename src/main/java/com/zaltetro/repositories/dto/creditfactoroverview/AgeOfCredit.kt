/*
 * Turns an age-of-credit record, whose dates arrive as strings, into a CreditFactor for display.
 * toCreditFactor is the only public entry point: it calls each private helper once and puts their
 * results together. The current age comes from CreditFactor.getYearDifferenceWithDecimals over
 * oldestOpenDate and dateReported, as a string that the helpers split on the dot, reading the part
 * before it as years and the part after it as months. Change and delta compare oldestOpenDate with
 * previousValue, which is parsed here as a date rather than a number.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import com.zaltetro.models.creditFactor.CreditFactorChange.NEGATIVE_CHANGE
import com.zaltetro.models.creditFactor.CreditFactorChange.NO_CHANGE
import com.zaltetro.models.creditFactor.CreditFactorChange.POSITIVE_CHANGE
import com.zaltetro.repositories.dto.creditfactoroverview.CreditFactorOverviewDto.Companion.appendMonth
import com.zaltetro.repositories.dto.creditfactoroverview.CreditFactorOverviewDto.Companion.formatDoubleToYrsAndMos
import com.zaltetro.util.toDateOrNull
import com.zaltetro.util.toLocalDate
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.absoluteValue

data class AgeOfCredit(
    val band: String? = null,
    val impact: String? = null,
    val oldestOpenDate: String? = null,
    val previousValue: String? = null,
    var dateReported: String? = null,

    ) {

    fun toCreditFactor(): CreditFactor {
        //Current value field
        val value = getFormattedValue()

        //Current band
        val currentBand = this.band?.toString()

        //In years
        val difference = getYearDifferenceWithDecimals()?.toDoubleOrNull() ?: 0.0

        //Credit factors change
        val creditFactorsChange = getChange()

        //Delta display
        val deltaDisplay = getDeltaValue()

        //Color of the band
        val color = CreditFactor.getCreditFactorBandColor(band)

        val abbreviatedDisplayValue = getAbbreviatedDisplayValue()

        return CreditFactor(
            creditFactorID = "age-of-credit",
            value = difference,
            deltaValue = deltaDisplay,
            change = creditFactorsChange,
            gradeDescription = currentBand,
            bandColor = color,
            formattedValue = value,
            abbreviatedDisplayValue = abbreviatedDisplayValue,
            impact = impact,
            oldestOpenDate = oldestOpenDate,
            reportedDate = dateReported,
        )
    }

    /**
     * Short display text: "--" unless there is both a start date and a year difference; under one
     * year only the month part is shown, otherwise it uses the shared years-and-months formatter.
     */
    private fun getAbbreviatedDisplayValue(): String {
        var abbreviatedDisplayValue = "--"
        if (oldestOpenDate != null) {
            getYearDifferenceWithDecimals()?.let { yrDifferenceDecimals ->
                val yrs = yrDifferenceDecimals.split(".").getOrNull(0)

                // toInt throws NumberFormatException if the text before the dot is not a plain
                // integer.
                if (yrs != null && yrs.toInt() == 0) {
                    abbreviatedDisplayValue = appendMonth(yrDifferenceDecimals.split(".").getOrNull(1), defaultValue = "--")
                } else {
                    // toIntOrNull succeeds only when the whole difference string has no dot; for
                    // example "7.3" gives null.
                    val yrsDecimal = yrDifferenceDecimals.toIntOrNull()
                    if ((yrsDecimal?.rem(1))?.equals(0.00) == true) {
                        abbreviatedDisplayValue = "${Integer.parseInt(yrDifferenceDecimals)} years"
                    } else {
                        abbreviatedDisplayValue =
                            formatDoubleToYrsAndMos(yrDifferenceDecimals, defaultValue = "--")
                    }
                }
            }
        }
        return abbreviatedDisplayValue
    }

    /**
     * Unsigned distance between previousValue and oldestOpenDate as text; it is empty when either
     * date is missing or can't be parsed.
     */
    private fun getDeltaValue(): String {

        if (oldestOpenDate != null && previousValue != null) {

            val oldestOpenDateLocal: LocalDate =
                this.oldestOpenDate?.toDateOrNull()?.toLocalDate() ?: return ""

            val previousValueLocal: LocalDate =
                previousValue?.toDateOrNull()?.toLocalDate() ?: return ""

            // Example: previous 2015-03-01 and oldest 2013-01-01 give YEARS.between = -2 and
            // MONTHS.between = -26, so 2 years and -26 % 12 = -2, which becomes 2 months.
            val noOfDecimals: Long = abs(ChronoUnit.YEARS.between(previousValueLocal, oldestOpenDateLocal))

            val monthDiff = (ChronoUnit.MONTHS.between(
                previousValueLocal,
                oldestOpenDateLocal
            ) % 12).absoluteValue.toString()

            // The month part is not zero-padded, so 2 months gives "2.2" and 10 months gives
            // "2.10"; the formatters receive this text, not a true decimal.
            val yrDiffDecimal = "${noOfDecimals}.${monthDiff}"
            val lhs = yrDiffDecimal.split(".").getOrNull(0)

            if (lhs != null && lhs.toInt() == 0) {
                return appendMonth(yrDiffDecimal.split(".").getOrNull(1), defaultValue = "--", showAbbreviated = false)
                    .replace("-", "")
            }
            // Dashes are removed, so the direction of the change is carried only by getChange.
            return formatDoubleToYrsAndMos(yrDiffDecimal, defaultValue = "--").replace("-", "")
        }
        return ""
    }

    /**
     * An earlier oldest open date than the previous one means a longer history, so it is
     * POSITIVE_CHANGE; equal, missing or unparsable dates give NO_CHANGE.
     */
    private fun getChange(): CreditFactorChange {

        if (oldestOpenDate != null) {

            previousValue?.let { previousAgeOfCredit ->
                val previousCredit: LocalDate =
                    previousAgeOfCredit.toDateOrNull()?.toLocalDate()
                        ?: return CreditFactorChange.NO_CHANGE

                val ageOfCredit: LocalDate =
                    this.oldestOpenDate?.toDateOrNull()?.toLocalDate()
                        ?: return CreditFactorChange.NO_CHANGE

                return when {
                    ageOfCredit.isBefore(previousCredit) -> POSITIVE_CHANGE
                    ageOfCredit.isAfter(previousCredit) -> NEGATIVE_CHANGE
                    else -> NO_CHANGE
                }
            }
        }
        return NO_CHANGE
    }

    /**
     * Same branching as getAbbreviatedDisplayValue, but the months-only case passes
     * showAbbreviated = false to get the full wording.
     */
    private fun getFormattedValue(): String {
        var value = "--"
        if (oldestOpenDate != null) {
            getYearDifferenceWithDecimals()?.let { yrDifferenceDecimals ->
                val yrs = yrDifferenceDecimals.split(".").getOrNull(0)

                if (yrs != null && yrs.toInt() == 0) {

                    value = appendMonth(yrDifferenceDecimals.split(".").getOrNull(1), defaultValue = "--", showAbbreviated = false)
                } else {
                    value = formatDoubleToYrsAndMos(yrDifferenceDecimals, defaultValue = "--")
                }
            }
        }
        return value
    }

    private fun getYearDifferenceWithDecimals(): String? {
        return CreditFactor.getYearDifferenceWithDecimals(oldestOpenDate, dateReported)
    }
}
