/*
 * Renders the credit history graph as its own lazy-list row only on narrow layouts. On wide
 * layouts it emits nothing, because CreditScoreItem then draws the graph beside the score.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto

@Composable
fun LazyItemScope.CreditHistoryGraphItem(
    wideLayout: Boolean,
    isGraphVisible: MutableState<Boolean>,
    scoreHistory: MutableState<CreditScoreHistoryDto?>,
    showLabels: Boolean,
    onGraphClick: (Int?) -> Unit,
){

    if(!wideLayout){
        // Reading the state values here recomposes the row when visibility or history changes. The
        // offset lifts the graph 85dp toward the row above.
        CreditHistoryGraph(
            historyViewable = isGraphVisible.value,
            scoreHistory = scoreHistory.value,
            showLabels = showLabels,
            onGraphClick = onGraphClick,
            modifier = Modifier.offset(y = (-85).dp)
        )
    }
}
