/*
 * Renders a list of place predictions, held in shared mutable state, as rows of a dropdown menu
 * inside a column scope. Clicking a row passes that prediction and the form item to the caller's
 * callback and then clears the shared list, which leaves the menu with no rows on the next
 * recomposition. The first row also carries the google_on_white image aligned to the right, and
 * dividers separate the rows. Because the content is an extension on ColumnScope, callers must
 * invoke it from within a column-like scope such as a dropdown menu's content.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.models.googlePlaces.AutoCompletePrediction
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

class PhxTextQuestionBodyPredictionMenu(
    private val state: MutableState<List<AutoCompletePrediction>>,
    private val onPlaceClicked: (AutoCompletePrediction, StepSetItem) -> Unit,
    private val item: StepSetItem
) {

    companion object {
        /**
         * Runs the caller's callback first and only then clears the list, so the callback receives
         * the chosen prediction before any rows go away.
         */
        private fun onPlaceSelected(
            state: MutableState<List<AutoCompletePrediction>>,
            onPlaceClicked: (AutoCompletePrediction, StepSetItem) -> Unit,
            prediction: AutoCompletePrediction,
            item: StepSetItem
        ) {
            onPlaceClicked(prediction, item)
            // Assigning a new empty list to the MutableState makes every composable reading it
            // recompose, so the forEachIndexed below produces no rows.
            state.value = ArrayList()
        }
    }

    @Composable
    @Suppress("DEPRECATION")
    fun ColumnScope.Content() {
        // An empty list renders nothing, not even the image row.
        state.value.forEachIndexed { index, prediction ->
            DropdownMenuItem(
                onClick = {
                    onPlaceSelected(state, onPlaceClicked, prediction, item)
                },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(0.dp),
            ) {
                Column {
                    // Only the first row gets the image, so it appears once, above the first
                    // prediction's name.
                    if (index == 0) {
                        Box(
                            contentAlignment = Alignment.CenterEnd,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp)
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.google_on_white),
                                contentDescription = ""
                            )
                        }
                    }
                    Text(
                        text = prediction.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp, vertical = 10.dp),
                        fontSize = 18.sp,
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    )
                    // With three predictions, lastIndex is 2, so dividers follow rows 0 and 1
                    // only; a single prediction gets no divider.
                    if (index != state.value.lastIndex) {
                        HorizontalDivider(
                            color = colorResource(id = R.color.zaltetro_lt_gray_lighten_4)
                        )
                    }
                }
            }
        }
    }
}
