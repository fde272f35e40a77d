/*
 * Renders one row of a place-autocomplete dropdown as a Material ListItem, and supplies the lambda
 * a lazy list uses to build each row. The top-level function takes the prediction at the given
 * index from items and wraps the row in AnimatedVisibility, driven by the shared show-list state.
 * The class then draws the row inside that scope. The two MutableState flags are shared with the
 * street-address field: a click clears the invalid flag, hands the prediction to the caller, then
 * sets the show-list flag to false, which collapses every row.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.ui.theme.latoRegular
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * Holds the inputs for one row; predictions is used only to find the final row, while prediction
 * is the entry the row shows and reports on click.
 */
internal class PlacePredictionItem(
    private val index: Int,
    private val predictions: List<AutoCompletePrediction>,
    private val onPlaceSelected: (AutoCompletePrediction) -> Unit,
    private val prediction: AutoCompletePrediction,
    private val isInvalidStreetAddress: MutableState<Boolean>,
    private val showAutoCompletePlacesList: MutableState<Boolean>
) {
    /**
     * ListItem from the Material 2 package is marked experimental, so the opt-in is needed to call
     * it.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // run makes the AnimatedVisibilityScope the receiver for the row's content; the body calls
        // no scope member directly.
        scope.run {
            // With three predictions, index 2 takes the rounded branch and indices 0 and 1 take
            // the square one.
            val modifier = when (index) {
                // The final row gets rounded bottom corners; a click on any row clears the
                // invalid flag. With an empty list, size - 1 is -1 and no index matches. A single
                // prediction is both the first and the final row.
                predictions.size - 1 -> {
                    Modifier
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(
                                bottomEnd = 10f.dp,
                                bottomStart = 10f.dp
                            )
                        )
                        .clickable {
                            // The invalid flag is cleared before the callback runs, and the list
                            // is hidden only after it returns, so during the callback
                            // showAutoCompletePlacesList still reads true.
                            isInvalidStreetAddress.value = false
                            onPlaceSelected(prediction)
                            showAutoCompletePlacesList.value = false
                        }
                }
                else -> {
                    Modifier
                        .background(Color.White)
                        .clickable {
                            isInvalidStreetAddress.value = false
                            onPlaceSelected(prediction)
                            showAutoCompletePlacesList.value = false
                        }
                }
            }

            // The chosen modifier gives the whole ListItem its white background and click target,
            // so a tap anywhere in the row selects the prediction.
            ListItem(modifier = modifier) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = prediction.name,
                        color = colorResource(R.color.zaltetro_lt_common_gray),
                        fontFamily = latoRegular
                    )
                    // Repeats the final-row test so the google_on_white image sits right-aligned
                    // beneath the last suggestion only, 3 dp below its text.
                    if (index == predictions.size - 1) {
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 3f.dp),
                            contentAlignment = Alignment.CenterEnd
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.google_on_white),
                                contentDescription = ""
                            )
                        }
                    }
                }
            }
        }
    }
}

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
            PlacePredictionItem(
                index,
                pickupLocationPlaces,
                onPlaceClick,
                prediction,
                isInvalidStreetAddressDelegate,
                showAutoCompletePlacesListDelegate
            )(this)
        }
    )
}
