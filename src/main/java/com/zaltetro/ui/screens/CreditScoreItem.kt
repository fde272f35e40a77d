/*
 * Builds the lazy-list row for the credit score section and picks its arrangement from the layout
 * width. Wide layouts put the score section, a vertical divider and the history graph side by side
 * in one row. Narrow layouts show only the score section, and CreditHistoryGraphItem supplies the
 * graph as a separate row. Every state holder is read through .value, so the row recomposes
 * whenever graph visibility, history, date or loading changes. Callbacks pass straight through.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.scoreHistory.CreditScoreHistoryDto
import java.util.Date

@Composable
fun LazyItemScope.CreditScoreItem(
    wideLayout: Boolean, isGraphVisible: MutableState<Boolean>,
    scoreHistory: MutableState<CreditScoreHistoryDto?>,
    onScoreSelected: (Int?) -> Unit,
    isLoading: MutableState<Boolean>,
    showDetails: Boolean, onHistoryClick: () -> Unit,
    onGraphClick: (Int?) -> Unit,
    dateState: MutableState<Date?>,
) {

    // Only this branch draws the graph. The narrow branch leaves it to CreditHistoryGraphItem,
    // which renders only when wideLayout is false, so the two never both show it.
    if(wideLayout){
        Row (
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weights 0.53, 0.02 and 0.45 add up to 1, so the three children split the row's
            // whole width. The score is moved 30dp down, while the divider and graph are moved
            // 15dp up.
            CreditScoreSection(
                modifier = Modifier
                    .offset(y = 30.dp)
                    .weight(0.53f),
                isGraphVisible = isGraphVisible.value,
                scoreHistory = scoreHistory.value,
                scoreDate = dateState.value,
                onScoreSelected = onScoreSelected,
                isLoading = isLoading.value,
                showDetails = showDetails,
                onHistoryClick = onHistoryClick,
            )
            // The 250dp box gives the divider a fixed height inside the center-aligned row.
            Box(modifier = Modifier
                .offset(y = (-15).dp)
                .weight(.02f)
                .height(250.dp), contentAlignment = Alignment.Center) {
                VerticalDivider(
                    thickness = 1.dp,
                    color = colorResource(R.color.zaltetro_lt_gray_lighten_1)
                )
            }

            // Labels are always on here and smooth progression is off. The narrow graph row
            // instead takes showLabels from its caller and leaves smoothProgression at its
            // default.
            CreditHistoryGraph(
                modifier = Modifier
                    .weight(.45f)
                    .padding(vertical = 25.dp)
                    .offset(y = (-15).dp),
                historyViewable = isGraphVisible.value,
                scoreHistory = scoreHistory.value,
                showLabels = true,
                smoothProgression = false,
                onGraphClick = onGraphClick,
                )
        }
    } else {
        // This takes the same inputs as the wide score section, but with a plain Modifier, so no
        // weight or offset applies.
        CreditScoreSection(
            modifier = Modifier,
            isGraphVisible = isGraphVisible.value,
            scoreHistory = scoreHistory.value,
            scoreDate = dateState.value,
            onScoreSelected = onScoreSelected,
            isLoading = isLoading.value,
            showDetails = showDetails,
            onHistoryClick = onHistoryClick,
        )
    }
}
