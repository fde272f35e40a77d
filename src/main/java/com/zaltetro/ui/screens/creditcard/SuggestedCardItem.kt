/*
 * Renders one suggested credit card as a composable function object: the card image is loaded
 * through Coil, then an optional tappable "why this card?" row appears, then an animated rationale
 * body. The expanded flag is owned by the caller and passed in as MutableState. The row click
 * reports "CreditCardRationale" with the dto through onEvent and then flips that flag. Both the
 * arrow's rotation and the body's visibility read the flag, so one tap updates both on the next
 * recomposition.
 */
package com.zaltetro.ui.screens.creditcard

import android.content.Context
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.SuggestedCardDto
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.theme.rockSaltRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml
import kotlinx.coroutines.Dispatchers

/**
 * Renders a single suggested credit card with its expandable rationale.
 */
class SuggestedCardItem(
    private val width: Int,
    private val dto: SuggestedCardDto,
    private val onEvent: (String, SuggestedCardDto) -> Unit,
    private val expanded: MutableState<Boolean>
) : @Composable () -> Unit {

    /**
     * Draws the card image, why-card toggle, and optional rationale body.
     */
    @Composable
    override fun invoke() {
        // Width is a plain Int read as dp, and the column may be 50 dp narrower than it at most.
        // For example, width 400 allows 300 to 350 dp.
        Column(
            modifier = Modifier
                .widthIn(min = 300.dp, max = width.dp - 50.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Image loading for this request runs on a view of the IO dispatcher that lets at most
            // two of its tasks run at once.
            val dispatcher = Dispatchers.IO.limitedParallelism(2)
            Card (
                shape = RoundedCornerShape(5.dp)
            ) {
                // Coil's ImageRequest.Builder needs an Android Context, which is read from the
                // current composition.
                val context: Context = LocalContext.current
                // A null image URL is passed as an empty string. The placeholder drawable shows
                // while loading and also on error. The disk cache key is built from the card id
                // rather than the URL, so id 42 caches under "card_42".
                val model = ImageRequest.Builder(context)
                    .dispatcher(dispatcher)
                    .data(dto.cardImageUrl ?: "")
                    .placeholder(R.drawable.credit_card_placeholder)
                    .error(R.drawable.credit_card_placeholder)
                    .fallback(R.drawable.credit_card_placeholder)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .diskCacheKey("card_${dto.id}")
                    .crossfade(false)
                    .build()

                // The painter runs the request and redraws when the image arrives. FillBounds here
                // matches the Image below.
                val painter = rememberAsyncImagePainter(
                    model = model,
                    contentScale = ContentScale.FillBounds,
                    filterQuality = FilterQuality.High
                )

                // The image box is 1.6 times as wide as it is tall, so a 320 dp wide card draws
                // 200 dp tall. FillBounds stretches the picture to fill that box. The null content
                // description leaves the image unlabeled for accessibility.
                Image(
                    painter,
                    null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.6f),
                    contentScale = ContentScale.FillBounds
                )
            }

            // Only the toggle row depends on this check. The body below follows the expanded flag
            // alone.
            if (!dto.overallBottomLine.isNullOrBlank()) {

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White)
                        .padding(horizontal = 20.dp, vertical = 5.dp)
                        .height(IntrinsicSize.Min)
                        .composed {
                            // The clickable modifier sits inside composed so that remember can
                            // hold the interaction source. A null indication means taps show no
                            // ripple.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                // The event fires on every tap, whether it expands or collapses,
                                // and it fires before the flag changes.
                                onEvent("CreditCardRationale", dto)
                                // Flipping the caller's state recomposes this item and any other
                                // reader of the same MutableState.
                                expanded.value = !expanded.value
                            }
                        },
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is tilted two degrees counter-clockwise.
                    Text(
                        text = "why this card?",
                        modifier = Modifier.rotate(-2f),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = rockSaltRegular,
                        textAlign = TextAlign.Start
                    )
                    // The arrow points the other way, turned 180 degrees, while the body is
                    // expanded.
                    Icon(
                        painter = painterResource(R.drawable.ic_expand_arrow),
                        contentDescription = "expand",
                        modifier = Modifier.rotate(if (expanded.value) 180f else 0f),
                        tint = colorResource(R.color.zaltetro_lt_deep_blue)
                    )
                }
            }
            // On enter the body grows vertically while it fades in. On exit it fades out while it
            // shrinks.
            AnimatedVisibility(
                visible = expanded.value,
                enter = expandVertically() + fadeIn(),
                exit = fadeOut() + shrinkVertically()
            ) {
                // The HTML in overallBottomLine goes through parseHtml. A null value shows as
                // empty text.
                Text(
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 5.dp,
                        end = 20.dp,
                        bottom = 12.dp
                    ),
                    text = dto.overallBottomLine?.parseHtml() ?: "",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Start,
                    lineHeight = 1.1.em
                )
            }
        }
    }
}
