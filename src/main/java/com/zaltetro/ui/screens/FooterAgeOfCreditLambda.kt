/*
 * Wraps a CreditFactor in a no-argument composable function object that draws
 * AgeOfCreditCalculation for that factor.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

import com.zaltetro.models.creditFactor.CreditFactor

private class FooterAgeOfCreditLambda(
    private val factor: CreditFactor
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AgeOfCreditCalculation(factor)
    }
}
