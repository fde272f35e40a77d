/*
 * Holds a raw loan purpose string, converted on demand into LoanPurpose.
 */
package com.zaltetro.repositories.dto.accounts

data class Personal(
    var loanPurpose: String? = null
) {
    fun loanPurpose(): LoanPurpose? {
        return LoanPurpose.loanPurpose(loanPurpose)
    }
}
