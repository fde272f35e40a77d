/*
 * Orders Enumeration entries by ascending displayOrder, for sorting calls that take a Comparator.
 */
package com.zaltetro.viewmodels

import com.zaltetro.repositories.dto.phoenix.form.Enumeration

class EnumerationDisplayOrderComparator<T> : Comparator<Enumeration> {
    override fun compare(o1: Enumeration, o2: Enumeration): Int {
        // compareValues ranks a null value before any non-null one.
        return compareValues(o1.displayOrder, o2.displayOrder)

    }

}
