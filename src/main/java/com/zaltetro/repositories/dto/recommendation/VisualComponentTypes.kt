/*
 * Lists the visual component kinds, pairing each with a type string.
 */
package com.zaltetro.repositories.dto.recommendation

/**
 * Each type string equals its constant's name, so valueOf on a type string gives the same constant
 * as searching entries by type.
 */
enum class VisualComponentTypes(val type: String) {
    PercentageHorizontalBarGraph("PercentageHorizontalBarGraph"),
    PercentageAscendingVerticalBarGraph("PercentageAscendingVerticalBarGraph"),
    PercentageDescendingVerticalBarGraph("PercentageDescendingVerticalBarGraph"),
    CreditFactorWheel("CreditFactorWheel")
}
