/*
 * Converts the inquiries section into a CreditFactor, deriving the change direction and delta text
 * by comparing totalInquiries with previousValue. Both values must be present, otherwise the
 * change is NO_CHANGE and the delta is empty.
 */
package com.zaltetro.repositories.dto.creditfactoroverview

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.models.creditFactor.CreditFactorChange
import kotlin.math.abs

data class CreditInquiries(
    val band: String? = null,
    val impact: String? = null,
    val inquiries: List<Inquiry> = emptyList(),
    val previousValue: Int? = null,
    val totalInquiries: Int? = null
) {

    fun toCreditFactor(): CreditFactor = CreditFactor(
        creditFactorID = "credit-inquiries",
        value = totalInquiries?.toDouble() ?: 0.0,
        deltaValue = getDeltaValue(),
        change = getChange(),
        gradeDescription = band,
        bandColor = CreditFactor.getCreditFactorBandColor(band),
        formattedValue = totalInquiries.toString(),
        inquiries = inquiries,
        impact = impact
    )

    private fun getChange(): CreditFactorChange {
        return if (totalInquiries != null && previousValue != null) {
            when {
                // More inquiries than before counts as POSITIVE_CHANGE, e.g. previous 3 and total
                // 5.
                totalInquiries > previousValue -> CreditFactorChange.POSITIVE_CHANGE
                totalInquiries < previousValue -> CreditFactorChange.NEGATIVE_CHANGE
                else -> CreditFactorChange.NO_CHANGE
            }
        } else {
            CreditFactorChange.NO_CHANGE
        }
    }

    private fun getDeltaValue(): String {
        return if (previousValue != null && totalInquiries != null) {
            // The delta is unsigned: previous 3 and total 5 give "2", so direction comes only from
            // getChange.
            abs(previousValue - totalInquiries).toString()
        } else {
            ""
        }
    }
}
