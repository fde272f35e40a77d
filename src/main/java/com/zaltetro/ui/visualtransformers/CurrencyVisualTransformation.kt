package com.zaltetro.ui.visualtransformers

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * A decimal amount shown with thousands separators, e.g. 1234567.89 as 1,234,567.89 (the field's
 * "$" is its leading icon). Text that is not such a number is shown as it is.
 */
class CurrencyVisualTransformation : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val raw = text.text
        val intPart = raw.substringBefore('.')
        if (intPart.any { !it.isDigit() }) return TransformedText(text, OffsetMapping.Identity)
        val grouped = intPart.reversed().chunked(3).joinToString(",").reversed()
        val out = grouped + raw.substring(intPart.length)
        // commas before original offset o (in the integer part): those left of the digit at o
        fun commasBefore(o: Int) = if (intPart.isEmpty()) 0 else (intPart.length - 1) / 3 - (intPart.length - minOf(o, intPart.length) - 1).coerceAtLeast(0) / 3
        val mapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int =
                offset + (if (offset >= intPart.length) (intPart.length - 1).coerceAtLeast(0) / 3 else commasBefore(offset))

            override fun transformedToOriginal(offset: Int): Int =
                offset - out.take(offset).count { it == ',' }
        }
        return TransformedText(AnnotatedString(out), mapping)
    }
}
