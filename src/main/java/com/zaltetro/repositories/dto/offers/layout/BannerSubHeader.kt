/*
 * Sub-header options and property, defaulting to a new Options instead of null.
 */
package com.zaltetro.repositories.dto.offers.layout

data class BannerSubHeader(
    val options: Options? = Options(),
    val property: String? = ""
)
