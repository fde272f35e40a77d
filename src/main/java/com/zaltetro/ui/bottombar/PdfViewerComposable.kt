/*
 * Shows a PDF destination: it reads the document URL from the back stack entry's arguments and
 * passes it to SpringRenderPDF together with the navigation controller and the shared
 * SpringViewModel.
 */
package com.zaltetro.ui.bottombar

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.SpringRenderPDF
import com.zaltetro.viewmodels.SpringViewModel

internal class PdfViewerComposable (
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {
    @SuppressLint("ComposableNaming")
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // A missing argument or a missing arguments bundle gives an empty string instead of null.
        val url = entry.arguments?.getString("PDFUrlArgumentKey") ?: ""
        SpringRenderPDF(navController, springViewModel, url)
    }
}
