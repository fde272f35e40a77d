/*
 * Renders one vehicle model card as a column holding an image loaded with Coil from the
 * enumeration's logo URL, followed by the enumeration's label. The label turns green when the
 * shared selectedLabel state equals it. VehicleModelClickAction writes that same state on click,
 * and because this content reads it during composition, the card recomposes when the selection
 * changes.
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
import androidx.compose.runtime.MutableState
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

/**
 * Composable that represents the content of a single vehicle model card.
 *
 * Displays:
 * - Vehicle name/label (based on enumeration.label)
 * - Vehicle model image using Coil
 *
 * Highlights the text in green when selected.
 */
internal class VehicleModelCardContent(
    private val context: Context,
    private val dispatcher: CoroutineDispatcher,
    private val enumeration: Enumeration,
    private val item: StepSetItem,
    private val index: Int,
    private val selected: Enumeration,
    private val selectedLabel: MutableState<String?>
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The id comes from the step item's own enumeration list at this card's index, not
            // from the enumeration parameter. A null list or value yields null here.
            val vehicleId = item.enumeration?.get(index)?.value
            // Placeholder, error and fallback all use the same drawable, so the card shows an
            // image while loading, on failure and when the data is missing. The disk cache key is
            // built from the vehicle id rather than the URL: an id of 42 gives the key "model_42",
            // and a null id gives "model_null".
            val imageRequest = ImageRequest.Builder(context)
                .dispatcher(dispatcher)
                .data(enumeration.logoUrl ?: "")
                .placeholder(R.drawable.ic_auto_loan)
                .error(R.drawable.ic_auto_loan)
                .fallback(R.drawable.ic_auto_loan)
                .networkCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(key = "model_$vehicleId")
                .size(Size.ORIGINAL) // Set the target size to load the image at.
                .build()

            // Load image with Coil
            val painter = rememberAsyncImagePainter(
                model = imageRequest,
                contentScale = ContentScale.Crop,
                filterQuality = FilterQuality.High,
            )

            // The test tag uses the label of selected, not of this card's enumeration; a selected
            // label of "Sedan" gives the tag "imgSedan".
            Image(
                painter = painter,
                modifier = Modifier.testTag("img" + selected.label)
                    .fillMaxWidth()
                    .height(70.dp),
                contentDescription = null
            )

            val displayLabel = enumeration.label
            // Selection is matched by label text, so a null selectedLabel highlights no card, and
            // duplicate labels would all be highlighted.
            val isSelected = selectedLabel.value == displayLabel

            // Display label below image
            Text(
                text = displayLabel,
                color = colorResource(id = if (isSelected) R.color.zaltetro_lt_green_darken_2 else R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                fontFamily = latoRegular,
                textAlign = TextAlign.Center,
            )
        }
    }
}
