package com.zaltetro.repositories.dto.accounts

fun filterCreditCardsPredicate(account: AccountsDto) = account.type == ACCOUNT_TYPE_CREDIT_CARD && account.isActive

/**
 * Matches only when the account's own loanTypes lists its type.
 */
fun filterLoanPredicate(account: AccountsDto) = account.loanTypes.contains(account.type) && account.isActive

fun filterOtherTypePredicate(account: AccountsDto) = account.type == ACCOUNT_TYPE_OTHER && account.isActive

/**
 * Takes any inactive account regardless of type, while the other filters require isActive.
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
