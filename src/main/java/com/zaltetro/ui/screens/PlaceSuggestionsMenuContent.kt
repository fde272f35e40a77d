/*
 * Renders one full-width dropdown item per autocomplete prediction in a snapshot list, each
 * showing the prediction's name. Clicking an item first passes that prediction to the caller's
 * callback, then empties the list. The same list is therefore both the menu's data and, for the
 * enclosing dropdown, the signal that decides whether it stays open. Because it is a
 * SnapshotStateList, adding or removing predictions recomposes the rows.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.ui.res.colorResource
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaltetro.models.googlePlaces.AutoCompletePrediction

// Dropdown entries for the street address suggestions; picking one reports it and clears the list.
internal class PlaceSuggestionsMenuContent(
    private val list: SnapshotStateList<AutoCompletePrediction>, 
    private val onPlaceClick: (AutoCompletePrediction) -> Unit
) {

    @Composable
    operator fun invoke(
        scope: ColumnScope
    ) {
        val prediction = list
        val predictionIndex = prediction.withIndex()
        for (valueAndIndex in predictionIndex) {
            val index = valueAndIndex.index
            val place = valueAndIndex.value
            // Keyed on the callback, this prediction and the list, so a row keeps its lambda
            // across recompositions. It gets a new one only when one of those keys changes.
            val onClick = remember(onPlaceClick, place, prediction) {
                { selectPlace(onPlaceClick, place, prediction) }
            }
            val modifier = Modifier.fillMaxWidth()
            // Zero content padding leaves all spacing to the padding set on the row's text.
            val contentPadding = PaddingValues(0.dp)
            DropdownMenuItem(onClick, modifier, contentPadding = contentPadding) { 
                PlaceSuggestionItemContent(
                    index, 
                    place, 
                    prediction
                )
            }
        }
    }
}

private fun selectPlace(
    onPlaceClick: (AutoCompletePrediction) -> Unit, 
    place: AutoCompletePrediction, 
    pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>
) = selectPlaceAndClear(onPlaceClick, place, pickupLocationPlaces)


private fun selectPlaceAndClear(
    onPlaceClick: (AutoCompletePrediction) -> Unit, 
    place: AutoCompletePrediction, 
    pickupLocationPlaces: SnapshotStateList<AutoCompletePrediction>
) {
    // The callback runs before the clear, so it receives the prediction while the list still holds
    // it. Clearing afterwards empties the menu.
    onPlaceClick(place)
    pickupLocationPlaces.clear()
}

// One suggestion row: the place's name; the list and index are the row's position among them.
@Composable
private fun PlaceSuggestionItemContent(
    index: Int,
    place: AutoCompletePrediction,
    predictions: List<AutoCompletePrediction>
) {
    // The last row gets 12dp of vertical padding and the others 8dp. With three predictions,
    // indexes 0 and 1 use 8dp and index 2 uses 12dp.
    Text(
        text = place.name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = if (index == predictions.size - 1) 12.dp else 8.dp),
        color = colorResource(R.color.zaltetro_lt_common_gray),
        fontFamily = latoRegular
    )
}
