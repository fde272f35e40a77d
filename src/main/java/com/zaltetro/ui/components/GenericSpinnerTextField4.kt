/*
 * Draws a read-only dropdown field inside an exposed dropdown menu box. A disabled text input
 * shows the text held in a caller-owned MutableState, and a menu beneath it lists the options.
 * Composition only reads that text state and the shared expanded flag. Choosing an option closes
 * the menu, writes the option into the text state and reports it through callbacks. Dismissing the
 * menu just clears the expanded flag. A locally remembered focus flag only affects the border.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.Icon
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.R

/**
 * The caller keeps ownership of textState and dropDownExpanded, so other code can change the shown
 * value or open the menu. Each call to invoke recomposes from their current values.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class GenericSpinnerTextField4(
    private val textState: MutableState<TextFieldValue>,
    private val outsideLabel: String,
    private val showOutsideLabel: Boolean,
    private val supportingText: String,
    private val isValid: Boolean,
    private val useBorder: Boolean,
    private val testTagValue: String,
    private val dropDownExpanded: MutableState<Boolean>,
    private val insideLabel: String?,
    private val options: List<String>,
    private val onSelectionChanged: () -> Unit,
    private val onValueSelected: (String) -> Unit,
) {

    /**
     * This is an extension on ExposedDropdownMenuBoxScope so that ExposedDropdownMenu resolves. It
     * must therefore be called from inside an ExposedDropdownMenuBox content block.
     */
    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        // Remembered per call site, so focus survives recomposition. It only picks the border
        // stroke when useBorder is true.
        val isFocused = remember { mutableStateOf(false) }
        val text = textState.value.text
        // The value is rebuilt from the text alone, so any selection held in textState is not
        // passed on. The field is disabled and typed edits are dropped, so the menu is the only
        // way the value changes.
        TextInputWithBorder(
            modifier = Modifier
                .fillMaxWidth()
                .testTag(
                    tag = testTagValue.ifBlank { "generic" }
                )
                .onFocusChanged { onFocusStateChanged(isFocused, it) },
            value = TextFieldValue(text),
            onValueChange = ::onTextValueChanged,
            placeholder = if (outsideLabel.isNotBlank() && !showOutsideLabel) {
                {
                    // A non-blank outsideLabel appears here as a placeholder only when
                    // showOutsideLabel is false. Otherwise it becomes the label below, and a blank
                    // outsideLabel shows in neither slot.
                    TextFieldInsideLabel(label = outsideLabel, isValid = isValid)
                }
            } else null,
            supportingText = supportingText.takeIf { it.isNotBlank() },
            isError = !isValid,
            label = if (outsideLabel.isNotBlank() && showOutsideLabel) {
                {
                    TextFieldOutsideLabel(label = outsideLabel)
                }
            } else null,
            labelInsideContent = {
                if (insideLabel != null) {
                    // A null insideLabel leaves this slot composed but empty.
                    TextFieldInsideLabel(label = insideLabel, isValid = isValid)
                }
            },
            enabled = false,
            trailingIcon = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The error icon appears only when the value is invalid. The arrow then gets
                    // 15dp of end padding; otherwise it gets none.
                    if (!isValid) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_error_icon),
                            contentDescription = "Trailing icon for error",
                            modifier = Modifier.testTag("error"),
                            tint = colorResource(id = R.color.lenny_red)
                        )
                    }
                    // The arrow turns 180 degrees while the menu is expanded. When collapsed it
                    // turns 360, which looks the same as no rotation.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_expand_arrow),
                        contentDescription = "Trailing icon for exposed dropdown menu",
                        modifier = Modifier
                            .padding(end = if (!isValid) 15.dp else 0.dp)
                            .size(16.dp)
                            .testTag("icon")
                            .rotate(
                                degrees = if (dropDownExpanded.value) 180f else 360f
                            ),
                        tint = colorResource(id = R.color.zaltetro_lt_blue)
                    )
                }
            },
            colors = grayTextFieldColorsForDisabledState(),
            border = if (useBorder) getBorderStrokeForTextField(!isValid, isFocused.value) else BorderStroke(0.dp, Color.Transparent),
        )
        // Visibility follows the shared flag. A dismiss request, such as tapping outside, only
        // sets it to false and leaves the value as it is.
        ExposedDropdownMenu(
            expanded = dropDownExpanded.value,
            onDismissRequest = { dismissDropdownMenu(dropDownExpanded) }
        ) {

            // establish the test tag on each option
            options.forEach { menuItem ->
                DropdownMenuItem(
                    text = {
                        GenericSpinnerItemText(textState, menuItem).invoke()
                    },
                    onClick = {
                        dropDownExpanded.value = false
                        if (textState.value.text != menuItem) {
                            // onSelectionChanged fires only when the pick differs from the current
                            // text. For example, with "A" shown, tapping "A" skips it.
                            // onValueSelected below runs on every click, after the text is
                            // written.
                            textState.value = TextFieldValue(menuItem)
                            onSelectionChanged()
                        }
                        textState.value = TextFieldValue(menuItem)
                        onValueSelected(menuItem)
                    },
                    modifier = Modifier.semantics {
                        // Each item is tagged with its own option text, so two identical options
                        // would share a tag.
                        testTag = menuItem
                    },
                    trailingIcon = {
                        GenericSpinnerCheckIcon(textState, menuItem).invoke()
                    }
                )
            }
        }
    }

    private fun onTextValueChanged(it: TextFieldValue) {
        // Typed input is ignored; the value changes only through the menu.
    }

    private fun dismissDropdownMenu(
        dropDownExpanded: MutableState<Boolean>
    ) {
        // Only closes the menu; nothing is selected here.
        dropDownExpanded.value = false
    }

    private fun onFocusStateChanged(
        isFocused: MutableState<Boolean>,
        it: FocusState
    ) {
        // Copies the latest focus state so the border can react to it on the next recomposition.
        isFocused.value = it.isFocused
    }
}
