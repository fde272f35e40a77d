/*
 * Shows the dashboard menu bottom sheet for the accounts screen. It passes the sheet an update
 * flag, the unread message count from SpringViewModel and a callback for menu choices. Each choice
 * goes through handleMenuOption, which first dismisses the sheet on the view model and then
 * forwards the option string, both nav controllers and the view model to menuOptionSelected.
 * Instances are called like composable functions through operator invoke.
 */
package com.zaltetro.ui.screens.accounts

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.zaltetro.models.AppUpdate
import com.zaltetro.models.AppUpdateType
import com.zaltetro.ui.bottomsheet.DashboardMenuBottomSheet
import com.zaltetro.ui.screens.menuOptionSelected
import com.zaltetro.viewmodels.SpringViewModel

internal class AccountMenuBottomSheetContent(
    private val model: SpringViewModel,
    private val controller: NavHostController,
    private val update: AppUpdate,
    private val context: Context,
    private val childNavController: NavHostController
) {

    @Composable
    operator fun invoke() {
        // The flag is true only for REQUIRED or OPTIONAL updates, and any other type leaves it
        // false.
        val hasUpdate = (update.type == AppUpdateType.REQUIRED || update.type == AppUpdateType.OPTIONAL)
        val unreadCount = model.unreadMessageCount.intValue
        // Keyed on the four captured objects, so the same callback instance survives recomposition
        // and is rebuilt only when one of them is replaced.
        val onMenuOptionSelected =
            remember(
                model,
                context,
                controller,
                childNavController
            ) {
                { value: String ->
                    handleMenuOption(
                        model,
                        context,
                        controller,
                        childNavController,
                        value
                    )
                }
            }
        DashboardMenuBottomSheet(
            hasUpdate,
            unreadCount,
            onMenuOptionSelected
        )
    }

    companion object {

        /**
         * Dismisses the bottom sheet and handles the selected menu option.
         */
        private fun handleMenuOption(
            springViewModel: SpringViewModel,
            context: Context,
            parentNavController: NavHostController,
            childNavController: NavHostController,
            value: String
        ) {
            // The sheet is dismissed before the option is acted on, so it is already closing
            // whatever menuOptionSelected does next.
            springViewModel.dismissBottomSheet()

            menuOptionSelected(
                context,
                value,
                parentNavController,
                childNavController,
                springViewModel
            )
        }
    }

}
