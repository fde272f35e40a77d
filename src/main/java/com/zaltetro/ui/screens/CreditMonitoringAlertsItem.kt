/*
 * Shows credit monitoring alerts inside a white elevated card that sits in a lazy list item. The
 * selected alert index is kept in saveable state and starts at zero. The alerts, that index and
 * the callbacks are handed to CreditMonitoringAlertsScreenContentItem, and its result is invoked
 * with the card's scope.
 */
package com.zaltetro.ui.screens

import com.zaltetro.repositories.dto.creditmonitoring.CreditMonitoringAlertDto
import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.CreditMonitoringAlertsItem(
    alerts: List<*>,
    onAlertSelected: (String) -> Unit,
    title: String,
    onNavigate: (String) -> Unit,
    context: Context
) {
    // Survives configuration changes so the selected alert stays selected
    val selectedIndex = rememberSaveable { mutableIntStateOf(0) }
    ElevatedCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 80.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 10.dp)
    ) {
        // Elements of the untyped list that are not CreditMonitoringAlertDto are dropped, so a
        // list holding only other types renders with no alerts.
        CreditMonitoringAlertsScreenContentItem(alerts.filterIsInstance<CreditMonitoringAlertDto>(), selectedIndex, onAlertSelected, title, onNavigate, context).invoke(this)
    }
}
