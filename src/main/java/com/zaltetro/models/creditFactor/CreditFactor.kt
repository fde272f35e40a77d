/*
 * Holds one credit factor's display data along with helpers that turn factor ids and band names
 * into gauge colors, ranges, labels and screen names. rangeOfValues supplies the bands that
 * labelValuesForCreditFactor turns into tick labels, and getListOfColors builds on
 * getCreditFactorBandColor. The color and range code compares factor ids as string literals, while
 * the header and page lookups use CreditFactorConstants. Every unknown id or band falls back to a
 * neutral value: the default color, an empty list or an empty string.
 */
package com.zaltetro.models.creditFactor

import androidx.compose.ui.graphics.Color
import com.zaltetro.repositories.dto.creditfactoroverview.Inquiry
import com.zaltetro.util.toDateOrNull
import com.zaltetro.util.toLocalDate
import com.zaltetro.util.truncateIfLargeCurrencyValue
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Locale
import javax.annotation.concurrent.Immutable

@Immutable
data class CreditFactor(val creditFactorID: String = "", val value: Double? = null,
                        val deltaValue: String? = "", val change: CreditFactorChange = CreditFactorChange.NO_CHANGE,
                        val gradeDescription: String? = null, val bandColor: Color = Color(0xfff6f7f7),
                        val formattedValue: String? = null, val abbreviatedDisplayValue: String?= null, val inquiries: List<Inquiry>? = emptyList() , val impact: String? = null,
                        val overallLimit: String? = null, val overallBalance: String? = null,
                        val derogatoryAccounts: Int? = null, val delinquentAccounts: Int? = null, val totalPayments: String? = null,
                        val onTimePayments: String? = null, val onTimePercentage: Long? = null, val overallPercentage: Double? =  null,
                        val missedPayments: String? = null, val oldestOpenDate: String? = null, val reportedDate: String? = null
) {


    companion object{
        fun getCreditFactorBandColor(factorBand: String?): Color{
            // The band is lowercased with Locale.ROOT, so "Very Good" and "very good" both match.
            // A null or unrecognised band gets the same default color that bandColor uses.
            return when (factorBand?.lowercase(Locale.ROOT)) {
                "excellent" -> Color(172, 236, 211)
                "very good" -> Color(168, 234, 240)
                "good" -> Color(173, 209, 255)
                "fair" -> Color(153, 194, 227)
                "poor" -> Color(203, 192, 236)
                else -> Color(0xfff6f7f7)
            }
        }

        /**
         * Returns six colors in a fixed slot order: payment-history, age-of-credit, utilization,
         * negative-marks, credit-inquiries and available-credit. Only the slot whose id matches
         * takes the band color. For example, id "Utilization" with band "Good" colors index 2 and
         * leaves the other five default. An unknown or null id leaves all six default.
         */
        fun getListOfColors(creditFactorId : String?, creditFactorBand: String?) : MutableList<Color>{
            val colorList = mutableListOf<Color>()
            colorList.add(0,
                if (creditFactorId?.lowercase(Locale.ROOT) == "payment-history")  getCreditFactorBandColor(
                    creditFactorBand?.lowercase(Locale.ROOT)) else Color(0xfff6f7f7))
            colorList.add(1, if (creditFactorId?.lowercase(Locale.ROOT) == "age-of-credit")  getCreditFactorBandColor(creditFactorBand?.lowercase(Locale.ROOT)) else Color(0xfff6f7f7))
            colorList.add(2, if (creditFactorId?.lowercase(Locale.ROOT) == "utilization")  getCreditFactorBandColor(creditFactorBand?.lowercase(Locale.ROOT)) else Color(0xfff6f7f7))
            colorList.add(3, if (creditFactorId?.lowercase(Locale.ROOT) == "negative-marks")  getCreditFactorBandColor(creditFactorBand?.lowercase(Locale.ROOT)) else Color(0xfff6f7f7))
            colorList.add(4, if (creditFactorId?.lowercase(Locale.ROOT) == "credit-inquiries")  getCreditFactorBandColor(creditFactorBand?.lowercase(Locale.ROOT)) else Color(0xfff6f7f7))
            colorList.add(5, if (creditFactorId?.lowercase(Locale.ROOT) == "available-credit")  getCreditFactorBandColor(creditFactorBand?.lowercase(Locale.ROOT)) else Color(0xfff6f7f7))
            return colorList

        }


        /**
         * Returns null when date1 is null or fails to parse, because the elvis operator on the
         * parsed start date returns early.
         */
        fun getYearDifferenceWithDecimals(date1: String?, date2: String?): String? {
            var startDate: LocalDate? = null
            if (date1 != null) {
                val date = date1.toDateOrNull()
                startDate = date?.toLocalDate() ?: return null
                val endDateParsed = date2.toDateOrNull()
                // When date2 yields no date, the difference is measured up to today.
                val endDate= endDateParsed?.toLocalDate()?:LocalDate.now()
                // Builds the text as whole years, a dot, then leftover months, so this is not a
                // decimal fraction. For example, 5 years 11 months gives "5.11" and 5 years 1
                // month gives "5.1".
                return "${ChronoUnit.YEARS.between(startDate, endDate)}" +  "." +
                        "${ChronoUnit.MONTHS.between(startDate, endDate) % 12}"
            }
            return null
        }
    }

    /**
     * This getter builds a new list on each read. Each known id gets five ascending bands, and
     * negative-marks, credit-inquiries and any other id get an empty list.
     */
    val rangeOfValues: List<CreditFactorVisualSummary>
        get() {
            return when (creditFactorID) {
                "age-of-credit" -> mutableListOf(
                    CreditFactorVisualSummary(low = 0f, high = 11.99f),
                    CreditFactorVisualSummary(low = 12f, high = 14.99f),
                    CreditFactorVisualSummary(low = 15f, high = 17.99f),
                    CreditFactorVisualSummary(low = 18f, high = 19.99f),
                    CreditFactorVisualSummary(low = 20f, high = 50f)
                )
                "available-credit" -> mutableListOf(
                    CreditFactorVisualSummary(low = 0f, high = 4999.90f),
                    CreditFactorVisualSummary(low = 5000f, high = 9999.99f),
                    CreditFactorVisualSummary(low = 10000f, high = 24999.99f),
                    CreditFactorVisualSummary(low = 25000f, high = 39999.99f),
                    CreditFactorVisualSummary(low = 40000f, high = 1000000f)
                )
                "utilization" -> mutableListOf(
                    CreditFactorVisualSummary(low = 0f, high = 9.90f),
                    CreditFactorVisualSummary(low = 10f, high = 25.99f),
                    CreditFactorVisualSummary(low = 26f, high = 35.99f),
                    CreditFactorVisualSummary(low = 36f, high = 45.99f),
                    CreditFactorVisualSummary(low = 46f, high = 100f)

                )
                "payment-history" -> mutableListOf(
                    CreditFactorVisualSummary(low = 0.1f, high = 89f),
                    CreditFactorVisualSummary(low = 89.01f, high = 93f),
                    CreditFactorVisualSummary(low = 93.01f, high = 97f),
                    CreditFactorVisualSummary(low = 97.01f, high = 99f),
                    CreditFactorVisualSummary(low = 99.01f, high = 100f)

                )
                else -> {
                    emptyList()
                }
            }
        }

    /**
     * Produces one more label than there are bands, one for each band boundary, so n bands give
     * n+1 labels.
     */
    val labelValuesForCreditFactor: List<String>
        get() {
            val labelsList = mutableListOf<String>()
            // The range list is read once here so that each branch labels the same list.
            val list = rangeOfValues
            when (creditFactorID) {
                "age-of-credit" -> {
                    // For age-of-credit, the labels are each band's low end plus the last band's
                    // high end: 0, 12, 15, 18, 20, 50.
                    labelsList.addAll(list.map {
                        "${it.low.toInt()}"
                    })
                    // last() is safe here only because this id always has five bands.
                    labelsList.add("${list.last().high.toInt()}")
                }

                "available-credit" -> {
                    labelsList.addAll(list.map {
                        // For available-credit, each low end and the 1000000 top end are passed
                        // through truncateIfLargeCurrencyValue without rounding.
                        truncateIfLargeCurrencyValue(it.low.toDouble(), round = false)
                    })
                    labelsList.add(
                        truncateIfLargeCurrencyValue( list.last().high.toDouble(), round = false)
                    )
                }
                "utilization" -> {
                    labelsList.addAll(list.map {
                        "${it.low.toInt()}%"
                    })
                    // Utilization labels are the low ends 0%, 10%, 26%, 36% and 46%, followed by a
                    // fixed "100%".
                    labelsList.add("100%")
                }
                "payment-history" -> {
                    // Payment history is labelled from the high ends instead, with 0% prepended:
                    // 0%, 89%, 93%, 97%, 99%, 100%. The 0.1 low end of the first band is never
                    // shown.
                    labelsList.add("0%")
                    labelsList.addAll(
                        list.map {
                            "${(it.high.toInt())}%"
                        }
                    )
                }
            }
            // Any other id matches no branch and returns an empty list.
            return labelsList
        }
}

/**
 * Returns the name that will show in the credit factor header
 */
fun getCreditFactorHeaderName(creditFactorId: String) : String {
    // Matches the id exactly and is case-sensitive, unlike the color helpers, which lowercase. An
    // unknown id gives an empty string.
    return when(creditFactorId) {
        CreditFactorConstants.CREDIT_INQUIRIES -> "Credit Inquiries"
        CreditFactorConstants.AGE_OF_CREDIT -> "Age of Credit"
        CreditFactorConstants.CREDIT_UTILIZATION -> "Credit Utilization"
        CreditFactorConstants.AVAILABLE_CREDIT -> "Available Credit"
        CreditFactorConstants.NEGATIVE_MARKS -> "Negative Marks"
        CreditFactorConstants.PAYMENT_HISTORY -> "Payment History"
        else -> ""
    }
}

/**
 * Returns page name for credit factor page
 */
fun getCreditFactorPageName(creditFactorId: String) : String {
    // Uses the same exact-match ids as the header lookup. An unknown id gives an empty page name.
    return when(creditFactorId) {
        CreditFactorConstants.CREDIT_INQUIRIES -> "CreditFactorsCreditInquiriesPage"
        CreditFactorConstants.AGE_OF_CREDIT -> "CreditFactorsAgeOfCreditPage"
        CreditFactorConstants.CREDIT_UTILIZATION -> "CreditFactorsUtilizationPage"
        CreditFactorConstants.AVAILABLE_CREDIT -> "CreditFactorsAvailableCreditPage"
        CreditFactorConstants.NEGATIVE_MARKS -> "CreditFactorsNegativeMarksPage"
        CreditFactorConstants.PAYMENT_HISTORY -> "CreditFactorsPaymentHistoryPage"
        else -> ""
    }
}
