@file:JvmName("TextInputKt")

package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue

import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames
import com.zaltetro.ui.visualtransformers.CurrencyVisualTransformation

/**
 * Custom implementation of dropdown menu (spinner).
 *
 * @param value: [TextFieldValue] exposed [State] that holds the text field value.
 * @param list: [List] for [DropdownMenuItem]s
 * @param label: Label text
 * @param placeholder: [TextFieldValue] placeholder.
 */
@Composable
fun BankNamesSpinnerTextField(
    modifier: Modifier = Modifier,
    value: MutableState<TextFieldValue>,
    enabled: Boolean,
    list: List<CreditCardNames>,
    label: String = "",
    placeholder: String = "",
) {
    // Remembered so the open or closed state survives recomposition.
    val dropDownExpanded = remember { mutableStateOf(false) }

    val bankNamesDropdownToggleHandler: (Boolean) -> Unit =
        remember { { expanded -> bankNamesDropdownToggle(dropDownExpanded, expanded) } }

    // text field
    // dropdown must be inside of ExposedDropdownMenuBox
    ExposedDropdownMenuBox(
        expanded = dropDownExpanded.value,
        onExpandedChange = bankNamesDropdownToggleHandler,
        modifier = modifier
    ) {

        BankNamesSpinnerTextFieldContent(
            value,
            enabled,
            placeholder,
            dropDownExpanded,
            label,
            list
        )
        // end dropdown
    }
}

/**
 * The Boolean requested by ExposedDropdownMenuBox is not used; each call flips whatever the
 * current state is.
 */
private fun bankNamesDropdownToggle(
    dropDownExpanded: MutableState<Boolean>
    ,enabled: Boolean,
) {
    dropDownExpanded.value = !dropDownExpanded.value
}

/**
 * Custom implementation of dropdown menu (spinner) for credit card names.
 * It adds an "Other" option to the list when the list does not contain one yet.
 *
 * @param value: [TextFieldValue] exposed [State] that holds the text field value.
 * @param list: [List] for [DropdownMenuItem]s
 * @param label: Label text
 * @param placeholder: [TextFieldValue] placeholder.
 */
@Composable
fun CreditCardNamesSpinnerTextField(
    modifier: Modifier = Modifier,
    value: MutableState<TextFieldValue>,
    enabled: Boolean,
    list: MutableList<CreditCard?>,
    label: String = "",
    placeholder: String = "",
) {
    val dropDownExpanded = remember { mutableStateOf(false) }

    // This adds to the caller's list during composition. The name check keeps recompositions from
    // adding it twice, so a three-item list without "Other" becomes four and stays four.
    if (!list.any { it?.name == "Other" }) {
        // The "Other" entry has a null first argument, so it must be matched by name.
        list.add(CreditCard(null, "Other"))
    }

    // No remember keys are needed because dropDownExpanded is itself remembered, so the captured
    // state never changes across recompositions.
    val creditCardDropdownToggleHandler: (Boolean) -> Unit =
        remember { { expanded -> creditCardDropdownToggle(dropDownExpanded, expanded) } }

    // text field
    // dropdown must be inside of ExposedDropdownMenuBox
    ExposedDropdownMenuBox(
        expanded = dropDownExpanded.value,
        onExpandedChange = creditCardDropdownToggleHandler,
        modifier = modifier
    ) {

        CreditCardNamesSpinnerTextFieldContent(
            value,
            enabled,
            placeholder,
            dropDownExpanded,
            label,
            list
        )
        // end dropdown
    }
}
/**
 * The Boolean requested by ExposedDropdownMenuBox is not used; each call flips whatever the
 * current state is.
 */
private fun creditCardDropdownToggle(
    dropDownExpanded: MutableState<Boolean>
    ,enabled: Boolean,
) {
    dropDownExpanded.value = !dropDownExpanded.value
}

// Currency Text Field
@Composable
fun CurrencyTextField(
    modifier: Modifier = Modifier,
    amount: TextFieldValue,
    isDisabled: Boolean,
    labelOutside: Boolean = false,
    label: String? = null,
    placeholder: String? = null,
    imeAction: ImeAction = ImeAction.Done,
    allowEmpty: Boolean = true,
    actions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
) {
    val isFocused = remember {
        mutableStateOf(false)
    }
    // regex to filter for a decimal number with optional fractions (max int: 9,999,999)
    val decimalInput = remember { Regex("^\\d{0,7}(\\.\\d{0,2})?$") }
    // label dsl
    val labelComponent: (@Composable () -> Unit)? = if (label != null && !labelOutside) {
        {
            TextFieldInsideLabel(
                label = label
                , isDisabled = isDisabled
            )
        }
    } else {
        // Null when there is no label or it is drawn outside, so at most one of the two labels is
        // rendered.
        null
    }
    // focus change
    val focusModifierRaw =
        modifier.testTag((label?.replace(" ", "") ?: "generic"))
    // Keyed on amount so the handler checks the current text rather than the text from the first
    // composition.
    val currencyTextFieldFocusChangeHandler: (FocusState) -> Unit = remember(amount, onFocusChanged) {
        { focusState -> currencyTextFieldFocusChange(amount, onFocusChanged, isFocused, focusState) }
    }
    // The test tag is the label with spaces removed, so "Loan Amount" becomes "LoanAmount", or
    // "generic" when there is no label.
    val focusModifierWithTestTag =
        focusModifierRaw.onFocusChanged(currencyTextFieldFocusChangeHandler)
    // color
    val colors = grayTextFieldColors()
    // border
    val borderStroke =
        getBorderStrokeForTextField(isEnabled = !isDisabled, isFocused = isFocused.value)
    // keyboard
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Decimal,
        imeAction = imeAction
    )
    val visualTransformation =
        CurrencyVisualTransformation()
    // label OUTSIDE the text
    val labelOutsideComposable: (@Composable () -> Unit)? =
        if (label != null && labelOutside) {
            {
                TextFieldOutsideLabel(label = label)
            }
        } else {
            // Null unless the label is set and labelOutside is true, which keeps it exclusive with
            // the inside label.
            null
        }
    // value changed
    val currencyTextFieldValueChangeHandler: (TextFieldValue) -> Unit =
        remember(allowEmpty, decimalInput, onValueChange) {
            { newValue -> currencyTextFieldValueChange(allowEmpty, decimalInput, onValueChange, newValue) }
        }
    // actual component
    TextInputWithBorder(
        modifier = focusModifierWithTestTag,
        value = amount,
        colors = colors,
        label = labelComponent,
        enabled = !isDisabled,
        options = keyboardOptions,
        borderStroke = borderStroke,
        placeholder = placeholder,
        onValueChange = currencyTextFieldValueChangeHandler,
        leading = { AppText("$", color = MaterialTheme.colorScheme.outlineVariant) },
        actions = actions,
        visualTransformation = visualTransformation,
        supporting = labelOutsideComposable
    )
}

private fun currencyTextFieldFocusChange(
    amount: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    isFocused: MutableState<Boolean>,
    focusState: FocusState,
) {
    // The caller hears about focus changes only while the field holds non-blank text, so entering
    // or leaving an empty field does not reach it.
    if (amount.text.isNotBlank()) {
        onFocusChanged(focusState.isFocused)
    }
    // This is updated on every focus change, blank or not, so the border still follows focus on an
    // empty field.
    isFocused.value = focusState.isFocused
}
