/*
 * Renders a form step with two parts: a spinner for the vehicle year, then a two-column grid of
 * cards for the vehicle model. The chosen year is kept in answerYear. Each time it changes, a
 * LaunchedEffect passes it as an Int to fetchVehicleModels. The chosen model is kept in
 * currentOption and is compared with each card's label to pick that card's fill and border
 * colours. Card taps go to VehicleModelClickableModifier, which gets both states and the
 * callbacks.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.GenericSpinnerText
import com.zaltetro.util.NonLazyGrid
import kotlinx.coroutines.Dispatchers

@Composable
fun PhoenixVehicleModelAndYearStep(
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (stepSetItem: StepSetItem, quId: String) -> Unit,
    continueActionMapAnswer: (singleValueAnswers: Map<String, Any>, selectedOption: String) -> Unit,
    highlight: Boolean,
    fetchVehicleModels: (Int) -> Unit
) {

    // Holds the chosen model label and is seeded once from the step's saved answer. A saved value
    // that is not a String makes the cast throw.
    val currentOption: MutableState<String?> = remember {
        mutableStateOf(stepSetItem.answerValue?.value as String?)
    }

    // the following checks if the previously selected value exists, and if so, sets the vehicle year
    val answerYear: MutableState<String?> = remember {
        // Because this is remembered, singleValueAnswers is read only on the first composition.
        // The saved year is used only when a model was already chosen.
        mutableStateOf(
            if (currentOption.value == null) {
                null
            } else {
                singleValueAnswers["VehicleYear"] as String?
            }
        )
    }

    // Falls back from attributeid to name. It serves only as the key for the spinner state below.
    val year = stepSetItem.attributeid ?: stepSetItem.name ?: ""

    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (stepSetItem.enumeration2.isNotEmpty()) {
            // This writes state during composition. It runs only while the year is null, so it
            // settles after one pass. For example, if the first option's value is "2024",
            // answerYear becomes "2024", and the effect below then fetches models for 2024.
            if (answerYear.value == null) {
                // no pre-selected vehicle year: default to the first option
                answerYear.value = stepSetItem.enumeration2.firstOrNull()?.value
            }
            // The state is re-created only when the year key changes. It keeps the value
            // answerYear had at that time, and later spinner picks do not rewrite it. The label
            // shown in the spinner is looked up from this value.
            val spinnerAnswerYear = remember(year) { mutableStateOf(answerYear.value) }
            val numberSpinnerItemsYear = stepSetItem.enumeration2.find { it.value == spinnerAnswerYear.value }
            val spinnerValuesYear: List<String> = stepSetItem.enumeration2.map { it.label }
            // The spinner works with labels. The callback maps the picked label back to its option
            // value and keeps the label itself when no option matches.
            GenericSpinnerText(
                numberSpinnerItemsYear?.label ?: "",
                spinnerValuesYear,
                Modifier.padding(top = 5.dp),
                // none selected option
                if (stepSetItem.label.isNullOrBlank()) {
                    // A placeholder is passed only when the step has no label, null or blank.
                    stepSetItem.placeholder
                } else {
                    null
                },
                highlight
            ) { selectedOption ->
                answerYear.value = stepSetItem.enumeration2.find { it.label == selectedOption }?.value ?: selectedOption
            }
        }
        // The effect is keyed on the year value, so a new year cancels the running effect and
        // starts another. It also runs when enumeration2 is empty but a saved year exists. For
        // example, "2019" calls fetchVehicleModels(2019), while a non-numeric year passes 0.
        LaunchedEffect(answerYear.value) {
            if (answerYear.value != null) {
                fetchVehicleModels(answerYear.value?.toIntOrNull() ?: 0)
            }
        }
        // The cell count comes from enumeration and is zero when that list is null. The getOrNull
        // below skips any index that has no entry.
        NonLazyGrid(
            columns = 2, itemCount = stepSetItem.enumeration?.size ?: 0,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp)
        ) { idx ->
            val testCoroutineContext = Dispatchers.IO.limitedParallelism(10)
            stepSetItem.enumeration?.getOrNull(idx)?.let { enumeration ->
                OutlinedCard(
                    modifier = Modifier
                        .testTag(enumeration.label)
                        .padding(8.dp)
                        // Fires on every tap, even on the card already selected. The model's
                        // label and id go along with the year, as "" when none is set. Selection
                        // is matched by label, not value, both here and in the colours below.
                        .then(VehicleModelClickableModifier(fieldEngaged, stepSetItem, enumeration, continueActionMapAnswer, currentOption, answerYear)(Modifier)),
                    shape = RoundedCornerShape(10.dp),
                    colors = CardDefaults.outlinedCardColors(
                        containerColor =
                        if (currentOption.value == enumeration.label) {
                            if (highlight) {
                                // The card is tinted only when it is both selected and
                                // highlighted. In every other case the fill is white.
                                colorResource(com.zaltetro.R.color.zaltetro_lt_green_lighten_3)
                            } else {
                                Color.White
                            }
                        } else {
                            Color.White
                        },
                    ),
                    elevation = CardDefaults.outlinedCardElevation(
                        defaultElevation = 0.dp,
                    ),
                    border =
                    // if highlighted, set the boarder to green or blue and set it's
                    // width to 1.5
                    if (highlight) {
                        // The border width is 1.5dp in all four cases, and only the colour
                        // changes. Unselected cards get deep blue whether or not highlight is set.
                        when (currentOption.value) {
                            enumeration.label -> {
                                BorderStroke(
                                    1.5.dp,
                                    colorResource(com.zaltetro.R.color.zaltetro_lt_green_darken_2)
                                )
                            }

                            else -> BorderStroke(
                                1.5.dp,
                                colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue)
                            )
                        }
                    } else {
                        when (currentOption.value) {
                            enumeration.label -> {
                                BorderStroke(1.5.dp, colorResource(com.zaltetro.R.color.zaltetro_lt_green))
                            }

                            else -> BorderStroke(1.5.dp, colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue))
                        }
                    },
                ) {
                    // The dispatcher is a view of Dispatchers.IO limited to 10 parallel tasks,
                    // created anew for each cell on every composition. The returned content is
                    // invoked with the card's ColumnScope as receiver.
                    VehicleModelCardContent(
                        context = context,
                        enumeration = enumeration,
                        item = stepSetItem,
                        dispatcher = testCoroutineContext,
                        index = idx,
                        selected = enumeration,
                        selectedLabel = currentOption
                    )(this)
                }
            }
        }
    }
}
