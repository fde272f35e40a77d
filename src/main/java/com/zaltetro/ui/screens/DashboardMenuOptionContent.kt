/*
 * Shows the dashboard menu bottom sheet and routes the option the user picks. The sheet is given a
 * flag that is true only for a required or optional app update, plus the current unread message
 * count. A pick first dismisses the sheet through the view model, then passes the value, both
 * navigation controllers and the view model to menuOptionSelected.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.ui.bottomsheet.DashboardMenuBottomSheet
import com.zaltetro.viewmodels.SpringViewModel

class DashboardMenuOptionContent(
    private val model: SpringViewModel,
    private val parentNavController: NavHostController,
    private val update: AppUpdate,
    private val context: Context,
    private val childNavController: NavHostController

) {
    private fun onMenuOptionSelected(value: String) {
        model.dismissBottomSheet()
        menuOptionSelected(
            context,
            value,
            parentNavController,
            childNavController,
            model
        )
    }

    @Composable
    fun Content() {
        DashboardMenuBottomSheet(
            update.type == AppUpdateType.REQUIRED ||
                update.type == AppUpdateType.OPTIONAL,
            model.unreadMessageCount.intValue
        ) { value -> onMenuOptionSelected(value) }
    }
}
