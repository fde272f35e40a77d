/*
 * Renders one spinner item's text in gray at the figma_common_font_14 size, switching to the bold
 * Lato face when the shared selection equals this text. The text doubles as the test tag, so tests
 * can find an item by its label.
 */
package com.zaltetro.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue

import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

class GenericSpinnerItemText(
    private val selected: MutableState<TextFieldValue>,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        // Selection changes only the font family; the color stays this gray for every item.
        var color = colorResource(R.color.zaltetro_lt_common_gray)
        val fontSize = fontDimensionResource(R.dimen.figma_common_font_14)
        var fontFamily = latoRegular
        if (selected.value.text.equals(other = text)) {
            fontFamily = latoBold
        }
        Text(
            text = text,
            modifier = Modifier.testTag(tag = text),
            color = color,
            fontSize = fontSize,
            fontFamily = fontFamily
        )
    }
}
