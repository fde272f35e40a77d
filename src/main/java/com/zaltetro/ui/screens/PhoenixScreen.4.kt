package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.phoenix.form.RangeControl
import com.zaltetro.repositories.dto.phoenix.form.RangeStep
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

fun rangeSteps(rangeControl: RangeControl, formatter: String?): List<RangeStep> {
    val existingSteps = rangeControl.rangeSteps
    // Predefined steps are returned as-is; the formatter is never applied to them.
    if (!existingSteps.isNullOrEmpty()) return existingSteps
    // No predefined steps: build them from the bounds and the increment
    val list = mutableListOf<RangeStep>()
    val increment = rangeControl.increment?.toDoubleOrNull() ?: 0.0
    val lowerBound = rangeControl.lowerbound?.toDoubleOrNull() ?: 0.0
    val upperBound = rangeControl.upperbound?.toDoubleOrNull() ?: 0.0
    // Increments between the bounds; e.g. 100 to 500 by 100 gives 4.
    val count = ((upperBound - lowerBound) / increment)
    val roundedCount = count.roundToInt()
    val likelyCurrencyFormatter = NumberFormat.getCurrencyInstance() as DecimalFormat
    val likelyPercentFormatter = NumberFormat.getInstance() as DecimalFormat
    likelyPercentFormatter.isDecimalSeparatorAlwaysShown = false

    // Only percent labels keep fractional digits; currency is fixed to US dollars regardless of
    // locale.
    if (formatter != "percent") {
        likelyPercentFormatter.maximumFractionDigits = 0
        likelyCurrencyFormatter.maximumFractionDigits = 0
        likelyCurrencyFormatter.currency = Currency.getInstance(Locale.US)
    }

    // Inclusive, so both bounds become steps: 5 steps, 100 through 500.
    for (i in 0..roundedCount) {
        val value = (lowerBound + ((i) * increment))
        // Non-percent values are truncated to whole numbers.
        val value2 = if (formatter == "percent") value else value.toInt()
        val rangeStep = RangeStep(
            value = value2.toString(),
            rangeStepLabel = if (!formatter.isNullOrBlank()) {
                when (formatter) {
                    "currency" -> likelyCurrencyFormatter.format(value2)
                    "percent" -> "${likelyPercentFormatter.format(value2)}%"
                    else -> likelyPercentFormatter.format(value2)
                }
            }
            else {
                // A null or blank formatter falls back to currency labels.
                likelyCurrencyFormatter.format(value2)
            }
        )
        list.add(rangeStep)
    }

    return list
}

fun phxNodeType(nodeType: String?): PhxNodeType? {
    return PhxNodeType.values().firstOrNull {
        it.nodeType == nodeType
    }
}
