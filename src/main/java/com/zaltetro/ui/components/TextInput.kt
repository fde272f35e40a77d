/*
 * Two composable text fields that both wrap TextInputWithBorder, report focus to the caller and
 * build a test tag from the label with spaces removed. The ZIP field registers an autofill node
 * for postal codes, keeps the node's bounding box in step with layout, and requests or cancels
 * autofill as focus comes and goes. Autofilled values are trimmed before they reach the caller.
 * The interest-rate field drops edits longer than maxLength through a private helper and picks its
 * colors and border by transparentBackground.
 */
@file:JvmName("TextInputKt")
@file:JvmMultifileClass

package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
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

/**
 * TextField for a ZIP code, with postal code autofill.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GenericZipCodeTextField(
    modifier: Modifier = Modifier,
    zipCode: TextFieldValue,
    isZipValid: Boolean,
    label: String? = null,
    labelOutside: Boolean = false,
    errorText: String? = "Please enter a valid ZIP code.",
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onAutoFillCallBack: (TextFieldValue) -> Unit,
) {
    val autofillTypes = listOf(AutofillType.PostalCode)
    // Autofilled postal codes are cut down to their first five characters.
    val autofillCallback = remember(onAutoFillCallBack) {
        val callback = { value: String ->
            if (value.length > 5) {
                // For a fill such as 123456789, the caller receives 12345; values of five
                // characters or fewer pass through unchanged.
                onAutoFillCallBack(TextFieldValue(value.substring(0, 5)))
            } else {
                onAutoFillCallBack(TextFieldValue(value))
            }
        }
        callback
    }

    // The node is built once and kept across recompositions, so it keeps its bounding box and the
    // handlers remembered with it as a key stay the same.
    val currentAutofillCallback = rememberUpdatedState(autofillCallback)
    // onFill reads currentAutofillCallback at fill time, so the latest trimming callback is used
    // even though the node itself is created only once.
    val autofillNode = remember {
        AutofillNode(
            autofillTypes = autofillTypes,
            onFill = { value: String -> currentAutofillCallback.value(value) }
        )
    }

    val autofill = LocalAutofill.current
    // Registering the node with the autofill tree during composition is what lets postal-code
    // fills reach onFill.
    LocalAutofillTree.current += autofillNode

    val isFocused = remember { mutableStateOf(false) }

    val insideLabel: (@Composable () -> Unit)? =
        if (label != null && !labelOutside) ({
            TextFieldInsideLabel(label = label, isTextValid = isZipValid)
        }) else null


    // isEditable receives true when the ZIP is invalid, so the border reflects validity together
    // with the tracked focus flag.
    val borderStroke = getBorderStrokeForTextField(
        isEditable = !isZipValid,
        isFocused = isFocused.value
    )
    // A label of "Zip Code" gives the tag "ZipCode"; with no label the tag is "generic".
    val testTagValue = label?.replace(" ", "") ?: "generic"

    // When LocalAutofill is null, autofill requests are skipped, but focus is still tracked for
    // the border.
    val onFocusChange = { focusState: FocusState ->
        if (autofill != null) {
            if (focusState.isFocused) {
                autofill.requestAutofillForNode(autofillNode)
            } else {
                autofill.cancelAutofillForNode(autofillNode)
            }
        }
        // The caller hears of focus changes only when the field holds non-blank text, so an empty
        // field never reports focus.
        if (!zipCode.text.isBlank()) {
            onFocusChanged(focusState.isFocused)
        }
        isFocused.value = focusState.isFocused
    }

    // Keyed on the node, this passes the same lambda on every recomposition; each layout pass
    // writes the field's window bounds into the node for autofill.
    val bounds = remember(autofillNode) {
        { coordinates: LayoutCoordinates ->
            autofillNode.boundingBox = coordinates.boundsInWindow()
        }
    }

    // NumberPassword asks for a numeric keypad. The error label and error text appear only while
    // the ZIP is invalid.
    TextInputWithBorder(
        modifier = modifier
            .testTag(testTagValue)
            .onGloballyPositioned(onGloballyPositioned = bounds).onFocusChanged(onFocusChanged = onFocusChange),
        input = zipCode,
        labelInside = insideLabel,
        labelOutside = if (label != null && labelOutside) ({
            TextFieldOutsideLabel(label = label)
        }) else null,
        borderStroke = borderStroke,
        error = if (!isZipValid) TextInputPreviews.invalidTextLabel1 else null,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Next
        ),
        colors = grayTextFieldColors(),
        onValueChange = onValueChange,
        shouldShowErrorText = !isZipValid,
        errorText = errorText
    )
}

/**
 * A text field for an interest rate with a trailing icon.
 */
@Composable
fun InterestRateTextField(
    modifier: Modifier = Modifier,
    interestRate: TextFieldValue,
    isValid: Boolean,
    label: String? = null,
    maxLength: Int = 6,
    errorText: String? = null,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    transparentBackground: Boolean = false,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    // This flag becomes true only after focus is lost while the text is blank. It is then passed
    // to the border as isFocused.
    val isInitialText = remember { mutableStateOf(false) }
    val modifierWithTestTag = modifier.testTag(label?.replace(" ", "") ?: "interestRate")
    val focusModifier = modifierWithTestTag.onFocusChanged { focusState ->
        onFocusChanged(focusState.isFocused)
        // The caller hears of every focus change here, unlike the ZIP field, which reports only
        // when the field holds text.
        isInitialText.value = !focusState.isFocused && interestRate.text.isBlank()
    }
    val isInvalid = !isValid
    val textFieldColors =
        if (transparentBackground) transparentBackgroundFieldColors() else grayTextFieldColors()
    // The transparent stroke depends only on validity and ignores the isInitialText flag.
    val borderStroke =
        if (transparentBackground) getTransparentStrokeForTextField(isInvalid) else getBorderStrokeForTextField(
            isEditable = isInvalid, isFocused = isInitialText.value
        )

    // labelInside is always a non-null lambda here, and it draws nothing when label is null.
    TextInputWithBorder(
        modifier = focusModifier,
        input = interestRate,
        labelInside = {
            if (label != null) {
                TextFieldInsideLabel(label = label, isTextValid = isValid)
            }
        },
        borderStroke = borderStroke,
        error = if (!isValid) TextInputPreviews.invalidTextLabel2 else null,
        trailingIcon = TextInputPreviews.getPct(),
        colors = textFieldColors,
        onValueChange = { newValue ->
            interestRateValueChange(maxLength, onValueChange, newValue)
        },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        shouldShowErrorText = !isValid,
        errorText = errorText,
        keyboardActions = keyboardActions,
    )
}

/** Passes on an interest-rate edit of at most [maxLength] characters. */
private fun interestRateValueChange(
    maxLength: Int,
    onValueChange: (TextFieldValue) -> Unit,
    newValue: TextFieldValue,
) {
    // With the default maxLength of 6, "12.345" is passed on, but "12.3456" is not; the caller is
    // then not called, so a caller that holds the value keeps showing the previous text.
    if (newValue.text.length <= maxLength) {
        onValueChange(newValue)
    }
}
