/*
 * Adapts the credit factors card into a composable LazyItemScope lambda for a lazy list. Each call
 * reads the shared visibility, source date and score history states and forwards them, with the
 * factor list and four click handlers, to CreditFactorsCard.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import java.util.Date

/**
 * Credit Factors section
 */
private class CreditFactorsItemContent(
    private val dashboardContentVisible: MutableState<Boolean>,
    private val creditFactors: SnapshotStateList<Any>,
    private val creditScoreHistory: MutableState<CreditScoreHistoryDto?>,
    private val creditFactorClick: (Any) -> Unit,
    private val creditFactorsClick: (Any, Any) -> Unit,
    private val creditFactorDetails: (Any) -> Unit,
    private val creditFactorsSummary: (Any) -> Unit,
    private val source: MutableState<Date>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The score comes from the first weekly history entry. It is null when no history is
        // loaded, when weekly is null or when weekly is empty, and the -50dp offset pulls the card
        // up.
        CreditFactorsCard(
            Modifier.offset(0.dp, (-50).dp),
            dashboardContentVisible.value,
            false,
            source.value,
            creditFactors,
            creditScoreHistory.value?.weekly?.firstOrNull()?.score,
            creditFactorClick = creditFactorClick,
            creditFactorsClick = creditFactorsClick,
            creditFactorDetails = creditFactorDetails,
            creditFactorsSummary = creditFactorsSummary,
        )
    }
}
