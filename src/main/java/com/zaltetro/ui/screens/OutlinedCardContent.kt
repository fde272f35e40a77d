/*
 * Draws the body of one selectable card: a logo loaded through Coil, centred above the entry's
 * label in a padded column. The caller supplies the enumeration entry, its step item and its
 * position. The position picks the value used for the image's disk-cache key. titleStyle is a
 * shared mutable reference, so the label it currently holds is drawn in the highlight colour.
 */
package com.zaltetro.ui.screens

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.jvm.internal.Ref

class OutlinedCardContent(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val enumeration: Enumeration,
    private val item: StepSetItem,
    private val index: Int,
    private val titleStyle: Ref.ObjectRef<String?>
) {

    /**
     * The function can only be called inside a ColumnScope. It lays out its own Column nested
     * within the caller's.
     */
    @Composable
    operator fun ColumnScope.invoke() {

        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val logoUrl = enumeration.logoUrl
            // A null enumeration list or a null value leaves itemValue null.
            val itemValue = item.enumeration?.get(index)?.value

            // The request is built again on each recomposition. It loads on the given dispatcher
            // at the image's original size rather than the view's size. Loading, error and
            // null-data states all show the same auto-loan drawable.
            val imgRequest = ImageRequest.Builder(context)
                .dispatcher(dispatcher)
                .data(logoUrl ?: "") // Image URL
                .placeholder(R.drawable.ic_auto_loan)
                .error(R.drawable.ic_auto_loan)
                .fallback(R.drawable.ic_auto_loan)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey("make_$itemValue")
                .size(Size.ORIGINAL)
                .build()

            // Crop fills the full-width, 70dp-high box, cutting off whatever overflows.
            val painter = rememberAsyncImagePainter(
                model = imgRequest,
                contentScale = ContentScale.Crop,
                filterQuality = FilterQuality.High
            )
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .testTag("img" + enumeration.label)
                    .fillMaxWidth()
                    .height(70.dp)
            )
            // The label turns dark green when it equals titleStyle.element and is deep blue
            // otherwise.
            Text(
                text = enumeration.label,
                color = colorResource(id =
                    if (titleStyle.element == enumeration.label ) R.color.zaltetro_lt_green_darken_2
                    else R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Center
            )
        }
    }
}
