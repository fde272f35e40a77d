/*
 * Draws the top of a card detail list item: the card name as HTML-parsed styled text, then the
 * card image fetched with Coil. Both parts read the nullable dto, so a missing dto still yields a
 * blank title and the placeholder image.
 */
package com.zaltetro.ui.screens.creditcard

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.zaltetro.R
import com.zaltetro.repositories.dto.creditcard.CardsDto
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml

/**
 * Implements the item content lambda directly, so an instance can be handed to a lazy list item;
 * the scope argument is unused.
 */
internal class CreditCardDetailItemLambda(private val dto: CardsDto?,private val context: Context) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope) {
        // A null dto or name becomes an empty string before parseHtml, so the title keeps its
        // padding even with no text.
        Text(
            text = (dto?.name ?: "").parseHtml(),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 20.dp),
            color = colorResource(id = R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_27),
            fontFamily = dmSerif400,
            lineHeight = 1.2.em,
            textAlign = TextAlign.Start
        )

        // One drawable serves as placeholder, error and fallback, so loading, a failed load and a
        // null URL all look the same; the disk cache key uses the card id, so one card reuses its
        // cached file.
        val painter = rememberAsyncImagePainter(
            ImageRequest.Builder(context)
                .data(dto?.getImageUrl())
                .placeholder(R.drawable.credit_card_placeholder)
                .error(R.drawable.credit_card_placeholder)
                .fallback(R.drawable.credit_card_placeholder)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey("card_${dto?.id}")
                .build(),
            contentScale = ContentScale.FillWidth,
            filterQuality = FilterQuality.High
        )
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth()
                .heightIn(min = 250.dp, max = 300.dp)
        )
    }
}
