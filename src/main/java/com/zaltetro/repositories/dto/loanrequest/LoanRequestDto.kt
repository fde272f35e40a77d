/*
 * Holds one loan request and works out display values from it each time they are read. daysAgo
 * turns eventDate into a relative-day label, loanRequestType groups productType into a loan
 * category, and title maps that category to a short name through the private loanType. None of
 * these values is stored, so each read recomputes from the constructor fields.
 */
package com.zaltetro.repositories.dto.loanrequest

import android.icu.text.RelativeDateTimeFormatter
import com.zaltetro.util.Constants.LOAN_TYPE_CONSTANTS
import com.zaltetro.util.toDateOrNull
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

data class LoanRequestDto(
    val amountRequested: Double = 0.0,
    val eventDate: String? = null,
    val experience: String = "",
    val loanPurpose: String = "",
    val mdmProductLabel: String = "",
    val offerCount: Int = 0,
    val offerPageUrl: String = "",
    val productType: String = "",
    val productTypeDescription: String = "",
    val productTypeLookup: Int = 0,
    val qFormUid: String = "",
    val referralCount: Int = 0
) {
    val daysAgo: String
        get() {
            val now = Date()
            // A null eventDate, or a null from toDateOrNull, falls back to now, which gives zero
            // days and "Today".
            val receivedDate = (eventDate?.toDateOrNull() ?: now).time
            // abs counts future dates like past ones, and toDays truncates, so 36 hours either way
            // gives 1 day.
            val diffInMillis = abs(now.time - receivedDate)
            val days = TimeUnit.MILLISECONDS.toDays(diffInMillis)

            // Direction.LAST formats the count as a past phrase in the default locale, such as "3
            // days ago" in English.
            return if (days == 0L) "Today" else RelativeDateTimeFormatter.getInstance().format(
                days.toDouble(),
                RelativeDateTimeFormatter.Direction.LAST,
                RelativeDateTimeFormatter.RelativeUnit.DAYS
            )
        }

    val loanRequestType: LOAN_TYPE_CONSTANTS
        get() {
            // The trimmed, upper-cased productType must match exactly, so " mortgage.refinance "
            // gives MORTGAGE_LOAN and anything else gives OTHER_LOANS.
            return when (productType.uppercase().trim()) {
                "BUSINESSLOAN" -> LOAN_TYPE_CONSTANTS.BUSINESS_LOAN
                "HOMEEQUITY" -> LOAN_TYPE_CONSTANTS.MORTGAGE_LOAN
                "MORTGAGE.PURCHASE" -> LOAN_TYPE_CONSTANTS.MORTGAGE_LOAN
                "MORTGAGE.REFINANCE" -> LOAN_TYPE_CONSTANTS.MORTGAGE_LOAN
                "PERSONAL" -> LOAN_TYPE_CONSTANTS.PERSONAL_LOAN
                "AUTOMOBILE.PURCHASE" -> LOAN_TYPE_CONSTANTS.AUTO_LOAN
                "AUTOMOBILE.LEASEBUYOUT" -> LOAN_TYPE_CONSTANTS.AUTO_LOAN
                "AUTOMOBILE.REFINANCE" -> LOAN_TYPE_CONSTANTS.AUTO_LOAN
                "REVERSEMORTGAGE" -> LOAN_TYPE_CONSTANTS.MORTGAGE_LOAN
                "STUDENT" -> LOAN_TYPE_CONSTANTS.STUDENT_LOAN
                else -> LOAN_TYPE_CONSTANTS.OTHER_LOANS
            }

        }

    val title: String get( ) = loanType

    /**
     * This when has no else branch, so each LOAN_TYPE_CONSTANTS value needs its own branch here.
     */
    private val loanType: String get( ) = when( loanRequestType ) {
        LOAN_TYPE_CONSTANTS.MORTGAGE_LOAN -> "Mortgage"
        LOAN_TYPE_CONSTANTS.BUSINESS_LOAN -> "Business"
        LOAN_TYPE_CONSTANTS.STUDENT_LOAN -> "Student"
        LOAN_TYPE_CONSTANTS.AUTO_LOAN -> "Vehicle"
        LOAN_TYPE_CONSTANTS.PERSONAL_LOAN -> "Personal"
        LOAN_TYPE_CONSTANTS.OTHER_LOANS -> "Other"
    }
}
