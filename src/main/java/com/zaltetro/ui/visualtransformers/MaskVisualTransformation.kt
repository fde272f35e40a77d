package com.zaltetro.ui.visualtransformers

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.zaltetro.util.PhoneOffsetMapper

/**
 * Shows raw digits through a mask such as "000-00-0000" ('0' stands for a digit). A separator is
 * shown only when a digit follows it; text that is not all digits or longer than the mask is shown
 * as it is.
 */
open class MaskVisualTransformation(private val mask: String, private val numberChar: Char = '0') :
    VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        val digits = text.text
        if (digits.any { !it.isDigit() } || digits.length > mask.count { it == numberChar }) {
            return TransformedText(text, OffsetMapping.Identity)
        }
        val out = StringBuilder()
        var next = 0
        for (c in mask) {
            if (next == digits.length) break
            if (c == numberChar) out.append(digits[next++]) else out.append(c)
        }
        return TransformedText(AnnotatedString(out.toString()), PhoneOffsetMapper(mask, numberChar))
    }
}
