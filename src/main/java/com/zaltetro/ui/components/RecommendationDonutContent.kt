/*
 * Shows a donut chart inside an AnimatedVisibility scope. The chart appears only when the dto's
 * visual component name equals the CreditFactorWheel type string. Otherwise the column stays
 * empty.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaltetro.models.creditFactor.CreditFactor
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.VisualComponentTypes

/** AnimatedVisibility content: Donut chart when visual component is CreditFactorWheel. */
private class RecommendationDonutContent(private val dto: RecommendationDto) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The safe call yields a null name when visualComponent is null, and null never equals
            // the type string, so the chart is skipped.
            if (dto.visualComponent?.name == VisualComponentTypes.CreditFactorWheel.type) {
                Spacer(modifier = Modifier.height(20.dp))
                // Colors come from the component's credit factor id and band together.
                val colorList = com.zaltetro.models.creditFactor.CreditFactor.getListOfColors(
                    dto.visualComponent!!.creditFactorId,
                    dto.visualComponent!!.creditFactorBand
                )
                // The highlight is the id in lowercase; a null id gives a null highlight, even
                // though showHighlight is true.
                val labelColor = dto.visualComponent!!.creditFactorId?.lowercase()
                JaggedDonutChart(
                    listOfColors = colorList,
                    highlight = labelColor,
                    showHighlight = true
                )
            }
        }
    }
}
