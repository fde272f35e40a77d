/*
 * Same shape as the other layout types: nullable Options plus a property string.
 */
package com.zaltetro.repositories.dto.offers.layout

data class ShortTermApprovalOddsAlertText(
    val options: Options? = Options(),
    val property: String? = ""
)
