/*
 * Renders a labelled single-choice question as a row of radio buttons, with an optional error line
 * beneath. The generic composable works on string options and reports the tapped option's string,
 * while the yes/no variant maps a nullable Boolean onto the options "yes" and "no" and turns the
 * chosen string back into a Boolean. No selection state is held here: the caller passes the
 * current value in and must recompose with the value from onSelected for the checked button to
 * change.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * A button is checked only when selectedValue equals its option exactly, so a value outside
 * options, such as an empty string, leaves every button unchecked, and duplicate options would be
 * checked together.
 */
@Composable
fun RadioGroupComposable(
    modifier: Modifier = Modifier,
    label: String,
    selectedValue: String,
    options: List<String>,
    boldLabel: Boolean = false,
    isValid: Boolean = true,
    errorMessage: String = "Please select an option.",
    onSelected: (String) -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {  // Question text
        Text(
            text = label,
            modifier = Modifier,
            color = colorResource(R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = if (boldLabel) LatoBold else LatoRegular,
            textAlign = TextAlign.Start
        )

        // Options Row
        Row(
            modifier = Modifier
                .padding(top = 10.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top
        ) {
            // Every option gets the same weight, so the full-width row is split evenly: two
            // options take half each, and four take a quarter each.
            options.forEach { option ->
                Row(
                    modifier = Modifier.weight(0.5f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    RadioButton(
                        selected = selectedValue == option,
                        modifier = Modifier
                            .size(20.dp),
                        onClick = { onSelected(option) },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = colorResource(R.color.zaltetro_lt_secondary_blue),
                            unselectedColor = colorResource(R.color.zaltetro_lt_gray_darken_3),
                        )
                    )
                    // Capitalize the first letter of the option for display
                    val captionText = option.let {
                        val captionText = option
                        // Only the first character changes, so "yes" is shown as "Yes", and an
                        // empty option stays empty.
                        captionText.replaceFirstChar { it.uppercaseChar() }
                    }
                    Text(
                        text = captionText,
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                            ),
                        color = colorResource(R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                        fontFamily = LatoRegular, textAlign = TextAlign.Center
                    )
                }
            }
        }

        // The error line depends only on isValid, not on whether anything is selected, so the
        // caller decides when it shows.
        if (!isValid) {
            Text(errorMessage, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp),
                color = colorResource(R.color.lenny_red),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                fontFamily = LatoRegular)
        }
    }
}

@Composable
fun RadioGroupYesNoComposable(
    modifier: Modifier = Modifier,
    label: String,
    selected: Boolean?,
    boldLabel: Boolean = false,
    isValid: Boolean = true,
    errorMessage: String = "Please select an option.",
    onSelected: (Boolean) -> Unit
) {
    // A null answer becomes an empty string that matches neither option, so both buttons render
    // unchecked until the user picks one.
    val selectedValue = when (selected) {
        true -> "yes"
        false -> "no"
        else -> ""
    }

    // The string from the inner group is converted back with an equality test: "yes" yields true
    // and "no" yields false.
    RadioGroupComposable(
        modifier = modifier,
        label = label,
        selectedValue = selectedValue,
        options = listOf("yes", "no"),
        boldLabel = boldLabel,
        isValid = isValid,
        errorMessage = errorMessage,
        onSelected = { value ->
            onSelected(value == "yes")
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun RadioGroupYesNoPreview() {
    // A null selection with isValid false previews the unanswered state, with both buttons
    // unchecked and the default error message visible.
    RadioGroupYesNoComposable(
        label = "This is a question?",
        selected = null,
        isValid = false,
        onSelected = { }
    )
}
