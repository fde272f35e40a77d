/*
 * Renders one credit card offer as a white elevated card: the name, an image loaded through Coil,
 * the first reward, an expandable list of the other rewards, a rates-and-fees link, an approval
 * odds band and two action buttons. The only state the composable holds is whether the card is
 * expanded. Clicks never act here; they are reported to caller-supplied callbacks that receive a
 * label string and the card. An optional LazyListState lets the parent list collapse the card
 * while it scrolls. CreditCardRewardsContainer draws each extra reward, and a preview renders a
 * card that has only an image link set.
 */
package com.zaltetro.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.repositories.dto.creditcard.CreditCardImageSize
import com.zaltetro.repositories.dto.creditcard.CreditCardLinks
import com.zaltetro.repositories.dto.creditcard.Reward
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml
import kotlinx.coroutines.Dispatchers

/**
 * Every callback gets the fixed label of the control that fired it as its first argument, which
 * lets one handler tell the sources apart. A click on the card body sends "See full details card",
 * while the button sends "See full details". ratesAndFeesClicked and applyNowClicked also get a
 * URL string that becomes empty when links are null. isCompact selects the layout.
 */
@Composable
fun CreditCard(
    card: CardsDto,
    ratesAndFeesClicked: (String, String, CardsDto) -> Unit,
    approvalOddsTooltipClicked: (String) -> Unit,
    seeDetailsClicked: (String, CardsDto) -> Unit,
    applyNowClicked: (String, String, CardsDto) -> Unit,
    isCompact: Boolean = false,
    listState: LazyListState? = null
) {
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    val showDetails = remember { mutableStateOf(false) }

    // isScrollInProgress is read during composition, so the card recomposes when the list starts
    // scrolling and forces itself collapsed. Writing false when the value is already false does
    // not change the state, so no further recomposition follows. With a null listState the card
    // only collapses through its own toggle.
    if (listState?.isScrollInProgress == true) {
        showDetails.value = false
    }

    val screenWidth = configuration.screenWidthDp
    // Screen widths above 450dp are capped at 400dp. A 600dp screen gives 400dp and therefore a
    // 320dp non-compact card; a 360dp screen gives a 280dp card.
    val cardWidth = if (screenWidth > 450) 400.dp else screenWidth.dp

    // These labels are shown on screen and also passed to the callbacks as identifiers, so
    // changing their text changes what the handlers receive.
    val ratesAndFeesText = remember { "Rates & Fees" }
    val approvalOddsTooltipText = remember { "Approval Odds Tooltip" }
    val seeDetailsText = remember { "See full details" }
    val applyNowText = remember { "Apply Now" }

    // Compact mode fills the parent minus 20dp on every side. Otherwise the width is fixed at 80dp
    // less than cardWidth and the parent's width is ignored.
    val cardModifier = if (isCompact) {
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 20.dp)
    } else {
        Modifier
            .wrapContentHeight()
            .width(cardWidth - 80.dp)
    }

    ElevatedCard(
        modifier = cardModifier,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.elevatedCardColors(
            containerColor = Color.White
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 5.dp
        )
    ) {
        // A tap anywhere in the column that an inner clickable does not consume is reported as a
        // details request with a " card" suffix on the label.
        Column(
            modifier = Modifier
                .padding(vertical = 20.dp)
                .clickable {
                    // The suffix marks a tap on the card body, as opposed to the See full details
                    // button at the bottom.
                    seeDetailsClicked("$seeDetailsText card", card)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null name is shown as an empty string. minLines = 2 keeps the title block two
            // lines tall even for short names.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                text = (card.name ?: "").parseHtml(),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontFamily = latoBold,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                minLines = 2
            )

            // Placeholder, error and fallback all use the same drawable, so loading, a failed load
            // and null data look alike. The disk cache key is built from the card id rather than
            // from the image URL. Size.ORIGINAL requests the image at full resolution instead of
            // the view's size. The dispatcher view caps this request's work at two parallel IO
            // threads.
            val imagePainter = rememberAsyncImagePainter(
                model = ImageRequest.Builder(context)
                    .dispatcher(Dispatchers.IO.limitedParallelism(2))
                    .data(card.getImageUrl())
                    .placeholder(R.drawable.credit_card_placeholder)
                    .error(R.drawable.credit_card_placeholder)
                    .fallback(R.drawable.credit_card_placeholder)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .diskCacheKey("card_${card.id}")
                    .size(Size.ORIGINAL)
                    .build(),
                contentScale = ContentScale.Crop,
                filterQuality = FilterQuality.High
            )

            // The image box has a fixed height of 180dp. A null contentDescription marks the image
            // as decorative for accessibility services.
            Image(
                modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(180.dp),
                painter = imagePainter,
                contentDescription = null
            )

            // getOrNull(0) yields an empty header when the rewards list is empty, instead of
            // throwing.
            Text(
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                text = card.rewards.getOrNull(0)?.header ?: "",
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontFamily = latoBold,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
            )

            // When collapsed, the first reward's context is cut to two lines; when expanded, the
            // limit is lifted entirely.
            Text(
                modifier = Modifier
                    .padding(top = 5.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                text = card.rewards.getOrNull(0)?.context ?: "",
                color = colorResource(R.color.zaltetro_lt_common_gray),
                fontFamily = latoRegular,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                maxLines = if (showDetails.value) Int.MAX_VALUE else 2
            )

            AnimatedVisibility(
                visible = showDetails.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // With zero or one reward, drop(1) yields nothing. In that case, expanding only
                // lifts the two-line limit on the text above.
                Column(modifier = Modifier.padding(horizontal = 20.dp)) {
                    // The first reward is already shown above
                    card.rewards.drop(1).forEach { rewards ->
                        CreditCardRewardsContainer(rewards)
                    }
                }
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Passing a null indication with its own remembered interaction source makes the
                // toggle show no ripple. Its click is consumed here, so it does not reach the
                // card-level clickable.
                Row(
                    modifier = Modifier
                        .padding(5.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            // Flipping this state drives, all at once, the label, the arrow
                            // rotation, the maxLines of the context text and the
                            // AnimatedVisibility block.
                            showDetails.value = !showDetails.value
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    UnderlinedText(
                        text = if (showDetails.value) "Show less" else "Show more",
                        textColor = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontFamily = latoBold,
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12)
                    )

                    // The arrow is rotated 180 degrees while expanded, so it points the other way.
                    Icon(
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .rotate(if (showDetails.value) 180f else 0f),
                        painter = painterResource(R.drawable.ic_expand_arrow),
                        contentDescription = "",
                        tint = colorResource(R.color.zaltetro_lt_deep_blue)
                    )
                }

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // The link appears only when the bank terms URL is non-blank and the issuer
                    // flag is true. A null links or issuer object hides it. When clicked, it
                    // passes that same URL, so the empty-string fallback is not reached through
                    // this path.
                    if (!card.links?.bankTerms.isNullOrBlank() && card.issuer?.hasRatesAndFees == true) {
                        UnderlinedText(
                            text = ratesAndFeesText,
                            textColor = colorResource(R.color.zaltetro_lt_deep_blue),
                            fontFamily = latoRegular,
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                            modifier = Modifier.clickable {
                                ratesAndFeesClicked(ratesAndFeesText, card.links?.bankTerms ?: "", card)
                            }
                        )
                    }

                    // "Terms Apply" depends only on its own issuer flag, so it can appear without
                    // the link above it. It is aligned to the end of its column.
                    if (card.issuer?.hasRatesAndFeesTermsApply == true) {
                        Text(
                            modifier = Modifier
                                .align(Alignment.End)
                                .padding(top = 2.dp),
                            text = "Terms Apply",
                            color = colorResource(R.color.zaltetro_lt_gray_lighten),
                            fontFamily = latoRegular,
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_10)
                        )
                    }
                }
            }

            // The whole approval odds band is omitted when the text is empty or whitespace.
            if (!card.approvalOdds.isBlank()) {
                Box(
                    modifier = Modifier
                        .padding(top = 20.dp)
                        .fillMaxWidth()
                        .background(colorResource(R.color.zaltetro_lt_light_gray))
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "Approval Odds: ",
                            color = Color.Black,
                            fontFamily = latoRegular,
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
                        )

                        // The colour comes from the card's own band mapping, so the same odds text
                        // can show in different colours on different cards.
                        Text(
                            modifier = Modifier,
                            text = card.approvalOdds,
                            color = card.getApprovalOddsBandColor(),
                            fontFamily = latoRegular,
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
                        )

                        // Padding is applied after size, so the glyph and its click area sit in
                        // the 15dp by 25dp space left after the 10dp start inset. A tap there
                        // reports the tooltip label, not the card.
                        Icon(
                            modifier = Modifier
                                .size(25.dp)
                                .padding(start = 10.dp)
                                .clickable {
                                    approvalOddsTooltipClicked(approvalOddsTooltipText)
                                },
                            painter = painterResource(R.drawable.ic_tooltip),
                            contentDescription = approvalOddsTooltipText,
                            tint = colorResource(R.color.zaltetro_lt_gray_darken_2)
                        )
                    }
                }
            }

            // A null links object sends an empty redirect URL. The callback is still invoked, so
            // the receiver must handle an empty string.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 20.dp)
                    .fillMaxWidth(),
                buttonText = "Apply Now",
                onClick = { applyNowClicked(applyNowText, card.links?.redirectTo ?: "", card) }
            )

            // This uses the same callback as the card-body click but passes the bare label,
            // without the " card" suffix.
            HighlightedTextButton(
                buttonText = seeDetailsText,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                onClick = {
                    seeDetailsClicked(seeDetailsText, card)
                }
            )
        }
    }
}

/**
 * Every field except the image link takes the CardsDto default. A null listState means the preview
 * card never collapses on its own.
 */
@Preview(showBackground = true)
@Composable
fun ShowCardPreview() {
    val card = CardsDto(
        links = CreditCardLinks(
            images = listOf(
                CreditCardImageSize(
                    uri = "https://cdn.comparecards.com/uploads/images/items/4710.jpg"
                )
            )
        )
    )

    CreditCard(
        card,
        ratesAndFeesClicked = { _, _, _ -> },
        approvalOddsTooltipClicked = { },
        seeDetailsClicked = { _, _ -> },
        applyNowClicked = { _, _, _ -> },
        listState = null
    )
}

/**
 * The container draws one reward as a bold header above its context. It sets no line limit, so the
 * full text is always shown. The container adds no horizontal padding of its own and relies on the
 * caller's 20dp.
 */
@Composable
fun CreditCardRewardsContainer(reward: Reward) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(),
            text = reward.header,
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontFamily = latoBold,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
        )

        Text(
            modifier = Modifier
                .padding(top = 5.dp)
                .fillMaxWidth(),
            text = reward.context,
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontFamily = latoRegular,
            fontSize = fontDimensionResource(R.dimen.figma_common_font_12)
        )
    }
}
