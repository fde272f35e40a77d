/*
 * Renders one row of a single-choice category list inside a lazy list, with the indexed item's
 * icon and description on the left and a circular checkbox on the right. Tapping anywhere on the
 * row writes the item's slug into the shared selectedCategory state, with no ripple. Each row
 * whose slug equals that state draws its checkbox as checked, so the selection moves between rows
 * through recomposition.
 */
package com.zaltetro.ui.screens.creditcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.zaltetro.R
import com.zaltetro.models.CreditCardFilterItem
import com.zaltetro.ui.components.SpringCircularCheckbox
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import kotlinx.coroutines.CoroutineDispatcher

class CreditCardFilterItemContent(
    private val items: List<CreditCardFilterItem>,
    private val selectedCategory: MutableState<String?>,
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * List item
     */
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        // Index must be between 0 and items.size - 1, or the direct list lookup throws.
        val item: CreditCardFilterItem = items[index] // Get the current item

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 15.dp)
                .testTag("typeClick$index")
                .composed {
                    NoRippleClickableModifierAlt(
                        selectedCategory = selectedCategory,
                        item = item
                    )(this)
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                val context = LocalContext.current
                // The request loads on the injected dispatcher, and the same placeholder drawable
                // covers loading, failure and a null icon.
                val imageRequest = ImageRequest.Builder(context)
                    .dispatcher(dispatcher)
                    .data(item.icon)
                    .placeholder(R.drawable.credit_card_placeholder)
                    .error(R.drawable.credit_card_placeholder)
                    .fallback(R.drawable.credit_card_placeholder)
                    .networkCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .diskCacheKey("card_${item.description}")
                    .size(Size.ORIGINAL)
                    .build()
                val painter: AsyncImagePainter = rememberAsyncImagePainter(
                    model = imageRequest,
                    contentScale = ContentScale.Fit,
                    filterQuality = FilterQuality.High
                )

                Image(
                    modifier = Modifier.size(25.dp),
                    painter = painter,
                    contentDescription = "issuer ${item.description}"
                )

                Text(
                    text = item.description,
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                    fontFamily = latoRegular
                )
            }


            SpringCircularCheckbox(
                modifier = Modifier.size(25.dp),
                checked = item.slug == selectedCategory.value,
            )
        }
    }
}
