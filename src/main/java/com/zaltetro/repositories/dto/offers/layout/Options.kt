/*
 * Holds optional text variants that are null when absent; Gson reads annotated fields under the
 * JSON keys given in SerializedName and the rest under their own names.
 */
package com.zaltetro.repositories.dto.offers.layout

import com.google.gson.annotations.SerializedName

public data class Options(
    @SerializedName("CreditRepair")
    val creditRepair: String? = null,
    @SerializedName("DebtRelief")
    val debtRelief: String? = null,
    val average: String? = null,
    val highest: String? = null,
    @SerializedName("WithExtension")
    val withExtension: String? = null,
    @SerializedName("WithoutExtension")
    val withoutExtension: String? = null,
    val coBorrower: String? = null,
    val collateral: String? = null,
    val collateralAndCoBorrower: String? = null,
    @SerializedName("CC-GE700")
    val CCGE700: String? = null,
    @SerializedName("C-LT700")
    val CCLT700: String? = null
)
