package com.zaltetro.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.hoverable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.RangeStep
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt

// Range-slider question body: a slider over the step's range steps, with optional
// step buttons, bound labels, help text and continue/skip controls.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PhxRangeQuestionBody(
    stepName: String,
    stepSetItem: StepSetItem,
    stateMap: MutableMap<String, Any>?,
    fieldEngaged: (StepSetItem, String?) -> Unit,
    continueActionMapAnswer: (Map<String, Any?>, String?) -> Unit,
    compact: Boolean,
    skip: () -> Unit,
    showButtons: Boolean
) {
    val rc = stepSetItem.rangecontrol

    rc?.let { rangeControl ->
        val rangeSteps = rangeSteps(rangeControl, stepSetItem.formatter)
        val stepsSize = rangeSteps.size
        // The stored answer wins over rangeControl.initialValue only when its value is non-null.
        // Whichever is picked must be a String or the cast throws.
        val targetValue = (stepSetItem.answerValue?.takeIf {
            it.value != null
        }?.value ?: rangeControl.initialValue) as String
        // This is -1 when no range step matches the value. The slider then starts at position 0.
        val selectedPosition = rangeSteps.indexOf(RangeStep(stepValue = targetValue))

        var fieldTouched by remember{mutableStateOf(false)}

        // This is remembered without a key, so it survives recomposition. If stepName later
        // changes, the map has no entry for the new name, and the block below seeds it.
        val sliderValues = remember {
            mutableStateMapOf(
                stepName to if (selectedPosition != -1) selectedPosition.toFloat() else 0.toFloat()
            )
        }

        var sliderPosition = sliderValues[stepName]
        if (sliderPosition == null) {
            sliderPosition = if (selectedPosition != -1) selectedPosition.toFloat()
                else 0.toFloat()
            sliderValues[stepName] = sliderPosition
        }

        stateMap?.let {
            // This runs on every recomposition. It keeps stateMap holding the selected step's
            // targetvalue rather than a slider position, falling back to "0" when the position or
            // its targetvalue is missing.
            it[stepName] = rangeSteps.getOrNull(sliderPosition.toInt())?.targetvalue ?: "0"
        }

        // The symbol comes from the default locale's currency format with the currency forced to
        // USD and no fraction digits. For example, 250000 formats as "$250,000" in a US locale.
        val currencyFormat = NumberFormat.getCurrencyInstance() as DecimalFormat
        currencyFormat.maximumFractionDigits = 0
        currencyFormat.currency = Currency.getInstance(Locale.US)

        val currentTemplate = rangeSteps.getOrNull(sliderPosition.roundToInt())?.slidertemplate

        val lowerText = if (rangeControl.lowerboundtext.isNullOrBlank())
            // This is used only when lowerboundtext is blank. Then lowerbound must parse as an
            // Int, or parseInt throws NumberFormatException.
            currencyFormat.format(Integer.parseInt(rangeControl.lowerbound))
        else rangeControl.lowerboundtext

        val upperText = if (rangeControl.upperboundtext.isNullOrBlank())
            // The same rule applies to upperbound when upperboundtext is blank.
            currencyFormat.format(Integer.parseInt(rangeControl.upperbound))
        else rangeControl.upperboundtext

        // Step buttons appear only outside compact mode and only for the "general" slider type.
        val includeInputButtons = if (compact) false
            else rangeControl.slidertype == "general"

        // The whole label row, step buttons included, is hidden when the current step has no
        // slidertemplate.
        currentTemplate?.let {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = if (compact) 0.dp else 20.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (includeInputButtons) {
                    IconButton(
                        modifier = Modifier.fillMaxWidth().weight(.1f),
                        onClick = {
                            // step one position down
                            val position = sliderValues[stepName] ?: 0f
                            if (position > 0f) sliderValues[stepName] = position - 1
                            fieldTouched = true
                        },
                        content = {
                            Spacer(modifier = Modifier
                                .height(dimensionResource(R.dimen.figma_common_font_1))
                                .fillMaxWidth()
                                .background(color = colorResource(R.color.zaltetro_lt_deep_blue))
                            )
                        }
                    )
                }
                Text(
                    text = it,
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp).weight(if (includeInputButtons)
                        .8f else 1f),
                    color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue) else
                        colorResource(R.color.zaltetro_lt_secondary_blue),
                    fontSize = fontDimensionResource(
                        if (compact) R.dimen.figma_common_font_32 else R.dimen.figma_common_font_30
                    ),
                    textAlign = if (compact) TextAlign.Start else TextAlign.Center,
                    fontFamily = if (compact) dmSerif400 else latoBold,
                    lineHeight = 1.1.em,
                    maxLines = if (includeInputButtons) 1 else 2
                )
                if (includeInputButtons) {
                    IconButton(
                        modifier = Modifier.weight(.1f),
                        onClick = {
                            // step one position up
                            val position = sliderValues[stepName] ?: 0f
                            if (position < stepsSize - 1) sliderValues[stepName] = position + 1
                            fieldTouched = true
                        },
                        content = {

                        }
                    )
                }
            }
        }

        val interactionSource = remember { MutableInteractionSource() }

        Slider(
            value = sliderPosition,
            onValueChange = {
                sliderValues[stepName] = it
                stateMap?.put(stepName, it)
            },
            valueRange = 0f..stepsSize.minus(1).toFloat(),
            onValueChangeFinished = { fieldTouched = true },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            steps = stepsSize.minus(2),
            colors = SliderDefaults.colors(
                activeTrackColor = colorResource(R.color.zaltetro_lt_green_lighten_2),
                activeTickColor = Color.Transparent,
                inactiveTrackColor = if (compact) colorResource(R.color.zaltetro_lt_gray_lighten_1)
                    else colorResource(R.color.white),
                inactiveTickColor = Color.Transparent
            ),
            thumb = {
                Spacer(
                    modifier = Modifier
                        .size(25.dp)
                        .indication(
                            interactionSource,
                            rememberRipple(bounded = true, radius = 30.dp)
                        )
                        .hoverable(interactionSource)
                        .background(color = Color.White, shape = CircleShape)
                        .border(
                            BorderStroke(
                                width = 1.5f.dp,
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue)
                            ),
                            shape = CircleShape
                        )
                )
            }
        )

        // This is handled during composition. fieldEngaged fires once per touch (drag end or
        // button tap), and resetting fieldTouched stops a repeat on the next recomposition.
        if (fieldTouched) {
            sliderValues[stepName]?.let {
                // The position is rounded so a fractional slider value maps to the nearest step.
                val stepValue = rangeSteps.get(it.roundToInt()).targetvalue
                stepValue?.let { value ->
                    //just hits once as long as the state of this field changes
                    fieldEngaged(stepSetItem, value)
                    stateMap?.let { it[stepName] = value }
                }
            }
            fieldTouched = false
        }

        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = lowerText,
                color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue)
                    else Color.White,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = upperText,
                color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue)
                    else Color.White,
                fontSize = fontDimensionResource(R.dimen.figma_common_font_16)
            )
        }
        // A null or blank help string shows nothing.
        stepSetItem.help?.let {
            if (!it.isBlank()) {
                Text(
                    text = stepSetItem.help?.parseHtml() ?: "",
                    modifier = Modifier.padding(
                        start = 20.dp,
                        top = 10.dp,
                        end = 20.dp,
                        bottom = 0.dp),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Start,
                    color = if (compact) colorResource(R.color.zaltetro_lt_deep_blue)
                        else Color.LightGray
                )
            }
        }
        if (showButtons) {
            val buttonText = stepSetItem.buttontext?.parseHtml()
            PrimaryButton(
                modifier = Modifier
                    .padding(
                        horizontal = 20.dp,
                        vertical = 30.dp
                    )
                    .fillMaxWidth(),
                text = buttonText?.ifBlank { "Continue" },
                onClick = {
                    val position = sliderValues[stepName] ?: 0f
                    val answer = rangeSteps.getOrNull(position.roundToInt())?.targetvalue ?: "0"
                    continueActionMapAnswer(mapOf(stepName to answer), answer)
                }
            )
            // The skip control is shown only together with the continue button.
            SkipThisStep(
                stepSetItem = stepSetItem,
                onClick = skip
            )
        }
    }
}
