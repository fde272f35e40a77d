/*
 * Shows the dashboard menu bottom sheet for the credit card screen, built from the app update
 * state and the view model, and sends each tapped item to the shared menu handler.
 */
package com.zaltetro.ui.screens.creditcard

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.ui.bottomsheet.DashboardMenuBottomSheet
import com.zaltetro.ui.screens.menuOptionSelected
import com.zaltetro.viewmodels.SpringViewModel

@Composable
fun CreditCardMenuContent(
    update: AppUpdate,
    model: SpringViewModel,
    context: Context,
    parentNavController: NavHostController,
    childNavController: NavHostController,
) {
    // The update entry appears for a required or optional update and is hidden for any other type.
    val showUpdateRequired =
        update.type == AppUpdateType.REQUIRED || update.type == AppUpdateType.OPTIONAL
    val unreadMessageCount = model.unreadMessageCount.intValue
    // Each click first asks the view model to dismiss the sheet, then handles the chosen option
    // with both navigation controllers.
    DashboardMenuBottomSheet(
        showUpdate = showUpdateRequired,
        unreadMessageCount = unreadMessageCount,
        onItemClick = { value ->
            model.dismissBottomSheet()
            menuOptionSelected(context, value, parentNavController, childNavController, model)
        },
    )
}
