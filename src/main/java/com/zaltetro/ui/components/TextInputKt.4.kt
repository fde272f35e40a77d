package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular

@Composable
fun GenericSSNTextField(
    modifier: Modifier = Modifier,
    ssn: TextFieldValue,
    isValid: Boolean,
    label: String? = null,
    helperText: String? = null,
    placeholder: String? = null,
    isEnabled: Boolean = true,
    labelOutside: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (hasFocus: Boolean) -> Unit,
    trailingContent: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    val focusManager = LocalFocusManager.current
    val isFocused = remember { mutableStateOf(false) }

    // Inside this initializer the local name is not yet in scope, so the call below reaches the
    // caller's onFocusChanged parameter, not this lambda. The local focus state is always updated,
    // so the border follows focus even while the field is blank.
    val onFocusChanged = { focus: FocusState ->
        // Focus changes are only reported once something has been entered
        if (ssn.text.isNotBlank()) {
            onFocusChanged(focus.isFocused)
        }
        isFocused.value = focus.isFocused
    }
    // Pressing Done clears focus, which runs the handler above with isFocused false.
    val keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
    })

    // The label goes inside or outside the field, never both; with no label, neither slot is
    // filled.
    val labelComposable: (@Composable () -> Unit)? = if (label != null && !labelOutside) {
        { TextFieldInsideLabel(label = label, isValid = isValid) }
    } else null

    val externalLabelComposable: (@Composable () -> Unit)? = if (label != null && labelOutside) {
        { TextFieldOutsideLabel(label = label) }
    } else null

    val helperComposable: @Composable () -> Unit = {
        if (helperText != null) {
            Text(
                text = helperText,
                textAlign = TextAlign.Center,
                fontFamily = latoRegular,
                color = if (isValid) colorResource(R.color.zaltetro_lt_gray_darken_2) else colorResource(R.color.lenny_red)
            )
        }
    }

    // The first argument is the error flag, hence the negation of isValid.
    val borderStroke = getBorderStrokeForTextField(!isValid, isFocused.value)
    val externalIcon: (@Composable () -> Unit)? = when {
        isValid.not() -> { { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) } }
        else -> null
    }

    // NumberPassword limits the keyboard to digits and keeps its suggestions off.
    TextInputWithBorder(modifier = modifier
        .testTag("genericSSN")
        .onFocusChanged(onFocusChanged),
        value = ssn,
        onValueChange = onValueChange,
        placeholder = placeholder,
        labelComposable = labelComposable,
        externalLabelComposable = externalLabelComposable,
        helperComposable = helperComposable,
        borderStroke = borderStroke,
        isError = isValid.not(),
        externalIcon = externalIcon,
        trailingContent = trailingContent,
        colors = grayTextFieldColors(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        externalLabelComposableToggle = isEnabled
    )
}

@Composable
fun GenericSpinnerText(
    value: String,
    list: List<String>,
    modifier: Modifier = Modifier,
    title: String? = null,
    isEnabled: Boolean = true,
    selection: SnapshotStateList<String>? = null,
    showDropdown: Boolean = true,
    prefix: String = "",
    suffix: String = "",
    onSelected: (selected: String) -> Unit = {},
) {
    // Keyed on value, so a new value from the caller replaces any local edits; otherwise the state
    // survives recomposition.
    val textValue = remember(value) { mutableStateOf(TextFieldValue(text = value)) }

    // A null title is passed on as an empty string.
    GenericSpinnerTextField(
        modifier = modifier,
        value = textValue,
        list = list,
        selection = selection,
        onSelected = onSelected,
        title = title ?: "",
        isEnabled = isEnabled,
        showDropdown = showDropdown,
        prefix = prefix,
        suffix = suffix
    )
}
