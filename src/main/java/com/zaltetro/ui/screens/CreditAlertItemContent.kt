/*
 * Adapts the credit alert row into a composable lambda with a LazyItemScope receiver, so a lazy
 * list can use an instance directly as item content.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Credit Alert
 */
private class CreditAlertItemContent(
    private val dashboardContentVisible: MutableState<Boolean>,
    private val criticalAlerts: SnapshotStateList<Any>,
    private val creditAlertsClick: (Any) -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading dashboardContentVisible.value here makes this row recompose whenever that state
        // changes, and the -10dp offset pulls the row up.
        CreditAlert(
            Modifier.offset(0.dp, (-10).dp),
            dashboardContentVisible.value,
            false,
            criticalAlerts,
            onAlertClick = creditAlertsClick,
        )
    }
}
