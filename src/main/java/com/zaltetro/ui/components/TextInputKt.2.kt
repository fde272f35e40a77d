/*
 * Builds a birthdate text field that links Compose autofill, focus tracking, an input length cap
 * and a date picker dialog, plus a separate filter for currency text. Typed edits pass through
 * birthdateValueChanged before reaching the caller, while autofilled strings go from the node's
 * onFill through currentFillCallback and birthdateFillCallback to onFillCallback. Focus events go
 * through birthdateFocusChanged, which requests or cancels autofill and records the focus flag
 * that picks the border. The caller owns the birthdate, birthdayState and showDatePickerDialog
 * states, which the field and DatePickerDialog share.
 */
@file:JvmName("TextInputKt")
@file:JvmMultifileClass

package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.ui.visualtransformers.DateTransformation
import com.zaltetro.util.BirthdayState
import kotlin.text.Regex

/**
 * Autofilled text reaches onFillCallback as a fresh TextFieldValue without the 8-character check
 * that typed input gets.
 */
private fun birthdateFillCallback(onFillCallback: (TextFieldValue) -> Unit, value: String) {
    onFillCallback(
        TextFieldValue(value)
    )
}

/**
 * Runs from onGloballyPositioned each time the layout is placed, so the box follows the field when
 * it moves.
 */
private fun birthdateBoundsChanged(
    autofillNode: AutofillNode,
    layoutCoordinates: LayoutCoordinates
) {
    // Set the bounding box of the autofill node to the window coordinates of this layout
    autofillNode.boundingBox = layoutCoordinates.boundsInWindow()
}

private fun birthdateFocusChanged(
    autofill: Autofill?,
    isFocused: MutableState<Boolean>,
    autofillNode: AutofillNode,
    birthdate: MutableState<TextFieldValue>,
    onFocusChanged: (Boolean) -> Unit,
    focusState: FocusState
) {
    // A null Autofill means no service is available, so only the request or cancel step is
    // skipped.
    autofill?.let {
        if (focusState.isFocused) {
            // Asking on focus gain and cancelling on loss keeps autofill tied to the field the
            // user is in.
            autofill.requestAutofillForNode(autofillNode = autofillNode)
        } else {
            autofill.cancelAutofillForNode(autofillNode = autofillNode)
        }
    }
    // The callback fires whether or not an Autofill service exists, but only while the field holds
    // non-blank text, so the first focus event of an empty field does not flag it as invalid.
    if (birthdate.value.text.isNotBlank()) {
        onFocusChanged(focusState.isFocused)
    }
    // Keeps the focus state, which the border of the textfield is chosen from
    isFocused.value = focusState.isFocused
}


/**
 * Rejected edits are simply not forwarded, so the field keeps its previous value. With joint
 * input, containsMatchIn accepts a match anywhere in the text, not only a full match. Without it,
 * "12.5" is dropped and "125" passes.
 */
private fun currencyTextFieldFilter(
    isJointInput:Boolean,
    decimalInput: Regex,
    onValueChange: (TextFieldValue) -> Unit,
    v: TextFieldValue
){
    if(isJointInput){
        if (decimalInput.containsMatchIn(v.text)) {
            onValueChange(v)
        }
    } else {
        // Without joint input, text containing a '.' is rejected
        if(!v.text.contains(".")){
            onValueChange(v)
        }
    }
}

/**
 * For example, a ninth typed character makes the text 9 long, so the edit is dropped and the
 * previous 8 characters stay.
 */
private fun birthdateValueChanged(it: TextFieldValue, onValueChange: (TextFieldValue) -> Unit) {
    // Makes sure the string length of the birthdate is at most 8 characters
    if (it.text.length <= 8) {
        onValueChange(it)
    }
}


@Composable
fun GenericBirthdateTextField(
    modifier: Modifier = Modifier,
    birthdate: MutableState<TextFieldValue>,
    birthdayState: MutableState<BirthdayState>,
    label: String? = null,
    placeholder: String? = null,
    showDatePickerDialog: MutableState<Boolean>,
    supportingText: String? = null,
    enabled: Boolean = true,
    outsideLabel: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (isFocused: Boolean) -> Unit,
    onFillCallback: (TextFieldValue) -> Unit
) {
    // Reading invalid.value during composition makes the field recompose when validity changes;
    // isValid drives the icon tint and the label colours.
    val invalid = birthdayState.value.isInvalidBirthday
    val isValid = !invalid.value
    val datePickerAction: @Composable () -> Unit = {
        IconButton(onClick = { showDatePickerDialog.value = true }) {
            Icon(
                imageVector = Icons.Default.DateRange,
                contentDescription = null,
                tint = if (isValid) LocalContentColor.current else MaterialTheme.colorScheme.error
            )
        }
    }
    // Keyed on onFillCallback, so a new lambda is only made when the caller passes a different
    // callback.
    val fillCallback = remember(onFillCallback) {
        { value: String -> birthdateFillCallback(onFillCallback, value) }
    }
    // The node is built once and kept across compositions, so it keeps its bounding box and the
    // handlers remembered with it as a key stay the same.
    val currentFillCallback = rememberUpdatedState(fillCallback)
    // onFill reads currentFillCallback at call time, so the latest callback is used without
    // rebuilding the node.
    val autofillNode = remember {
        AutofillNode(
            autofillTypes = listOf(AutofillType.BirthDateFull),
            onFill = { value: String -> currentFillCallback.value(value) }
        )
    }
    val isFocused = remember { mutableStateOf(false) }
    val autofill = LocalAutofill.current
    // Adds the node to the autofill tree on every composition; the same remembered node is added
    // each time.
    LocalAutofillTree.current += autofillNode
    val positionHandler = remember(autofillNode) {
        { coordinates: LayoutCoordinates -> birthdateBoundsChanged(autofillNode, coordinates) }
    }
    // isFocused is not a key because it is remembered here and stays the same object.
    val focusHandler = remember(birthdate, autofill, autofillNode, onFocusChanged) {
        { focusState: FocusState ->
            birthdateFocusChanged(
                autofill,
                isFocused,
                autofillNode,
                birthdate,
                onFocusChanged,
                focusState
            )
        }
    }
    // When a label is given, outsideLabel decides whether it goes inside or outside the field.
    // Without a label, both are null.
    val labelComposable = label?.takeIf { !outsideLabel }?.let {
        @Composable { TextFieldInsideLabel(label = it,isValid = isValid) }
    }
    val outside = label?.takeIf { outsideLabel }?.let {
        @Composable { TextFieldOutsideLabel(label = it) }
    }
    val placeholderComposable: @Composable (() -> Unit) = {
        placeholder?.let {
            TextFieldInsideLabel(label = it,isValid = isValid)
        }
    }
    // The border depends on both validity and focus, and both are state reads, so it updates when
    // either changes.
    val border = getBorderStrokeForTextField(invalid.value,isFocused.value)
    val focusModifier = modifier
        .testTag("genericDOB")
        .onGloballyPositioned(positionHandler)
        .onFocusChanged(focusHandler)
    val colors = grayTextFieldColors()
    // The NumberPassword keyboard offers digits, matching the 8-character cap on the raw text.
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.NumberPassword,
        imeAction = ImeAction.Next
    )
    // Changes only how the text is shown; the stored text, and so the length check, stays
    // unformatted.
    val visualTransformation = DateTransformation()
    val keyboardActions = KeyboardActions.Default
    val valueChange = remember(onValueChange) {
        { value: TextFieldValue -> birthdateValueChanged(value, onValueChange) }
    }
    TextInputWithBorder(
        modifier = focusModifier,
        text = birthdate.value,
        label = labelComposable,
        outsideLabel = outside,
        placeholder = placeholderComposable,
        borderStroke = border,
        actionableIcon = datePickerAction,
        colors = colors,
        onValueChange = valueChange,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        keyboardActions = keyboardActions,
        isError = invalid.value,
        supportingText = supportingText,
        enabled = enabled
    )
    // Gets the same birthdate, birthdayState and showDatePickerDialog states as the field, and the
    // icon button sets showDatePickerDialog to true.
    DatePickerDialog(
        dateText = birthdate,
        openDialog = showDatePickerDialog,
        birthdayState = birthdayState
    )
}
