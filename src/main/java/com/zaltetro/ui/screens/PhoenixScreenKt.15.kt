package com.zaltetro.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.SecondaryButton
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

// Draws the radio question body, either as read-only option buttons or as an editable radio column.
@Composable
fun PhxRadioQuestionBody(
    mapAnswers: MutableMap<String, Any>?,
    stepSetItem: StepSetItem,
    singleValueAnswers: Map<String, Any>,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    readOnly: Boolean,
    isAlternate: Boolean,
) {
    // Nothing is drawn when the item has no enumeration list, no name, or an empty list.
    val enumerations = stepSetItem.enumeration ?: return
    val name = stepSetItem.name ?: return
    if (enumerations.isEmpty()) return
    if (readOnly) {
        // The saved answer for this step wins over the item's own answerValue. A non-null answer
        // that is not a String throws here.
        val stepSetItemAnswer = singleValueAnswers[name] as String?
            ?: stepSetItem.answerValue?.value as String?
        if (!isAlternate && phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM) {
            // The trim heading shows the stored VehicleModel answer, or empty text if none was
            // given yet. It appears only in the non-alternate style.
            val engineText = singleValueAnswers["VehicleModel"] as String? ?: ""
            Text(
                text = engineText,
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.white),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoRegular,
                textAlign = TextAlign.Center
            )
        }
        // Each option starts in the unselected colors and switches only if it matches the current
        // answer.
        for (enumeration in enumerations) {
            var backGroundColor = R.color.white
            var textColor = R.color.zaltetro_lt_deep_blue
            var strokeColor = BorderStroke(1.5.dp, colorResource(id = R.color.zaltetro_lt_deep_blue))

            // Highlight the option matching the current answer
            if (stepSetItemAnswer != null) {
                // This is a substring test on the value, so one answer can highlight every value
                // that contains it. Trim options also match on an exact label.
                if (enumeration.value.contains(stepSetItemAnswer) ||
                    (phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM &&
                            enumeration.label == stepSetItemAnswer)
                ) {
                    // Alternate style uses a light green fill with dark green text and border.
                    // Otherwise the fill is solid green with white text.
                    backGroundColor = if (isAlternate) {
                        R.color.zaltetro_lt_green_lighten_3
                    } else {
                        R.color.zaltetro_lt_green
                    }
                    strokeColor = BorderStroke(1.5.dp, if (isAlternate) {
                        colorResource(id = R.color.zaltetro_lt_green_darken_2)
                    } else {
                        colorResource(id = R.color.zaltetro_lt_green)
                    })
                    textColor = if (isAlternate) {
                        R.color.zaltetro_lt_green_darken_2
                    } else {
                        R.color.white
                    }
                }
            }

            // A tap reports engagement first, then submits this option as the step's whole answer
            // and continues.
            SecondaryButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 20.dp,
                        vertical = 10.dp
                    ),
                text = enumeration.label,
                onClick = {
                    fieldEngaged(stepSetItem, enumeration.value)
                    continueActionMapAnswer(mapOf(stepSetItem.name.orEmpty() to enumeration.value), enumeration.value)
                },
                strokeColor = strokeColor,
                textColor = textColor,
                backgroundColor = backGroundColor,
            )
        }
        if (phxNodeType(stepSetItem.nodetype) == PhxNodeType.VEHICLE_TRIM) {
            Text(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 10.dp)
                    .composed {
                        // composed lets remember run inside the modifier. A null indication gives
                        // the text no ripple.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            enumerations.firstOrNull { enumeration ->
                                enumeration.label.startsWith("I don't")
                            }?.let { option ->
                                fieldEngaged(stepSetItem, option.value)
                                continueActionMapAnswer(mapOf(stepSetItem.name.orEmpty() to option.value), option.value)
                            }
                        }
                    },
                text = "I don't know",
                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                fontFamily = latoBold,
                textAlign = TextAlign.Center
            )
        }
        SkipThisStep(stepSetItem) { skip() }
    } else {
        var initialAnswer = singleValueAnswers[name] as String?
        if (initialAnswer == null) {
            initialAnswer = stepSetItem.answerValue?.value as String?
        }
        // initialAnswer seeds the state only on first composition. Later changes to
        // singleValueAnswers do not reset a selection the user made, and it survives configuration
        // changes.
        val (selectedValue, onSelectedValueChange) = rememberSaveable { mutableStateOf(initialAnswer) }
        // Writes the current selection back on every recomposition, so a restored choice is
        // submitted even if no button is tapped again.
        mapAnswers?.put(name, selectedValue ?: "")
        // isError is recalculated only while validation is switched on. Otherwise it keeps its
        // previous value.
        if (stepSetItem.runValidation) {
            val mReq = stepSetItem.validation?.required == true
            stepSetItem.isError = mReq && (selectedValue == "")
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .padding(top = 10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalAlignment = Alignment.Start
        ) {
            for (enumeration in enumerations) {
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Unlike the read-only branch, selection here needs an exact value match.
                    val selected = (selectedValue == enumeration.value)
                    RadioButton(
                        selected = selected,
                        onClick = {
                            stepSetItem.name?.let { key -> mapAnswers?.put(key, enumeration.value) }
                            onSelectedValueChange(enumeration.value)
                            fieldEngaged(stepSetItem, enumeration.value)
                        },
                        modifier = Modifier.size(16.dp)
                            .testTag("radiobutton_${enumeration.label.trim().replace(" ", "_")}"),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(id = R.color.zaltetro_lt_green),
                            unselectedColor = colorResource(id = R.color.zaltetro_lt_gray_darken_3)
                        )
                    )
                    // Only the shown text is capitalized. The test tag and the stored value use
                    // the raw label and value.
                    val label = enumeration.label.replaceFirstChar { it.uppercaseChar() }
                    Text(
                        text = label,
                        modifier = Modifier.padding(start = 10.dp),
                        color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                        fontFamily = latoRegular,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
        if (stepSetItem.isError) {
            Text(
                text = stepSetItem.validation?.requiredMessage ?: "Please select an option",
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .padding(top = 5.dp),
                color = colorResource(id = R.color.lenny_red),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_12),
                fontFamily = latoRegular,
                textAlign = if (readOnly) TextAlign.Center else TextAlign.Start,
            )
        }
    }
}
