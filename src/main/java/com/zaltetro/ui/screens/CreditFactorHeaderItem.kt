/*
 * Wraps CreditFactorSummaryHeader as a lazy-list item, passing the nullable factor through and
 * using the nullable title as the header's date text.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaltetro.models.creditFactor.CreditFactor

internal class CreditFactorHeaderItem(
    private val factor: CreditFactor?,
    private val title: String?,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        CreditFactorSummaryHeader(factor = factor, dateText = title)
    }
}
