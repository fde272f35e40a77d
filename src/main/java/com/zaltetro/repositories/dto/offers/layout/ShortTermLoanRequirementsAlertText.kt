/*
 * Nullable Options and property fields, defaulting to a new Options and empty text.
 */
package com.zaltetro.repositories.dto.offers.layout

data class ShortTermLoanRequirementsAlertText(
    val options: Options? = Options(),
    val property: String? = ""
)
