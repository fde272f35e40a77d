/*
 * Wraps a CreditFactor in a no-argument composable function object that draws
 * UtilizationCalculation for that factor.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

import com.zaltetro.models.creditFactor.CreditFactor

private class FooterUtilizationLambda(
    private val factor: CreditFactor
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        UtilizationCalculation(factor)
    }
}
