/*
 * Describes one credit account, with defaults so that missing fields become empty, zero, false or
 * null. Labels, titles and type checks are derived from the type string. Top-level predicates sort
 * a list of accounts into active credit cards, active loans, active other accounts and inactive
 * accounts. The type constants hold the same strings that the when branches match.
 */
package com.zaltetro.repositories.dto.accounts

import com.zaltetro.repositories.dto.creditfactoroverview.AgeOfCredit
import java.util.UUID

/**
 * uniqueAccountIdentifier and generatedId default to a new random UUID on each construction. Two
 * instances built without them are therefore never equal, while copy() keeps the existing values.
 */
data class AccountsDto(
    val accountId: Int = 0,
    val accountName: String = "",
    val accountNumberMask: String? = null,
    val accountSubtype: String = "",
    val accountType: String = "",
    val balance: Double? = null,
    val creditCard: CreditCard? = null,
    val creditorName: String? = null,
    val dateReported: String? = "",
    val highestBalance: Double? = null,
    val histories: List<Any> = emptyList(),
    val id: String? = null,
    val uniqueAccountIdentifier: String = UUID.randomUUID().toString(),
    val institutionId: String = "",
    val institutionName: String = "",
    val interestRate: Double? = null,
    val isActive: Boolean = false,
    val isBusinessAccount: Boolean = false,
    val isConfirmed: Boolean = false,
    val isExcluded: Boolean = false,
    val isIgnored: Boolean = false,
    val lastUpdated: String? = null,
    val latePayment: Boolean = false,
    val linkStatus: String = "",
    val mappingType: String = "",
    val monthlyPayment: Double? = null,
    val missedPayments: List<MissedPayment> = emptyList(),
    val negativeMarks: NegativeMarks? = null,
    val onTimePayments: Int = 0,
    val onTimePercentage: Int = 0,
    val openDate: String? = null,
    val closedDate: String? = null,
    val paymentHistory: List<PaymentHistory> = emptyList(),
    val subType: String = "",
    val termInMonths: Int? = null,
    val timeRemaining: Int? = null,
    val totalPayments: Int = 0,
    val type: String = "",
    val generatedId: String = UUID.randomUUID().toString(),
    val utilization: Utilization? = null,
    val ageOfCredit: AgeOfCredit? = null,
    val logo: String? = null,
    val mortgage: Mortgage? = null,
    val student: Student? = null,
    val auto: Auto? = null,
    val personal: Personal? = null,
    val accountDesignatorDescription: String? = null,
    val lenderContact: LenderContact? = null,
) {

    // Known types map to fixed labels. Any other type only has its first letter upper-cased, so
    // "other" becomes "Other" and an empty type stays empty.
    val accountTypeLabel: String
        get() {
            return when (type) {
                "mortgage" -> "Mortgage"
                "creditCard" -> "Credit Card"
                "auto" -> "Auto"
                "personal" -> "Personal"
                "business"-> "Business"
                "student" -> "Student"
                else -> type.replaceFirstChar { it.uppercase() }
            }
        }

    // Unknown types get a suffix, so "home" becomes "Home Details" and an empty type gives "
    // Details".
    val titleForDetailsScreen: String
        get() {
            return when (type) {
                "mortgage" -> "Mortgage Details"
                "creditCard" -> "Credit Card Details"
                "auto" -> "Auto Loan Details"
                "personal" -> "Personal Loan Details"
                "business"-> "Business Loan Details"
                "student" -> "Student Loan Details"
                "other" -> "Other Loan Details"
                else -> type.replaceFirstChar { it.uppercase() } + " Details"
            }
        }

    // Exact type names that count as loans, leaving out creditCard and other; filterLoanPredicate
    // uses this list.
    val loanTypes: List<String>
        get() = listOf("mortgage", "auto", "business", "personal", "student")

    // Missed Payments count
    val missedPaymentsCount: Int
        get() = totalPayments - onTimePayments

    // Needs a non-null id and one of five types. Business and other accounts are never editable.
    val isEditableAccount: Boolean
        get() = this.id != null && (this.type == "mortgage" || this.type == "creditCard" || this.type == "auto"
                || this.type == "student" || this.type == "personal")
    // Uses substring matching, unlike the exact match in loanTypes, so a type such as "autoLease"
    // counts here but not in filterLoanPredicate.
    val isOfTypeLoan
        get() = this.type.contains("auto") || this.type.contains(
                "business"
            )
                || this.type.contains("mortgage") || this.type.contains(
                "personal"
            ) || this.type.contains(
                "student"
            )
    // The credit limit must be exactly 0.0. A null creditCard makes this false.
    val isChargeAccount: Boolean
        get() = this.type == "creditCard" && (this.subType == "chargeaccount" || this.subType == "revolving") && this.creditCard?.creditLimit == 0.0
}

/**
 * Like the loan and other filters, this keeps only active accounts.
 */
fun filterCreditCardsPredicate(account: AccountsDto) = account.type == ACCOUNT_TYPE_CREDIT_CARD && account.isActive

fun filterLoanPredicate(account: AccountsDto) = account.loanTypes.contains(account.type) && account.isActive

fun filterOtherTypePredicate(account: AccountsDto) = account.type == ACCOUNT_TYPE_OTHER && account.isActive

/**
 * Takes every inactive account, whatever its type, so the closed list can overlap the types left
 * out by the three filters above.
 */
fun filterClosedAccountsPredicate(account: AccountsDto) = !account.isActive

// Accounts Types
const val ACCOUNT_TYPE_AUTO = "auto"

const val ACCOUNT_TYPE_BUSINESS = "business"

const val ACCOUNT_TYPE_CREDIT_CARD = "creditCard"

const val ACCOUNT_TYPE_MORTGAGE = "mortgage"

const val ACCOUNT_TYPE_OTHER = "other"

const val ACCOUNT_TYPE_PERSONAL = "personal"

const val ACCOUNT_TYPE_STUDENT = "student"
