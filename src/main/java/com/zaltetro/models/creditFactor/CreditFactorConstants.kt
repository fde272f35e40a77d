/*
 * Factor id strings keyed by the header and page name lookups. The color and range code in
 * CreditFactor repeats these same values as literals.
 */
package com.zaltetro.models.creditFactor

object CreditFactorConstants {
    const val AGE_OF_CREDIT = "age-of-credit"
    const val AVAILABLE_CREDIT = "available-credit"
    const val CREDIT_INQUIRIES = "credit-inquiries"
    const val CREDIT_UTILIZATION = "utilization"
    const val NEGATIVE_MARKS = "negative-marks"
    const val PAYMENT_HISTORY = "payment-history"
}
