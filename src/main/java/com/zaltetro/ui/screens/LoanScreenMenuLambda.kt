/*
 * Shows the dashboard menu bottom sheet with an update flag and the unread inbox count, and sends
 * each chosen option through onMenuOptionSelected. That handler first dismisses the sheet on the
 * view model, then passes the option to menuOptionSelected along with both nav controllers.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.ui.bottomsheet.DashboardMenuBottomSheet
import com.zaltetro.viewmodels.SpringViewModel

internal class LoanScreenMenuLambda(
    private val model: SpringViewModel,
    private val controller: NavHostController,
    private val update: AppUpdate,
    private val context: Context,
    private val childNavController: NavHostController,
) {
    @Composable
    fun invoke() {
        // Only these two update types turn the flag on; any other type leaves it false.
        val hasRequiredOrOptionalUpdate = update.type == AppUpdateType.REQUIRED ||
            update.type == AppUpdateType.OPTIONAL
        DashboardMenuBottomSheet(
            isUpdateAvailable = hasRequiredOrOptionalUpdate,
            inboxCount = model.unreadMessageCount.intValue,
            setValue = remember(model, context, controller, childNavController) {
                { value: String ->
                    onMenuOptionSelected(model, context, controller, childNavController, value)
                }
            },
        )
    }

    private companion object {
        fun onMenuOptionSelected(
            model: SpringViewModel,
            context: Context,
            parentNavController: NavHostController,
            childNavController: NavHostController,
            value: String,
        ) {
            // The sheet is dismissed before menuOptionSelected runs, so it closes whatever that
            // option then does.
            model.dismissBottomSheet()
            menuOptionSelected(
                context = context,
                selectedItem = value,
                parentNavController = parentNavController,
                childNavController = childNavController,
                springViewModel = model,
            )
        }
    }
}
