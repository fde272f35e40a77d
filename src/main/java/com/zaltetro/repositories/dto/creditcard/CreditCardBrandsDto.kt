/*
 * Holds a brand's nullable id and name plus its nullable list of image sizes.
 */
package com.zaltetro.repositories.dto.creditcard

data class CreditCardBrandsDto(
    val id: String?,
    val name: String?,
    val images: ArrayList<CreditCardImageSize>?
)
