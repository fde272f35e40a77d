/*
 * Icon data whose JSON key "class" Gson maps onto categoryClass, because class is a Kotlin
 * keyword.
 */
package com.zaltetro.repositories.dto.creditcard

import com.google.gson.annotations.SerializedName

data class CreditCardCategoryIcon(
    @SerializedName("class") val categoryClass: String?,
    val image: String?
)
