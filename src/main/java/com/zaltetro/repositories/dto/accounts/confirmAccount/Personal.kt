package com.zaltetro.repositories.dto.accounts.confirmAccount

/**
 * The one nullable field defaults to null, so Personal() leaves loanPurpose unset.
 */
data class Personal(
    /**
     * loanPurpose
     * indicates changed loan purpose
     * data type - String
     * */
    var loanPurpose: String? = null,

)
