/*
 * Wraps CreditFactorSummaryFooter as a lazy-list item, passing the nullable factor along and using
 * onClick as its inquiry-click handler.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.zaltetro.models.creditFactor.CreditFactor

internal class CreditFactorFooterItem(
    private val factor: CreditFactor?,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        CreditFactorSummaryFooter(creditFactor = factor, creditInquiryClicked = onClick)
    }
}
