/*
 * Maps cursor positions between raw typed digits and masked phone text, treating each mask
 * character other than numberChar as an inserted literal.
 */
package com.zaltetro.util

import androidx.compose.ui.text.input.OffsetMapping

internal class PhoneOffsetMapper(val mask: String, val numberChar: Char) : OffsetMapping {

    override fun originalToTransformed(offset: Int): Int {
        var noneDigitCount = 0
        var i = 0
        // The bound grows with each literal passed, so with mask "(###)" offset 1 returns 2.
        while (i < (offset + noneDigitCount)) {
            if (mask[i++] != numberChar)
                noneDigitCount++
        }
        return offset + noneDigitCount
    }

    override fun transformedToOriginal(offset: Int): Int {
        return offset - mask.take(offset).count { it != numberChar }
    }

}
