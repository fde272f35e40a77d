/*
 * Wraps a CreditFactor in a no-argument composable function object that draws
 * AvailableCreditCalculation for that factor.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

import com.zaltetro.models.creditFactor.CreditFactor

private class FooterAvailableCreditLambda(
    private val factor: CreditFactor
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AvailableCreditCalculation(factor)
    }
}
