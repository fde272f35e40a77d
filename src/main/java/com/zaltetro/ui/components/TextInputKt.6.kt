package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

// Bordered text field with an optional inside or outside label, autofill support and
// focus tracking for the border.
@Composable
fun GenericTextField(
    modifier: Modifier = Modifier,
    name: TextFieldValue,
    enabled: Boolean = true,
    label: String? = null,
    supportingText: String? = null,
    autofillNode: AutofillNode? = null,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChange: (Boolean) -> Unit = {},
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    keyboardOptions: KeyboardOptions? = null,
    outsideLabel: Boolean = false
) {
    val autofill = LocalAutofill.current
    var focused by remember { mutableStateOf(false) }
    // Runs on every recomposition; the tree keys nodes by id, so re-adding the same node replaces
    // its entry rather than duplicating it.
    autofillNode?.let { LocalAutofillTree.current += it }

    val insideLabel: (@Composable () -> Unit)? =
        if (label != null && !outsideLabel) {
            { TextFieldInsideLabel(label = label, enabled = enabled) }
        } else null
    val focusBorder = getBorderStrokeForTextField(!enabled, focused)

    // Window bounds tell the autofill service where to anchor its popup. Remembering the lambda
    // per node keeps it stable across recompositions.
    val boundsUpdate: (LayoutCoordinates) -> Unit = remember(autofillNode, {
        { coordinates ->
            autofillNode?.boundingBox = coordinates.boundsInWindow()
        }
    })
    // The focus callback is keyed on name so that it checks the current text, not the text from an
    // earlier composition.
    val fieldModifier = modifier
        .testTag(label?.replace(" ", "") ?: "generic")
        .onGloballyPositioned(boundsUpdate)
        .onFocusChanged(
            remember(autofill, name, onFocusChange, autofillNode) {
                { focusState: FocusState ->
                    autofillFocusChanged(
                        autofill = autofill,
                        value = name,
                        onFocusChange = onFocusChange,
                        focused = { focused = it },
                        node = autofillNode,
                        focusState = focusState
                    )
                }
            }
        )

    val placeholder: (@Composable () -> Unit)? = if (!enabled) { {} } else null
    val colors = grayTextFieldColors()
    // Caller options replace these defaults entirely, so imeAction is ignored when keyboardOptions
    // is given.
    val fieldKeyboardOptions = keyboardOptions ?: KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = imeAction,
        capitalization = KeyboardCapitalization.Words
    )
    val outsideLabelContent: (@Composable () -> Unit)? =
        if (label != null && outsideLabel) {
            { TextFieldOutsideLabel(label = label) }
        } else null

    TextInputWithBorder(
        value = name,
        label = insideLabel,
        modifier = fieldModifier,
        outsideLabel = outsideLabelContent,
        placeholder = placeholder,
        border = focusBorder,
        colors = colors,
        onValueChange = onValueChange,
        keyboardActions = keyboardActions,
        keyboardOptions = fieldKeyboardOptions,
        supportingText = supportingText,
        readOnly = !enabled
    )
}

// Starts or cancels autofill for the node, reports focus when the field has text and
// stores the focus state for the border.
private fun autofillFocusChanged(
    autofill: Autofill?,
    value: TextFieldValue,
    onFocusChange: (Boolean) -> Unit,
    focused: (Boolean) -> Unit,
    node: AutofillNode?,
    focusState: FocusState
) {
    when {
        // Without a node, no autofill request is made, but focus is still passed on.
        node == null -> {}
        focusState.isFocused -> autofill?.requestAutofillForNode(node)
        else -> autofill?.cancelAutofillForNode(node)
    }

    // Fields that are empty or whitespace-only never report focus or blur to the caller, while the
    // border state below is updated every time.
    if (value.text.isNotBlank()) {
        onFocusChange(focusState.isFocused)
    }
    focused(focusState.isFocused)
}
