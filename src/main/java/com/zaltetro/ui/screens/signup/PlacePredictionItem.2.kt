package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.zaltetro.models.googlePlaces.AutoCompletePrediction

// Item content for the autocomplete list; each row expands and shrinks with the list's visibility.
internal fun PlacePredictionItem(
    items: List<AutoCompletePrediction>,
    showAutoCompletePlacesListDelegate: MutableState<Boolean>,
    pickupLocationPlaces: List<AutoCompletePrediction>,
    onPlaceClick: (AutoCompletePrediction) -> Unit,
    isInvalidStreetAddressDelegate: MutableState<Boolean>
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val prediction = items[index]
    AnimatedVisibility(
        visible = showAutoCompletePlacesListDelegate.value,
        enter = expandVertically(),
        exit = shrinkVertically(),
        content = {
            PlacePredictionRow(
                index,
                pickupLocationPlaces,
                onPlaceClick,
                prediction,
                isInvalidStreetAddressDelegate,
                showAutoCompletePlacesListDelegate
            )
        }
    )
}
