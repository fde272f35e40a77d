package com.zaltetro.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.zaltetro.ui.components.SpringRenderPDF
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Destination for PDF Viewer Screen in navigation graph.
 *
 * Extracts the `PDFUrlArgumentKey` navigation argument (the PDF URL)
 * and passes it to SpringRenderPDF.
 */
class PdfViewerDestination(
    private val navController: NavHostController,
    private val springViewModel: SpringViewModel
) {
    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // A missing argument yields an empty URL rather than null.
        val pdfUrl  = backStackEntry.arguments?.getString("PDFUrlArgumentKey") ?: ""

        SpringRenderPDF(
            navController = navController,
            springViewModel = springViewModel,
            pdfUrl = pdfUrl
        )
    }
}
