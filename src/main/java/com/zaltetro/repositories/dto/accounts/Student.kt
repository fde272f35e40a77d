/*
 * Mutable record of schooling, payment and balance details for one account; every property is
 * nullable and defaults to null, so absent values stay null.
 */
package com.zaltetro.repositories.dto.accounts

data class Student(
    var highestDegreeObtained: String? = null,
    var schoolName: String? = null,
    var nextPaymentDueDate: String? = null,
    var minimumPaymentAmount: Double? = null,
    var lastPaymentAmount: Double? = null,
    var lastPaymentDate: String? = null,
    var expectedPayoffDate: String? = null,
    var outstandingInterestAmount: Double? = null,
    var originationPrincipalAmount: Double? = null,
    var lastStatementBalance: Double? = null
)
