/*
 * Draws one selectable credit card filter option: an issuer icon loaded with Coil, the item's
 * description, and a circular checkbox at the far end. Selection lives in the caller's
 * MutableState<String>, which holds the chosen slug. Tapping the row writes this item's slug into
 * that state. Every row reading the same state then recomposes and recomputes its checkbox by
 * comparing slugs. The AnimatedVisibilityScope receiver means this can only be called from inside
 * an AnimatedVisibility content block.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.zaltetro.R
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.ui.components.SpringCircularCheckbox
import com.zaltetro.util.noRippleClickable
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import kotlinx.coroutines.CoroutineDispatcher

@Composable
fun AnimatedVisibilityScope.CreditCardFilterItemRow(state: MutableState<String>, item: CreditCardFilterItem, imageLoadDispatcher: CoroutineDispatcher) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The whole row is the tap target, with no ripple. Tapping writes item.slug, so tapping an
        // already selected row rewrites the same value and never clears the selection.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .noRippleClickable { state.value = item.slug },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // Loading runs on the caller's dispatcher. The placeholder drawable covers the
                // loading state, a failed load and a null icon. The disk cache key comes from the
                // description rather than the icon URL, so items with equal descriptions share one
                // cached image. Size.ORIGINAL decodes at full resolution, and ContentScale.Fit
                // then scales that image into the 25dp box.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = ImageRequest.Builder(LocalContext.current)
                            .dispatcher(imageLoadDispatcher)
                            .data(item.icon)
                            .placeholder(R.drawable.credit_card_placeholder)
                            .error(R.drawable.credit_card_placeholder)
                            .fallback(R.drawable.credit_card_placeholder)
                            .networkCachePolicy(CachePolicy.ENABLED)
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .diskCacheKey("card_${item.description}")
                            .size(Size.ORIGINAL)
                            .build(),
                        contentScale = ContentScale.Fit,
                        filterQuality = FilterQuality.High
                    ),
                    contentDescription = "issuer ${item.description}",
                    modifier = Modifier.size(25.dp)
                )

                Text(
                    text = item.description,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
            }

            // Checked is recomputed on every recomposition by comparing slugs. For example, with
            // state "visa", only rows whose slug is "visa" show checked.
            SpringCircularCheckbox(
                modifier = Modifier.size(25.dp),
                checked = item.slug == state.value
            )
        }
    }
}
