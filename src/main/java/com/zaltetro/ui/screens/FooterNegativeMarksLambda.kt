/*
 * Wraps a CreditFactor in a no-argument composable function object that draws
 * NegativeMarksCalculation for that factor.
 */
package com.zaltetro.ui.screens

import androidx.compose.runtime.Composable

import com.zaltetro.models.creditFactor.CreditFactor

private class FooterNegativeMarksLambda(
    private val factor: CreditFactor
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        NegativeMarksCalculation(factor)
    }
}
