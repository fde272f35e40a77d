/*
 * Passes the two dates to compareValues in swapped order, so sorting places larger date values
 * ahead of smaller ones.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.creditfactoroverview.Inquiry
import kotlin.comparisons.compareValues

// Orders inquiries newest first.
class InquiryDateComparator : Comparator<Inquiry> {
    override fun compare(first: Inquiry, second: Inquiry): Int {
        return compareValues(second.date, first.date)
    }
}
