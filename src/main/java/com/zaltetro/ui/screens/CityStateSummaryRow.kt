/*
 * Shows the current city and state as one gray line, followed by a highlighted "Change" link. A
 * click on that link writes true to the shared expanded flag. The class holds three MutableState
 * objects owned by the caller. It reads the two text states while composing and writes only the
 * flag, so whatever observes that flag decides what happens next. The text is read through .value,
 * so editing either text state recomposes the row with the new summary.
 */
package com.zaltetro.ui.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource

// Collapsed "city, state" line with a "Change" link that expands the city/state inputs.
internal class CityStateSummaryRow(
    private val cityInput: MutableState<TextFieldValue>,
    private val stateInput: MutableState<TextFieldValue>,
    private val showCityStateExpanded: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope
    ) {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 3.dp),
            Arrangement.Start,
            Alignment.Top
        ) {
            // Reading .value here makes this row recompose when either state changes. When both
            // are empty the summary shows just ", ".
            val city = cityInput.value
            val state = stateInput.value
            
            androidx.compose.material.Text(
                "${city.text}, ${state.text}", 
                color = colorResource(R.color.zaltetro_lt_common_gray), 
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12), 
                fontFamily = LatoRegular
            )
            
            // IntrinsicSize.Min makes the column only as wide as its minimum intrinsic content,
            // here the one-word "Change" label. The divider below then spans the label's width
            // like an underline, instead of stretching to the row's end.
            val columnModifier = Modifier
                .padding(start = 2.dp)
                .width(IntrinsicSize.Min)
                .clickable(
                    onClick = remember {
                        { onSummaryClicked(showCityStateExpanded) }
                    })
            val verticalArrangement = Arrangement.Top
            val horizontalAlignment = Alignment.Start
            
            Column(
                columnModifier,
                verticalArrangement,
                horizontalAlignment
            ) {
                androidx.compose.material.Text(
                    "Change", 
                    Modifier.background(
                        colorResource(R.color.zaltetro_lt_highlighter_color)
                    ).padding(horizontal = 5.dp), 
                    colorResource(R.color.black), 
                    fontDimensionResource(R.dimen.figma_common_font_12), 
                    fontFamily = LatoRegular
                )
                
                HorizontalDivider(color = Color.Black)
            }
        }
    }
}

/**
 * Sets the flag to true and never back. Nothing in this file collapses the inputs again.
 */
private fun onSummaryClicked(showCityStateExpanded: MutableState<Boolean>) {
    showCityStateExpanded.value = true
}
