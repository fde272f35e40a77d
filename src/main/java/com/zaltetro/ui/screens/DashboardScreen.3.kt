package com.zaltetro.ui.screens

import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.recommendation.RecommendationDto
import com.zaltetro.repositories.dto.recommendation.RecommendationResponseDto
import com.zaltetro.ui.components.AnimatedLivingLine
import com.zaltetro.ui.components.ShimmerForRecommendations
import com.zaltetro.ui.components.ShimmerQuipText
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource

@Composable
private fun Header(
  isLoading: Boolean,
  title: String
) {
  if (isLoading) {
    ShimmerQuipText(getShimmerBrush())
  } else {
    Text(
      text = title,
      modifier = Modifier
        .heightIn(min = 20.dp)
        .padding(horizontal = 20.dp),
      color = colorResource(id = R.color.zaltetro_lt_deep_blue),
      fontSize = fontDimensionResource(R.dimen.figma_common_font_32),
      fontFamily = dmSerif400,
      textAlign = TextAlign.Start,
      lineHeight = 1.1.em
    )
  }
}

@Composable
fun Recommendations(
  modifier: Modifier,
  parentListState: LazyListState,
  isLoading: Boolean,
  recommendationsList: List<RecommendationResponseDto>,
  recommendationButtonClicked: (RecommendationDto) -> Unit,
  logViewEvent: (RecommendationDto) -> Unit,
  logClickEvent: (String, RecommendationDto) -> Unit,
  logDismissEvent: (RecommendationDto) -> Unit,
  isAnimating: Boolean
) {
  val backgroundColor = colorResource(R.color.zaltetro_lt_green_lighten_3)
  // Chooses between the "all caught up" and the "can't find" message when the list is empty
  val allCaughtUp = rememberSaveable { mutableStateOf(false) }
  val rowState = rememberLazyListState()
  // Bound to rowState so a fling settles with an item snapped into place instead of stopping
  // anywhere.
  val flingBehavior = rememberSnapFlingBehavior(rowState)
  // Keyed on isLoading, so the spacing goes back to 15 dp each time loading starts or ends,
  // discarding any change made through this state.
  val itemSpacing = remember(isLoading) { mutableFloatStateOf(15f) }
  // Also keyed on isLoading: row scrolling is turned back on whenever loading starts or ends.
  val userScrollEnabled = remember(isLoading) { mutableStateOf(true) }
  // Saved across configuration changes and process restore, which works because LinkedHashSet is
  // Serializable. It is not Compose state, so adding to it does not by itself cause recomposition.
  val dismissedRecommendations = rememberSaveable { LinkedHashSet<String>() }

  Column(
    modifier = modifier
      .fillMaxWidth()
      .drawBehind {
        // Tints only the top half of the column, behind its content, so the background stops
        // partway down the cards.
        drawRect(
          color = backgroundColor,
          size = Size(size.width, size.height / 2),
          blendMode = BlendMode.Multiply
        )
      }
  ) {
    if (isLoading) {
      ShimmerForRecommendations(getShimmerBrush())
    } else {
      val title = remember { "Today\u2019s Recommendations" }
      Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
        fontFamily = dmSerif400,
        textAlign = TextAlign.Start
      )
      if (recommendationsList.isNotEmpty()) {
        AnimatedLivingLine(
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .fillMaxHeight(),
          isAnimating = isAnimating
        )
        // Spacing and scroll permission are read from state here, so changes made inside the row
        // body recompose the row.
        LazyRow(
          modifier = Modifier.fillMaxWidth(),
          state = rowState,
          contentPadding = PaddingValues(horizontal = 20.dp),
          horizontalArrangement = Arrangement.spacedBy(itemSpacing.floatValue.dp),
          flingBehavior = flingBehavior,
          userScrollEnabled = userScrollEnabled.value
        ) {
          // Receives the row's own scope as its last argument, so it can emit the items directly.
          recommendationsListBody(
            recommendationsList,
            parentListState,
            itemSpacing,
            rowState,
            userScrollEnabled,
            dismissedRecommendations,
            allCaughtUp,
            recommendationButtonClicked,
            logViewEvent,
            logClickEvent,
            logDismissEvent,
            this
          )
        }
      } else {
        // allCaughtUp picks which message shows here; it stays false unless set through the row
        // body.
        ShowDataLoadFailureBox(
          Modifier.padding(20.dp),
          if (allCaughtUp.value) "you're all caught\nup for now!"
          else "sorry, we can\u2019t find your\nrecommendations -\ncome back soon!",
          colorResource(R.color.zaltetro_lt_green_lighten_1)
        )
      }
    }
  }
}
