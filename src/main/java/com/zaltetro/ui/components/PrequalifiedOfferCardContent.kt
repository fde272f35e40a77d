/*
 * Renders the body of a prequalified credit card offer as a Jetpack Compose column, from top to
 * bottom: the offer name, a highlighted offer tag, remotely loaded card art, the expiry date,
 * three label and value rows, an expandable details section with its show more/less toggle, the
 * apply button, and the rates-and-fees link. All inputs arrive through the constructor, and
 * Content reads them during composition without changing any of them except the shared expanded
 * state. That state is a MutableState the caller owns, so a tap on the toggle recomposes this card
 * and is also visible to the caller. The two clicks that leave the card go through companion
 * helpers that pass the caller's callbacks a label first and an offer URL second.
 */
package com.zaltetro.ui.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.zaltetro.R
import com.zaltetro.repositories.dto.prequalifiedoffer.PreQualifiedOffer
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable
import com.zaltetro.util.parseHtml

/**
 * Credit limit, APR, annual fee and expiry arrive as ready-made strings and are shown verbatim, so
 * this class does no number or date formatting. offerIndex only chooses which highlighted-text
 * variant is built, and context is only used to build the image request.
 */
class PrequalifiedOfferCardContent(
    private val card: PreQualifiedOffer,
    private val context: Context,
    private val expiresDate: String,
    private val expanded: MutableState<Boolean>,
    private val seeOfferText: String,
    private val applyNowClickedPreQualify: (String, String) -> Unit,
    private val offerIndex: Int,
    private val creditLimit: String,
    private val variableApr: String,
    private val annualFee: String,
    private val ratesAndFeesClickedPreQualify: (String, String) -> Unit,
    private val ratesAndFeesText: String
) {
    /**
     * Keeping both callback calls here fixes their argument order in one place, so a change to the
     * label/URL order only has to be made once.
     */
    companion object {
        /**
         * Sends the visible link text together with the offer's bankTermsUrl, so the callback
         * receives the same wording the user tapped as well as where it leads.
         */
        private fun onRatesAndFeesClick(
            ratesAndFeesClickedPreQualify: (String, String) -> Unit,
            ratesAndFeesText: String,
            card: PreQualifiedOffer
        ) {
            ratesAndFeesClickedPreQualify(ratesAndFeesText, card.bankTermsUrl)
        }

        /**
         * Pairs seeOfferText, which is also the apply button's label, with the offer's
         * clickOutUrl, so the callback gets the button wording and the outbound link together.
         */
        private fun onApplyNowClick(
            applyNowClickedPreQualify: (String, String) -> Unit,
            seeOfferText: String,
            card: PreQualifiedOffer
        ) {
            applyNowClickedPreQualify(seeOfferText, card.clickOutUrl)
        }
    }

    /**
     * An extension on ColumnScope, so it can only be called where a ColumnScope receiver is in
     * scope. Most rows add their own 20.dp horizontal padding. The secure-site line and the terms
     * row add none and are centred by the inner column's horizontal alignment. Because
     * expanded.value is read here, each toggle recomposes this whole body.
     */
    @Composable
    fun ColumnScope.Content() {
        // Content of the card
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Heading
            Text(
                text = card.offerName.parseHtml(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = LatoBold,
                minLines = 2
            )

            // Highlighted text
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 15.dp)
                    .background(
                        colorResource(id = R.color.zaltetro_lt_green_lighten_1_transparent),
                        RoundedCornerShape(10.dp)
                    )
                    .padding(15.dp),
                horizontalArrangement = Arrangement.spacedBy(5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Decorative coin icon. The empty contentDescription means it carries no text of
                // its own for accessibility.
                Image(
                    painter = painterResource(id = R.drawable.ic_preapproved_coin),
                    contentDescription = "",
                    modifier = Modifier.size(20.dp)
                )
                // AnnotatedString for custom formatting
                val annotatedStr = if (offerIndex == 0) {
                    // Only the first offer (index 0) gets the sentence after the tag. For a tag of
                    // "top pick" the result is "TOP PICK - We picked out this card specifically
                    // for you.", and the appended space keeps the bold tag apart from the dash.
                    buildAnnotatedString {
                        // Offer tag in bold
                        withStyle(style = SpanStyle(fontFamily = LatoBold)) {
                            append(card.offerTag.uppercase() + " ")
                        }
                        // Rest of the text
                        append("- We picked out this card specifically for you.")
                    }
                } else {
                    // Every offer after the first shows only the uppercased tag, with no trailing
                    // space and no sentence.
                    buildAnnotatedString {
                        // Offer tag in bold
                        withStyle(style = SpanStyle(fontFamily = LatoBold)) {
                            append(card.offerTag.uppercase())
                        }
                    }
                }

                // The base font family is regular, and the bold SpanStyle overrides it only for
                // the tag span. The 1.3.em line height scales with the font size when the text
                // wraps.
                Text(
                    text = annotatedStr,
                    color = colorResource(id = R.color.zaltetro_lt_teal),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = LatoRegular,
                    lineHeight = 1.3.em
                )
            }

            // Credit card image
            val request = ImageRequest.Builder(context)
                .data(card.cardArtUrl)
                .placeholder(R.drawable.credit_card_placeholder)  // Placeholder image
                .error(R.drawable.credit_card_placeholder)        // Error fallback
                .fallback(R.drawable.credit_card_placeholder)     // Null URL fallback
                // Network and memory cache on, disk cache off
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey("card_${card.offerId}")  // Cache key per offer
                .size(Size.ORIGINAL)  // Load at original size
                .build()
            // The request is rebuilt on every recomposition of Content. The same placeholder
            // drawable covers loading, a failed load and a null cardArtUrl, so the 180.dp slot
            // always shows a card-shaped image. Size.ORIGINAL loads the full image, which Crop
            // then fills into the full-width, fixed-height box, trimming whatever does not match
            // its aspect ratio. The painter is given the same contentScale as the Image so both
            // size the picture the same way.
            Image(
                painter = rememberAsyncImagePainter(
                    model = request,
                    contentScale = ContentScale.Crop,
                    filterQuality = FilterQuality.High
                ),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth()
                    .height(180.dp)
            )

            // Offer expires on
            Text(
                text = "Offer expires $expiresDate",
                modifier = Modifier
                    .padding(top = 10.dp)
                    .padding(horizontal = 20.dp),
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = LatoRegular
            )

            // Limit details
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Label and value sit at opposite edges because of SpaceBetween. The credit limit
                // value is the only one drawn in green and bold.
                Text(
                    text = "CreditLimit",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoBold
                )
                // The value is shown as passed in, so an empty string leaves the right side blank
                // while the label stays.
                Text(
                    text = creditLimit,
                    color = colorResource(id = R.color.zaltetro_lt_green),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoBold
                )
            }

            // Variable APR
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same label and value layout as the credit limit row, but the value uses the
                // regular font and the deep blue colour.
                Text(
                    text = "Variable APR",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoBold
                )
                // The APR is shown exactly as received, so any percent sign or range text must
                // already be part of the string.
                Text(
                    text = variableApr,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoRegular
                )
            }

            // Annual fee
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Third row in the same pattern, separated from the APR row by 10.dp of top
                // padding.
                Text(
                    text = "Annual Fee",
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoBold
                )
                // Shown verbatim like the other values, with no fallback for an empty string.
                Text(
                    text = annualFee,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoRegular
                )
            }


            // Show when card is in expanded state
            AnimatedVisibility(
                visible = expanded.value,
                enter = fadeIn() + expandVertically(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // Builds the details section for this offer and invokes it with the
                // AnimatedVisibilityScope receiver. It only enters composition while
                // expanded.value is true: it fades and grows in on expand, and fades and shrinks
                // out on collapse.
                PreQualifiedOfferSections(card)(this)
            }

            // Show more (CTA)
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.Start)
                    .padding(top = 15.dp)
                    .padding(horizontal = 20.dp)
                    .background(colorResource(id = R.color.zaltetro_lt_highlighter_color))
                    .padding(5.dp)
                    .noRippleClickable {
                        // Flipping the caller-owned state drives three things in the same
                        // recomposition: the AnimatedVisibility above, the Show more/Show less
                        // label, and the arrow rotation. A duplicate tap simply flips the state
                        // back.
                        expanded.value = !expanded.value
                    },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label is derived from the same state rather than stored, so it cannot drift
                // out of sync with the section's visibility.
                Text(
                    text = if (expanded.value) {
                        "Show less"
                    } else {
                        "Show more"
                    },
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                    fontFamily = LatoBold,
                )
                // The arrow turns 180 degrees when expanded and stays at 0 when collapsed, so one
                // drawable serves both states.
                Icon(
                    painter = painterResource(id = R.drawable.ic_expand_arrow),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .rotate(if (expanded.value) 180f else 0f),
                    tint = colorResource(id = R.color.zaltetro_lt_deep_blue)
                )
            }

            // Apply button
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 20.dp)
                    .fillMaxWidth(),
                buttonText = seeOfferText,
                onClick = { onApplyNowClick(applyNowClickedPreQualify, seeOfferText, card) }
            )

            // At secure site
            Text(
                text = "at ${card.partnerName}'s Secure Site",
                modifier = Modifier.padding(top = 5.dp),    // Button + 5.dp
                color = colorResource(R.color.zaltetro_lt_gray_lighten),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = LatoBold
            )

            // Terms
            Row(
                modifier = Modifier.padding(top = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // rates and fees
                UnderlinedText(
                    modifier = Modifier.clickable {
                        // Unlike the show more toggle, this uses the standard clickable modifier.
                        // The tap hands the callback the underlined text and the offer's bank
                        // terms URL through the companion helper.
                        onRatesAndFeesClick(
                            ratesAndFeesClickedPreQualify,
                            ratesAndFeesText,
                            card
                        )
                    },
                    text = ratesAndFeesText,
                    textColor = colorResource(R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoRegular
                )
                // terms apply
                Text(
                    text = "Terms Apply",
                    color = colorResource(R.color.zaltetro_lt_gray_lighten),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                    fontFamily = LatoRegular
                )
            }
        }
    }
}
