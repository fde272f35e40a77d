package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.zaltetro.navigation.PdfViewerDestination
import com.zaltetro.viewmodels.SpringViewModel

// NavGraph's PDF viewer destination: shows its destination class for the entry being composed.

@Composable
fun AnimatedContentScope.runPdfViewerScreen(navController: NavHostController, springViewModel: SpringViewModel) {
    PdfViewerDestination(navController, springViewModel)(this, currentNavEntry())
}
