package com.zaltetro.ui.visualtransformers

import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * A national phone number shown in the national format of the region, e.g. (201) 555-0123 for "US":
 * the mask is the region's example number with its digits as slots.
 */
class PhoneNumberVisualTransformation(regionCode: String = "US") :
    MaskVisualTransformation(nationalMask(regionCode))

private fun nationalMask(regionCode: String): String {
    val util = PhoneNumberUtil.getInstance()
    val example = util.getExampleNumber(regionCode)
        ?: return "(000) 000-0000"
    return util.format(example, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        .map { if (it.isDigit()) '0' else it }.joinToString("")
}
