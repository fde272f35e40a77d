/*
 * Builds the bank picker inside an exposed dropdown box: a text field with an expand arrow,
 * followed by a menu with one row per bank name. Two MutableState objects owned by the caller link
 * the parts. The text state holds the chosen name. The expanded flag decides whether the menu
 * shows and which way the arrow points. Choosing a row writes that bank name into the text state
 * and clears the flag. Nothing in this code sets the flag to true.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.BankNamesSpinnerContent(
    textValueState: MutableState<TextFieldValue>,
    isEnabled: Boolean,
    placeholder: String,
    dropDownExpanded: MutableState<Boolean>,
    labelText: String,
    bankNames: List<CreditCardNames>
) {
    // Focus is kept locally and updated from onFocusChanged, so the border can switch between its
    // focused and unfocused stroke.
    val isFocused = remember { mutableStateOf(false) }
    // The field gets a new TextFieldValue holding only the text, and onValueChange is empty, so
    // typing never changes the shown value. The arrow rotates 180 degrees when the menu is open
    // and 360 degrees when it is closed, which looks the same as no rotation.
    TextInputWithBorder(
        modifier = Modifier.fillMaxWidth().onFocusChanged {
            isFocused.value = it.isFocused
        },
        textValueState = TextFieldValue(text = textValueState.value.text),
        hint = placeholder,
        label = { TextFieldInsideLabel(text = labelText, isEnabled = isEnabled) },
        colors = grayTextFieldColorsForDisabledState(),
        border = getBorderStrokeForTextField(!isEnabled, isFocused.value),
        readOnly = !isEnabled,
        trailingIcon = {
            Icon(
                painterResource(id = R.drawable.ic_expand_arrow),
                contentDescription = "Trailing icon for exposed dropdown menu",
                modifier = Modifier
                    .testTag("bankNames")
                    .rotate(if (dropDownExpanded.value) 180f else 360f),
                colorResource(id = R.color.zaltetro_lt_blue)
            )
        },
        // The value only changes through the dropdown selection
        onValueChange = {},
        isErrorShown = false
    )

    // Dismissing the menu, for example by tapping outside it, only clears the shared flag and
    // leaves the chosen text unchanged.
    ExposedDropdownMenu(
        expanded = dropDownExpanded.value,
        onDismissRequest = { dropDownExpanded.value = false }) {
        // Each list entry gives one row, and duplicate names give duplicate rows. The click lambda
        // is remembered with the state and the entry as keys, so it is reused across
        // recompositions.
        bankNames.forEach { credits ->
            val onClick = remember(textValueState, credits) {
                {
                    // A null bank name is stored as an empty string, and "" never equals null, so
                    // after that choice no row shows as selected.
                    textValueState.value = TextFieldValue(text = credits.bankName ?: "")
                    dropDownExpanded.value = false
                }
            }
            // A row counts as selected when the field text equals its bank name. That row is drawn
            // in bold with a green check, and every other row is regular weight without an icon.
            DropdownMenuItem(
                onClick = onClick,
                text = {
                    Text(
                        text = credits.bankName ?: "",
                        fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
                        fontFamily = if (textValueState.value.text == credits.bankName) latoBold else latoRegular,
                        color = colorResource(id = R.color.zaltetro_lt_common_gray),
                    )
                }, trailingIcon = {
                    if (textValueState.value.text == credits.bankName) Image(
                        Icons.Default.Check,
                        "",
                        modifier = Modifier.size(20.dp),
                        colorFilter = ColorFilter.tint(colorResource(id = R.color.zaltetro_lt_green))
                    )
                }
            )
        }
    }
}
