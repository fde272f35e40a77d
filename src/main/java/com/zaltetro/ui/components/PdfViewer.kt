/*
 * Shows a remote PDF in a vertical reader under a top bar titled with the URL's last path segment,
 * and drives the view model's shared loading flag: raised on entry, lowered once the reader
 * reports the document loaded, and lowered again on either back path.
 */
package com.zaltetro.ui.components

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.zaltetro.viewmodels.SpringViewModel
import com.fenrimex.bouquet.ResourceType
import com.fenrimex.bouquet.VerticalPDFReader
import com.fenrimex.bouquet.rememberVerticalPdfReaderState

@Composable
fun SpringRenderPDF(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    pdfUrl: String,
) {
    // Keyed on Unit, so the flag is raised only once when this screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        springViewModel.isLoading.value = true
    }
    SpringTopAppBar(
        true,
        { resetLoadingAndPopBack(navController, springViewModel) },
        actions = { SpringToolbarTitle(text = Uri.parse(pdfUrl).lastPathSegment ?: "") }
    ) {
        BackHandler { resetLoadingAndPopBack(navController, springViewModel) }
        var pdfState = rememberVerticalPdfReaderState(ResourceType.Remote(pdfUrl), true, true);
        if (pdfState.isLoaded) {
            springViewModel.isLoading.value = false
        }
        VerticalPDFReader(modifier = Modifier.fillMaxSize(), state = pdfState)
    }
}

/**
 * Used by both the bar's back action and the system back handler.
 */
private fun resetLoadingAndPopBack(navController: NavHostController, springViewModel: SpringViewModel) {
    springViewModel.isLoading.value = false
    navController.popBackStack();
}
