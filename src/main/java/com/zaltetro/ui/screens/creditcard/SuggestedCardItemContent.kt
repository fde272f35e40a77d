/*
 * Renders one entry in a lazy list of suggested credit cards. The entry has a tappable header with
 * the card image and name, then a details block with name, rating, annual fee, APR, an optional
 * rates-and-fees link, an optional welcome bonus and an apply button. The class holds the
 * list-wide data, sizes and callbacks; when invoked with an item index it looks up that item,
 * keeps a remembered details flag that it clears while the list scrolls, and forwards everything
 * to the top-level composable. Every user action is reported only through callbacks.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.dmSerif400 as DmSerif400
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf

/**
 * Lays out one card slot: a header card built from suggestedCard, then a details column built from
 * cards[cardIndex], so cardIndex must be a valid index into cards or the list lookups throw. The
 * header tap reports itemIndex, while the apply button reports cardIndex.
 */
@Composable
internal fun SuggestedCardItemContent(
    cards: List<SuggestedCardDto>,
    singleCardWidth: Float,
    multiCardWidth: Float,
    visibleIndices: List<Int>,
    cardIndex: Int,
    itemIndex: Int,
    suggestedCard: SuggestedCardDto,
    onCardClick: (itemIndex: Int, link: String?) -> Unit,
    showExpandedDetailsDialog: MutableState<Boolean>,
    alpha: State<Float>,
    bankTermsText: String,
    onBankTermsClick: (bankTermsText: String, bankTermsUrl: String?) -> Unit,
    applyNowBttnText: String,
    onApplyNowBttnClicked: (buttonText: String, link: String?) -> Unit,
    onStarClicked: (creditScoreRangeText: String) -> Unit,
    onTooltipClicked: (creditScoreRangeText: String) -> Unit
) {
    Column(
        modifier = Modifier
            .width(
                (if (cards.size == 1) {
                    // A lone card gets singleCardWidth minus 40; for example, 360 gives a 320 dp
                    // column. Because padding(20.dp) is applied after width, the content inside is
                    // 280 dp wide.
                    singleCardWidth - 40
                } else {
                    // Any other list size, including several cards, uses multiCardWidth minus 60;
                    // for example, 300 gives a 240 dp column.
                    multiCardWidth - 60
                }).dp
            )
            .wrapContentHeight()
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header card is drawn at full opacity whatever the visibility state; only the details
        // column below fades.
        Card(
            shape = RoundedCornerShape(12.dp),
            elevation = 5.dp,
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    CardTitleContent(
                        itemIndex = itemIndex,
                        suggestedCard = suggestedCard,
                        onCardClick = onCardClick,
                        showExpandedDetailsDialog = showExpandedDetailsDialog
                    )
                }
            }
        )
        // Details are only shown for cards that are currently visible
        Column(
            modifier = Modifier
                .heightIn(min = 200.dp)
                .alpha(
                    if (visibleIndices.contains(cardIndex)) {
                        // Cards in visibleIndices read the shared alpha State, so every such card
                        // shows the same opacity at the same moment.
                        alpha.value
                    } else {
                        // Cards outside visibleIndices get 0. Alpha only changes drawing, so the
                        // column still takes its space of at least 200 dp in the layout.
                        0F
                    }
                )
                .padding(top = 30.dp)
        ) {
            // The name is passed through parseHtml, and a null name shows as empty text.
            Text(
                text = cards[cardIndex].cardName?.parseHtml() ?: "",
                modifier = Modifier,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = DmSerif400,
                lineHeight = 1.2.em
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                // The rating is parsed to a Double and printed back. "4.5" stays "4.5", "4"
                // becomes "4.0", and null or non-numeric text such as "n/a" shows "--".
                Text(
                    text = cards[cardIndex].rating?.toDoubleOrNull()?.toString() ?: "--",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = LatoRegular
                )
                Icon(
                    Icons.Default.Star,
                    "",
                    tint = colorResource(id = R.color.zaltetro_lt_green),
                    modifier = Modifier
                        .height(18.dp)
                        .clickable {
                            // The star tap is reported with an empty string as the credit score
                            // range text.
                            onStarClicked("")
                        }
                )
                // This tooltip icon has no click handler; of the two tooltip icons, only the APR
                // one responds to taps.
                Icon(
                    painterResource(R.drawable.ic_tooltip), "",
                    tint = colorResource(id = R.color.zaltetro_lt_secondary_blue)
                )
            }
            Text(
                text = "ANNUAL FEE",
                modifier = Modifier.padding(top = 30.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = LatoRegular,
                letterSpacing = 1.2.sp
            )
            // The fee text is shown as given, and null becomes "--".
            Text(
                text = cards[cardIndex].annualFee ?: "--",
                modifier = Modifier,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = DmSerif400,
                letterSpacing = 1.2.sp
            )
            Row(
                modifier = Modifier
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = "APR",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = LatoRegular,
                    letterSpacing = 1.2.sp
                )
                Icon(
                    painterResource(R.drawable.ic_tooltip), "",
                    tint = colorResource(id = R.color.zaltetro_lt_secondary_blue),
                    modifier = Modifier
                        .clickable {
                            // The APR tooltip tap also passes an empty string as the range text.
                            onTooltipClicked("")
                        }
                )
            }
            Text(
                text = cards[cardIndex].variableAprText ?: "--",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_24),
                fontFamily = DmSerif400,
                letterSpacing = 1.2.sp,
                lineHeight = 1.1.em
            )
            // The rates-and-fees button appears only when the URL is non-null and not blank. Its
            // click re-reads the URL from the list and sends it together with the label.
            cards[cardIndex].bankTermsUrl?.let { bankTermsUrl ->
                if (bankTermsUrl.isNotBlank()) {
                    HighlightedTextButton(
                        modifier = Modifier
                            .padding(top = 10.dp),
                        buttonText = bankTermsText,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        onClick = {
                            onBankTermsClick(
                                bankTermsText,
                                cards[cardIndex].bankTermsUrl
                            )
                        }
                    )
                }
            }

            // Both the heading and the value are skipped unless the parsed bonus has non-blank
            // text. A null bonus compares as null == true, which is false.
            if (cards[cardIndex].signupBonus?.parseHtml()
                    ?.isNotBlank() == true
            ) {
                Text(
                    text = "WELCOME BONUS",
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = LatoRegular,
                    letterSpacing = 1.2.sp
                )
                Text(
                    text = cards[cardIndex].signupBonus?.parseHtml() ?: "",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = LatoRegular
                )
            }
            // The tap first reports a card click with cardIndex and the apply URL, then reports
            // the button event with the button text and the same URL, in that order.
            PrimaryButton(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth(),
                buttonText = applyNowBttnText,
                onClick = {
                    onCardClick(cardIndex, cards[cardIndex].applyUrl)
                    onApplyNowBttnClicked(applyNowBttnText, cards[cardIndex].applyUrl)
                }
            )
        }
    }
}

/**
 * The card's header: its image and name. A tap reports this item's index and the card's apply link.
 */
@Composable
private fun CardTitleContent(
    itemIndex: Int,
    suggestedCard: SuggestedCardDto,
    onCardClick: (itemIndex: Int, link: String?) -> Unit,
    showExpandedDetailsDialog: MutableState<Boolean>
) {
    // clickable comes before padding, so the whole area, including the 20 dp padding, reports the
    // tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onCardClick(itemIndex, suggestedCard.applyUrl) }
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads the card image, and a null URL is replaced by an empty string. The
        // placeholder drawable is set for the loading, error and fallback states. The disk cache
        // key is built from the card id, so entries are stored per id rather than per URL.
        // aspectRatio(1.6f) makes a 300 dp-wide image 187.5 dp tall.
        Image(
            painter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(suggestedCard.cardImageUrl ?: "")
                    .placeholder(R.drawable.credit_card_placeholder)
                    .error(R.drawable.credit_card_placeholder)
                    .fallback(R.drawable.credit_card_placeholder)
                    .diskCacheKey("card_${suggestedCard.id}")
                    .build()
            ),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().aspectRatio(1.6f)
        )
        Text(
            text = suggestedCard.cardName?.parseHtml() ?: "",
            modifier = Modifier.padding(top = 10.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = LatoRegular
        )
    }
}

/**
 * Bundles the data, widths and callbacks shared by every item so that a lazy list can render an
 * item just by calling the instance with its index.
 */
class SuggestedCardItemContent(
    private val items: List<SuggestedCardDto>,
    private val lazyListState: LazyListState,
    private val suggestedCards: List<SuggestedCardDto>,
    private val originalScreenWidth: Float,
    private val allowedScreenWidth: Float,
    private val fullyVisibleIndices: List<Int>,
    private val maxDp: Int,
    private val logClickEvent: (Int, String?) -> Unit,
    private val cardDetailVisibilityAlpha: State<Float>,
    private val ratesAndFeesText: String,
    private val ratesAndFeesClicked: (String, String?) -> Unit,
    private val applyNowButtonText: String,
    private val applyNowClicked: (String, String?) -> Unit,
    private val ratingsTooltipClicked: (String) -> Unit,
    private val aprTooltipClicked: (String) -> Unit
) {
    /**
     * items[index] supplies the header, while suggestedCards and index drive the details, so both
     * lists must reach index. The scope argument is not read.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val suggestedCard = items[index]
        // The flag is remembered per item and starts false. It is passed on as
        // showExpandedDetailsDialog, which CardTitleContent receives but does not read.
        val cardDetailVisible = remember { mutableStateOf(false) }

        // Card details are hidden while the list is scrolling
        if (lazyListState.isScrollInProgress) {
            // This runs on each recomposition that sees a scroll in progress; after scrolling
            // stops, nothing here sets the flag back to true.
            cardDetailVisible.value = false
        }

        Card(
            shape = RoundedCornerShape(12.dp),
            elevation = 5.dp
        ) {
            // The sixteen positional arguments match the top-level composable rather than this
            // class's fifteen-parameter constructor. In order, originalScreenWidth becomes
            // singleCardWidth, allowedScreenWidth becomes multiCardWidth, index becomes cardIndex
            // and maxDp becomes itemIndex. The header tap therefore reports maxDp, and
            // logClickEvent serves as onCardClick.
            SuggestedCardItemContent(
                suggestedCards,
                originalScreenWidth,
                allowedScreenWidth,
                fullyVisibleIndices,
                index,
                maxDp,
                suggestedCard,
                logClickEvent,
                cardDetailVisible,
                cardDetailVisibilityAlpha,
                ratesAndFeesText,
                ratesAndFeesClicked,
                applyNowButtonText,
                applyNowClicked,
                ratingsTooltipClicked,
                aprTooltipClicked
            )
        }
    }

}
