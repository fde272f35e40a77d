/*
 * Builds the credit report destination by creating or reusing a CreditReportViewModel tied to the
 * current owner. It hands that view model, the navigation controller and the shared view models to
 * CreditReportScreen.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.ui.screens.CreditReportScreen
import com.zaltetro.viewmodels.CreditReportViewModel
import com.zaltetro.viewmodels.HomeScreenViewModel
import com.zaltetro.viewmodels.SpringViewModel

internal class CreditReportComposable (
    private val context: Context,
    private val navController: NavHostController,
    private val repository: LTApiRepository,
    private val homeViewModel: HomeScreenViewModel,
    private val springViewModel: SpringViewModel
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke (scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Unlike the other wrappers, this one takes the Application from the context passed to its
        // constructor rather than from the navigation controller.
        val mContext = context.applicationContext as Application
        // The factory is used only when the current ViewModelStoreOwner has no
        // CreditReportViewModel yet, so later recompositions get the same instance.
        val mViewModel = viewModel<CreditReportViewModel>(
            factory = CreditReportViewModel.provideFactory(
                mContext,
                springViewModel,
                repository,
                LocalSavedStateRegistryOwner.current
            )
        )
        CreditReportScreen(navController, springViewModel, homeViewModel, mViewModel)
    }
}
