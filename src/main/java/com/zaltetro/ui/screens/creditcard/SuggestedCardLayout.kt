/*
 * Renders a titled section of suggested credit cards in a horizontally scrolling row that snaps
 * when flung, with a shop link and three disclosure links above it, or a shimmer placeholder while
 * loading. The caller owns the card list, the set of viewed card ids and every click and logging
 * callback, and taps are forwarded with the label text shown on screen. View logging uses two list
 * states: the parent screen's state decides whether parent item 8 is in view, and the row's own
 * state decides which card indices count. Each card is drawn by SuggestedCardItemContent, which
 * gets those indices, the widths and wrapped callbacks.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.ui.components.ShimmerForSuggestedCards
import com.zaltetro.ui.components.getShimmerBrush
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.getVisibleItemIndices
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable

/**
 * Each recomposition first checks view logging, then draws either the shimmer or the card section.
 * Nothing is drawn when showShimmer is false and suggestedCards is empty. viewedCardIds is changed
 * here directly, so it must outlive recompositions for the once-per-card logging to hold.
 */
@Composable
fun SuggestedCards(parentListState: LazyListState,
                   showShimmer: Boolean,
                   suggestedCards: MutableList<SuggestedCardDto>,
                   viewedCardIds: MutableSet<String>,
                   applyNowClicked: (String, String) -> Unit,
                   shopCreditCardsClicked: (String) -> Unit,
                   advertiserDisclosureClicked: (text: String) -> Unit,
                   aprTooltipClicked: (text: String) -> Unit,
                   ratingsTooltipClicked: (text: String) -> Unit,
                   ratesAndFeesClicked: (text: String, card: String) -> Unit,
                   ltPayDisclaimer: (text: String) -> Unit,
                   logViewEvent: (detail: SuggestedCardDto) -> Unit,
                   logClickEvent: (event: String, detail: SuggestedCardDto) -> Unit) {
    // This state belongs to the card row alone and is separate from parentListState. Both the snap
    // behaviour and fullyVisibleIndices read it.
    val lazyListState = rememberLazyListState()
    // Flings settle on a card boundary instead of stopping partway between cards.
    val flingBehavior = rememberSnapFlingBehavior(lazyListState)

    // These indices serve two purposes: view logging here and the per-card arguments passed to
    // SuggestedCardItemContent.
    val fullyVisibleIndices = lazyListState.getVisibleItemIndices(60)
    // Only used as a gate: the row's own indices decide which cards are logged.
    val visibleItemsList = parentListState.getVisibleItemIndices(60)
    // Log a view event for each visible card not yet in viewedCardIds while item 8 is visible in the parent list
    if(8 in visibleItemsList) {
        // This runs during composition, so it repeats on every recomposition. Each logged cardId
        // is recorded in viewedCardIds, so a card with an id is logged once. Indices come from
        // this row's own state, so they index into suggestedCards.
        fullyVisibleIndices.forEach { index ->
            if (suggestedCards.isNotEmpty() && suggestedCards[index].cardId !in viewedCardIds) {
                viewedCardIds.add(suggestedCards[index].cardId ?: "")
                logViewEvent.invoke(suggestedCards[index])
            }
        }
    }

    // The target is fixed at 1f, and animateFloatAsState starts at its target, so the value stays
    // 1f. The same State object is shared by every card.
    val cardDetailVisibilityAlpha = animateFloatAsState(
        targetValue = 1f,
        animationSpec = tween(),
        label = ""
    )

    // While loading, the shimmer replaces the whole section, including the heading and links.
    if(showShimmer)
        ShimmerForSuggestedCards(getShimmerBrush())
    else {
        // Each label is both displayed and passed to its click callback, so the callback receives
        // exactly the text the user tapped.
        val shopText = remember { "Shop Credit Cards" }
        val ltPayDisclaimerText = remember { "How does ZalteTro get Paid?" }
        val advertiserDisclosureText = remember { "Advertiser Disclosure" }
        val ratingInfoText = remember { "About our ratings" }
        val applyNowButtonText = remember { "Apply Now" }
        val ratesAndFeesText = remember { "Rates & Fees" }
        // With no cards the section is skipped entirely, heading included, rather than showing an
        // empty row.
        if(suggestedCards.isNotEmpty()) {
            Column(
                modifier = Modifier.padding(bottom = 25.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                val text = "Try these ZalteTro recommended cards"
                Text(
                    text = text,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_24),
                    lineHeight = 1.2.em,
                    fontFamily = dmSerif400,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                // Modifier order matters: the outer 20dp/15dp padding stays outside the highlight
                // colour, and the 5dp padding after the background adds space inside it around the
                // text and arrow.
                Row(modifier = Modifier
                    .padding(vertical = 15.dp, horizontal = 20.dp)
                    .background(colorResource(id = R.color.zaltetro_lt_highlighter_color))
                    .padding(horizontal = 5.dp)
                    .noRippleClickable { shopCreditCardsClicked(shopText) },
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = shopText,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        fontFamily = latoBold,
                        textAlign = TextAlign.Center)
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowForward,
                        contentDescription = "",
                        modifier = Modifier.padding(start = 5.dp),
                        tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                    )
                }
                // clickable comes after both paddings, so only the text itself is tappable, not
                // its surrounding margin. The two links below follow the same pattern.
                Text(
                    text = ltPayDisclaimerText,
                    color = colorResource(id = R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp)
                        .clickable { ltPayDisclaimer(ltPayDisclaimerText) }
                )
                Text(
                    text =  advertiserDisclosureText,
                    color = colorResource(id = R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp)
                        .clickable { advertiserDisclosureClicked(advertiserDisclosureText) }
                )
                Text(
                    text = ratingInfoText,
                    color = colorResource(id = R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(top = 10.dp)
                        .clickable { ratingsTooltipClicked(ratingInfoText) }
                )
                // Cards are capped at 400dp on screens wider than 450dp
                val cardWidth = if (LocalConfiguration.current.screenWidthDp > 450) 400.dp
                    else LocalConfiguration.current.screenWidthDp.dp
                // Passed as a raw dp float next to cardWidth. For example, a 600dp screen gives
                // screenWidth 600 and cardWidth 400, while a 411dp screen gives 411 for both.
                val screenWidth = LocalConfiguration.current.screenWidthDp.dp
                // contentPadding of 20dp applies on all four sides, and the 20dp spacing sits
                // between neighbouring cards.
                LazyRow(state = lazyListState,
                    contentPadding = PaddingValues(20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    flingBehavior = flingBehavior
                ) {
                    // Keys come from each card's id, so item state follows a card when the list
                    // changes. LazyRow throws if two cards share an id.
                    items(
                        count = suggestedCards.size,
                        key = { index -> suggestedCards[index].id },
                    ) { index ->
                        // A card tap always logs "card_clicked" with this card. A null cardId is
                        // sent to applyNowClicked as an empty string.
                        SuggestedCardItemContent(
                            suggestedCards,
                            lazyListState,
                            suggestedCards,
                            screenWidth.value,
                            cardWidth.value,
                            fullyVisibleIndices,
                            index,
                            { cardIndex, _ -> logClickEvent("card_clicked", suggestedCards[cardIndex]) },
                            cardDetailVisibilityAlpha,
                            ratesAndFeesText,
                            { text, url -> ratesAndFeesClicked(text, url.orEmpty()) },
                            applyNowButtonText,
                            { text, _ -> applyNowClicked(text, suggestedCards[index].cardId.orEmpty()) },
                            ratingsTooltipClicked,
                            aprTooltipClicked
                        )(this, index)
                    }
                }
            }
        }
    }
}

/**
 * The list is empty and showShimmer is false, so this preview draws nothing.
 */
@Preview(showBackground = true)
@Composable
fun SuggestedCardsPreview() {
    val parentListState = rememberLazyListState()
    // A snapshot state list meets the MutableList parameter and lets later additions trigger
    // recomposition.
    val suggestedCards = remember { mutableStateListOf<SuggestedCardDto>() }
    val showShimmer = false
    val viewedCardIds = remember { mutableSetOf<String>() }
    SuggestedCards(
        parentListState,
        showShimmer,
        suggestedCards = suggestedCards,
        viewedCardIds = viewedCardIds,
        applyNowClicked = { _, _ -> },
        shopCreditCardsClicked = { },
        advertiserDisclosureClicked = { },
        aprTooltipClicked = { },
        ratingsTooltipClicked = { },
        ratesAndFeesClicked = { _, _ -> },
        ltPayDisclaimer = { },
        logViewEvent = { },
        logClickEvent = { _, _ -> },
    )
}
