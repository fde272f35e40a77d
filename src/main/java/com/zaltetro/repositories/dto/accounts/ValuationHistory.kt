package com.zaltetro.repositories.dto.accounts

import com.zaltetro.util.convertToUSDFormat
import com.zaltetro.util.toDateOrNull
import com.zaltetro.util.toLocalDate

data class ValuationHistory(
    val locationId: Int? = null,
    val valuationHistoryDetails: List<ValuationHistoryDetail>? = null,
    val value: Double? = null,
    var positiveChange : Boolean? = null,
) {
    val last30DaysChange: String
        get() {
            // Subtracts 31 days from the first entry's date.
            val date31DaysBeforeFirstEntry =
                valuationHistoryDetails?.getOrNull(0)?.valuationDate?.toDateOrNull()?.toLocalDate()
                    ?.minusDays(31)

            // True when entry 1 is dated no more than 30 days before entry 0, or after it. It is
            // null when either date is missing or fails to parse.
            val isWithin30Days =
                valuationHistoryDetails?.getOrNull(1)?.valuationDate?.toDateOrNull()
                    ?.toLocalDate()
                    ?.let { date31DaysBeforeFirstEntry?.isBefore(it) }

            if (isWithin30Days == true) {
                val firstValue = valuationHistoryDetails?.getOrNull(0)?.value ?: 0.0
                val secondValue = valuationHistoryDetails?.getOrNull(1)?.value ?: 0.0

                val change = firstValue - secondValue
                // The percentage is relative to the second value: 10000 against 9000 gives a change
                // of 1000 and about 11.1. A second value of zero yields Infinity or NaN.
                val percentageChange = ((change / secondValue) * 100).toFloat()

                val sign = if (change > 0) "+" else ""
                // Reading this getter sets positiveChange, and a zero change gets no sign and sets
                // it false.
                this.positiveChange = change > 0

                return "$sign${convertToUSDFormat(change)} ($sign$percentageChange)"
            } else {
                // Fewer than two entries also land here, and positiveChange is left untouched.
                return "-"
            }
        }
}
