/*
 * Turns a click callback into a no-argument composable function object that draws
 * CreditInquirySubHeader with it.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

private class FooterCreditInquiryLambda(
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        CreditInquirySubHeader(onClick)
    }
}
