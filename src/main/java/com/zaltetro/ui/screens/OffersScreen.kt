/*
 * Shows the offers screen: a top app bar around a text summary of fetched offers and, once loading
 * ends, possibly an embedded web page. OffersScreen reads the shimmer flag, offers data, layout
 * and URL from OffersViewModel state, passes the first two to OffersScreenContent, and uses data
 * and layout to decide on the web view. The app bar's leading click and the system back gesture
 * both go through onBackPressed.
 */
package com.zaltetro.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.repositories.dto.offers.offersdata.OffersDataResponseDto
import com.zaltetro.ui.components.SpringTopAppBar
import com.zaltetro.ui.components.SpringWebView
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.viewmodels.OffersViewModel

@Composable
fun OffersScreen(
    navController: NavHostController,
    offersViewModel: OffersViewModel,
) {
    // Keyed on navController, so the lambda is rebuilt only when the controller instance changes.
    val onNavClick: () -> Unit = remember(navController) { { onBackPressed(navController) } }

    SpringTopAppBar(
        enabled = true,
        onLeadingClick = onNavClick,
        onActionClick = {},
        actions = { },
    ) {
        OffersScreenContent(
            showShimmer = offersViewModel.showShimmerForOffersData.value,
            offersData = offersViewModel.offersData.value
        )
        // The web view is considered only after loading has finished.
        if (offersViewModel.showShimmerForOffersData.value.not()) {
            // The web view is skipped only when offers data exists and the layout has exactly one component.
            val firstComponent = offersViewModel.offersData.value == null ||
                offersViewModel.offersLayout.value?.layout?.components?.size != 1
            if(firstComponent){
                // The suffix is joined with "&", so it adds one more query parameter to whatever
                // offerUrl already holds.
                SpringWebView(
                    url = "${offersViewModel.offerUrl}&suppressHeaderFooter=true"
                )
            }
        }

        val lambda: () -> Unit = remember(navController) { { onBackPressed(navController) } }
        // Intercepts system back so it also flags the previous entry instead of doing a plain pop.
        BackHandler(onBack = lambda)
    }
}

@Composable
fun OffersScreenContent(
    showShimmer: Boolean,
    offersData: OffersDataResponseDto?
) {
    val scrollState = rememberScrollState(0)
    Column(
        Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 20.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When not loading and offersData is null, both counts print as the text "null".
        Text(
            text = if (showShimmer) {
                "Loading offers"
            } else
                "Offers fetched: ${offersData?.offersCount} \n Referrals fetched: ${offersData?.referralsCount}",
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_22),
            fontFamily = dmSerif400,
            textAlign = TextAlign.Center
        )
    }
}

@Preview(showBackground = true)
@Composable
fun OffersScreenPreview() {
}


/**
 * Safe calls skip the flag when there is no previous entry or handle, but the pop still runs.
 */
fun onBackPressed(navController: NavHostController) {
    navController.previousBackStackEntry?.savedStateHandle?.set(
        "BackFromOffersArgumentKey",
        true
    )
    // The flag must be set first, because after popping, previousBackStackEntry points to a
    // different entry.
    navController.popBackStack()
}
