package com.zaltetro.ui.screens

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.activities.SpringInboxActivity
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.ui.theme.rockSaltRegular as RockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.openAppInPlayStore
import com.zaltetro.viewmodels.SpringViewModel

// Content of the recommendations LazyRow: one card per recommendation, keyed by its id.
private fun LazyListScope.recommendationRowItems(
    recommendationsList: List<RecommendationResponseDto>,
    parentListState: LazyListState,
    arrangeValue: MutableFloatState,
    lazyListState: LazyListState,
    userScrollEnabled: MutableState<Boolean>,
    visibleCardIndicesSet: MutableSet<Int>,
    allRecommendationsDismissed: MutableState<Boolean>,
    recommendationButtonClicked: (RecommendationDto) -> Unit,
    logViewEvent: (RecommendationDto) -> Unit,
    logClickEvent: (RecommendationDto, String) -> Unit,
    logDismissEvent: (RecommendationDto) -> Unit,
) {
    // Compose requires keys to be unique within the list, so two recommendations with the same id
    // would throw. Keying by id keeps each card's state with its item when earlier cards are
    // removed.
    itemsIndexed(
        recommendationsList,
        key = { _, category -> category.id },
    ) { index, category ->
        RecommendationCard(
            index = index,
            category = category,
            parentListState = parentListState,
            arrangeValue = arrangeValue,
            lazyListState = lazyListState,
            userScrollEnabled = userScrollEnabled,
            recommendationsList = recommendationsList,
            visibleCardIndicesSet = visibleCardIndicesSet,
            allRecommendationsDismissed = allRecommendationsDismissed,
            recommendationButtonClicked = recommendationButtonClicked,
            logViewEvent = logViewEvent,
            logClickEvent = logClickEvent,
            logDismissEvent = logDismissEvent,
        )
    }
}

/**
 * Placeholder card shown when data fails to load; borderColor also tints the background.
 */
@Composable
fun ShowDataLoadFailureBox(
    modifier: Modifier = Modifier,
    text: String,
    borderColor: Color = colorResource(R.color.zaltetro_lt_gray_lighten_1),
) {
    // Fixed 450dp height regardless of text length; the container uses borderColor at 25% alpha.
    OutlinedCard(
        modifier = modifier.fillMaxWidth().height(450.dp),
        shape = RoundedCornerShape(10.dp), // card shape
        colors =
            CardDefaults.outlinedCardColors(
                containerColor = borderColor.copy(alpha = 0.25f)
            ),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, borderColor), // <-- border property
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Tilted 2 degrees counter-clockwise.
                Text(
                    modifier = Modifier.rotate(-2f),
                    text = text,
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = RockSaltRegular,
                    textAlign = TextAlign.Center,
                )
                // Shifted 5dp left and 20dp up so the lines sit against the top end of the text.
                Image(
                    modifier = Modifier.offset(x = (-5).dp, y = (-20).dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_three_lines),
                    contentDescription = "",
                    colorFilter =
                        ColorFilter.tint(colorResource(R.color.zaltetro_lt_deep_blue)),
                )
            }
        }
    }
}

/**
 * Routes a dashboard menu label to navigation, an external action or a bottom sheet.
 */
fun menuOptionSelected(
    context: Context,
    selectedItem: String,
    parentNavController: NavHostController,
    childNavController: NavHostController,
    springViewModel: SpringViewModel,
) {
    // Logged before dispatch, so unmatched labels are still recorded as clicks.
    springViewModel.logClickEvent(buttonText = selectedItem)
    // Each branch compares against a string resource resolved in the current locale, so
    // selectedItem must be the exact displayed label. An unmatched label does nothing beyond the
    // click log, and if two resources share a label only the first branch runs.
    when (selectedItem) {
        context.getString(R.string.home_menu_credit_report) ->
            childNavController.navigate(Screen.CreditReportScreen.route)
        context.getString(R.string.home_menu_dispute_center) ->
            childNavController.navigate(Screen.DisputeCenterScreen.route)
        context.getString(R.string.home_menu_settings) ->
            childNavController.navigate(Screen.SettingsScreen.route)
        context.getString(R.string.home_menu_help) ->
            childNavController.navigate(Screen.HelpScreen.route)
        context.getString(R.string.home_menu_update_available) -> openAppInPlayStore(context)
        context.getString(R.string.home_menu_log_out) ->
            springViewModel.performLogout(parentNavController)
        context.getString(R.string.home_menu_mobile_inbox) ->
            context.startActivity(Intent(context, SpringInboxActivity::class.java))
        context.getString(R.string.home_menu_get_a_new_loan) ->
            springViewModel.showBottomSheet({
                GetANewLoanBottomSheet(parentNavController, springViewModel)
            })
    }
}
