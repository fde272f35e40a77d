package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.zaltetro.ui.visualtransformers.PhoneNumberVisualTransformation
import kotlin.text.Regex
import timber.log.Timber

// Passes the new value on only while it stays shorter than maxLength
private fun onInterestRateValueChanged(
    maxLength: Int,
    onValueChange: (TextFieldValue) -> Unit,
    it: TextFieldValue
) {
    // Strictly shorter: with maxLength 6, at most 5 characters are kept.
    if (it.text.length < maxLength) onValueChange(it)
}

private fun onInterestRateFocusChanged(
    interestRate: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    isFocused: MutableState<Boolean>,
    it: FocusState
) {
    // The caller hears about focus only when a rate is present. The local flag always follows
    // focus.
    if (interestRate.text.isNotBlank()) onFocusChanged(it.isFocused)
    isFocused.value = it.isFocused
}

private const val kPhoneRegionCode = "US"

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PhoneTextField(
    modifier: Modifier = Modifier,
    phone: TextFieldValue,
    readOnly: Boolean,
    label: String? = null,
    hint: String? = null,
    labelOutside: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
// Keyboard Options
    imeAction: ImeAction = ImeAction.Done,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onFillCallback: (TextFieldValue) -> Unit
) {
    val fillCallback = remember(onFillCallback) {
        { filled: String -> phoneFillCallback(onFillCallback, filled) }
    }
    val autofillNode = AutofillNode(
        autofillTypes = listOf(AutofillType.PhoneNumberNational),
        onFill = fillCallback
    )

    val digitsPattern = remember {
        "^\\d+$".toRegex()
    }

    val autofill = LocalAutofill.current
    LocalAutofillTree.current += autofillNode

    // Drives the border stroke, so it updates even when the caller is not notified.
    val isPhoneFocused = remember { mutableStateOf(false) }

    // The test tag is the label with spaces removed, so "Phone Number" becomes "PhoneNumber", and
    // "generic" when there is no label. Text starting with "1" is shown unformatted; anything else
    // goes through the US phone formatting.
    TextInputWithBorder(
        modifier = (label?.replace(" ", "") ?: "generic").let {
                modifier.testTag(it)
            }.onGloballyPositioned(remember(autofillNode) {
                { coordinates: LayoutCoordinates -> phoneBoundsChanged(autofillNode, coordinates) }
         }).onFocusChanged(remember(
                phone, autofill, autofillNode, onFocusChanged
            ) {
                { focusState: FocusState ->
                    phoneFocusChanged(autofill, isPhoneFocused, autofillNode, phone, onFocusChanged, focusState)
                }
            }),
        value = phone,
        inlineLabel = if (!labelOutside && label != null) {
            {
                TextFieldInsideLabel(label = label, readOnly = readOnly)
            }
        } else null,
        outsideLabel = if (labelOutside && label != null) {
            {
                TextFieldOutsideLabel(label = label)
            }
        } else null,
        colors = grayTextFieldColors(),
        borderStroke = getBorderStrokeForTextField(
            !readOnly,
            isPhoneFocused.value
        ),
        onValueChange = remember(digitsPattern, onValueChange) {
            { newValue: TextFieldValue -> phoneValueChanged(digitsPattern, onValueChange, newValue) }
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        enabled = !readOnly,
        leadingIcon = leadingIcon,
        visualTransformation = if (phone.text.startsWith("1")) VisualTransformation.None else PhoneNumberVisualTransformation(
            kPhoneRegionCode
        ),
        keyboardActions = keyboardActions,
        trailingIcon = if (!readOnly) {
            {
                TextFieldComposables.Check()
            }
        } else null,
        hint = hint
    )
}

/**
 * Filled text skips phoneValueChanged, so it is not held to the digit and length rule.
 */
private fun phoneFillCallback(onFillCallback: (TextFieldValue) -> Unit, it: String) =
    onFillCallback(
        TextFieldValue(
            it
        )
    )

/**
 * Autofill places its UI from this window-space box, so it is refreshed on every layout pass.
 */
private fun phoneBoundsChanged(autofillNode: AutofillNode, it: LayoutCoordinates) =
    autofillNode.let { it1 ->
        it1.boundingBox = it.boundsInWindow()
    }


@OptIn(ExperimentalComposeUiApi::class)
private fun phoneFocusChanged(
    autofill: Autofill?,
    isPhoneFocused: MutableState<Boolean>,
    autofillNode: AutofillNode,
    phone: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    it: FocusState
) {
    // With no autofill service, onFocusChanged is never called; only the local focus flag updates.
    autofill?.let { currentAutofill ->
        try {
            val willFocus = it.isFocused
            if (willFocus) {
                currentAutofill.requestAutofillForNode(autofillNode)
            } else {
                currentAutofill.cancelAutofillForNode(autofillNode)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Focus changes reach the caller only once some text has been entered.
        if (phone.text.isNotBlank()) onFocusChanged(it.isFocused)
    }
    isPhoneFocused.value = it.isFocused
}

// Accepts an empty value or up to 10 digits
private fun phoneValueChanged(
    digitsPattern: Regex,
    onValueChange: (TextFieldValue) -> Unit,
    it: TextFieldValue
) {
    // Empty text needs its own branch because the digits pattern requires at least one digit.
    // Without it the field could not be cleared.
    if (it.text.isEmpty()) {
        onValueChange(it)
    } else if (it.text.length < 11 && digitsPattern.matches(
            it.text
        )
    ) {
        onValueChange(it)
    }
}
