/*
 * Draws one selectable row of the credit card category filter: a 20dp icon loaded through Coil,
 * the category description, and a circular checkbox at the far end. It comes in two forms that lay
 * out the same row: a class whose invoke draws a given item, and a composable function that picks
 * the item from a list by index. Selection is one slug held in a shared MutableState. Tapping a
 * row writes its slug there, and every row compares its own slug with that value on recomposition,
 * so choosing one row unchecks the one chosen before.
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
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.noRippleClickable

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the shared selection state, the item to draw, and the dispatcher that Coil uses for this
 * row's image request.
 */
internal class CategoryRow(
    val selectedCategory: MutableState<Any?>,
    val item: CreditCardFilterItem,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Draws the row inside a top-aligned Column; ItemContent calls it from inside an
     * AnimatedVisibility block and passes that block's scope.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
         Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
             Row(
                 modifier = Modifier
                     .fillMaxWidth()
                     .padding(top = 15.dp)
                     .noRippleClickable {
                         // Writing the slug again when it is already selected changes nothing, so
                         // tapping a selected row keeps it selected rather than clearing it.
                         selectedCategory.value = item.slug
                     },
                 horizontalArrangement = Arrangement.SpaceBetween,
                 verticalAlignment = Alignment.CenterVertically
             ) {
                  Row(
                      horizontalArrangement = Arrangement.spacedBy(10.dp),
                      verticalAlignment = Alignment.CenterVertically
                  ) {
                      // The placeholder shows while the image loads, error shows after a failed
                      // load, and fallback shows when the icon data is null; Size.ORIGINAL fetches
                      // the image at full size, and Crop then fills the 20dp square.
                      Image(
                          painter = rememberAsyncImagePainter(
                              ImageRequest.Builder(LocalContext.current)
                                  .dispatcher(dispatcher)
                                  .data(item.icon)
                                  .placeholder(R.drawable.credit_card_placeholder)
                                  .error(R.drawable.credit_card_placeholder)
                                  .fallback(R.drawable.credit_card_placeholder)
                                  .networkCachePolicy(CachePolicy.ENABLED)
                                  .diskCachePolicy(CachePolicy.ENABLED)
                                  .diskCacheKey("card_${item.description}")
                                  .size(Size.ORIGINAL)
                                  .build(),
                              contentScale = ContentScale.Crop,
                              filterQuality = FilterQuality.High
                          ),
                          contentDescription = "category ${item.description}",
                          modifier = Modifier
                              .size(20.dp)
                      )
                      Text(
                          text = item.description,
                          color = colorResource(R.color.zaltetro_lt_deep_blue),
                          fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                          fontFamily = latoRegular
                      )
                  }
                  // Checked is derived from the shared state on every recomposition rather than
                  // stored; for example, with "travel" selected, only rows whose slug equals
                  // "travel" are checked.
                  SpringCircularCheckbox(
                      Modifier.size(25.dp),
                      checked = item.slug == selectedCategory.value
                  )
              }
        }
    }

}

/**
 * Index-based form for callers holding the whole list; it takes a String-typed selection state and
 * has no outer Column.
 */
@Composable
internal fun CategoryRow(
    displayedFilters: List<CreditCardFilterItem>,
    index: Int,
    selectedCategory: MutableState<String?>,
    filterImageDispatcher: CoroutineDispatcher
) {
    // Throws IndexOutOfBoundsException when index is outside displayedFilters.
    val item = displayedFilters[index]
    // Reading the state here subscribes this composable to selection changes, so every row redraws
    // its checkbox when any row is tapped.
    val isSelected = selectedCategory.value == item.slug

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
            .noRippleClickable { selectedCategory.value = item.slug },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val context = LocalContext.current
            // The disk cache key is built from the description, not the icon URL, so items with
            // the same description share one cached image.
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(context)
                        .dispatcher(filterImageDispatcher)
                        .data(item.icon)
                        .placeholder(R.drawable.credit_card_placeholder)
                        .error(R.drawable.credit_card_placeholder)
                        .fallback(R.drawable.credit_card_placeholder)
                        .networkCachePolicy(CachePolicy.ENABLED)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey("card_${item.description}")
                        .size(Size.ORIGINAL)
                        .build(),
                    contentScale = ContentScale.Crop,
                    filterQuality = FilterQuality.High
                ),
                contentDescription = "category ${item.description}",
                modifier = Modifier.size(20.dp)
            )

            Text(
                text = item.description,
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular
            )
        }

        // Single checkbox for selection
        SpringCircularCheckbox(
            modifier = Modifier.size(25.dp),
            checked = isSelected
        )
    }
}
