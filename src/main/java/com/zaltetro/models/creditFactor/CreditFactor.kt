package com.zaltetro.models.creditFactor

/**
 * Returns the name that will show in the credit factor header
 */
fun getCreditFactorHeaderName(creditFactorId: String) : String {
    // Matching is exact and case-sensitive; any id not listed in CreditFactorConstants returns an
    // empty string rather than failing.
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
    return when(creditFactorId) {
        CreditFactorConstants.CREDIT_INQUIRIES -> "CreditFactorsCreditInquiriesPage"
        CreditFactorConstants.AGE_OF_CREDIT -> "CreditFactorsAgeOfCreditPage"
        // Unlike its header, this page name drops "Credit", giving CreditFactorsUtilizationPage;
        // unknown ids return an empty string.
        CreditFactorConstants.CREDIT_UTILIZATION -> "CreditFactorsUtilizationPage"
        CreditFactorConstants.AVAILABLE_CREDIT -> "CreditFactorsAvailableCreditPage"
        CreditFactorConstants.NEGATIVE_MARKS -> "CreditFactorsNegativeMarksPage"
        CreditFactorConstants.PAYMENT_HISTORY -> "CreditFactorsPaymentHistoryPage"
        else -> ""
    }
}
