/*
 * Compose text inputs for currency, email, SSN, street address, phone, generic text, dropdown
 * spinners and a five-box OTP code. Most of them hand off to TextInputWithBorder, which resolves
 * its many alias parameters to one value, label, icon, border and error line and draws a Material3
 * TextField inside a rounded border. Each input keeps a remembered focus flag that
 * getBorderStrokeForTextField turns into a red, blue or black stroke. The email, address and phone
 * fields also keep a remembered AutofillNode whose bounds follow layout and whose autofill is
 * requested or cancelled as focus changes. Value filters such as the currency regex and the phone
 * digit check reject an edit simply by not calling onValueChange, so the caller's state never sees
 * it.
 */
@file:JvmMultifileClass
@file:JvmName("TextInputKt")

package com.zaltetro.ui.components

import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCard
import com.zaltetro.repositories.dto.accounts.creditcardnames.CreditCardNames
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.ui.visualtransformers.CurrencyVisualTransformation
import com.zaltetro.ui.visualtransformers.DateTransformation
import com.zaltetro.ui.visualtransformers.PhoneNumberVisualTransformation
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.fontDimensionResource
import kotlin.text.Regex
import timber.log.Timber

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
    // Remembered across recompositions and shared with the content below, so the menu starts
    // closed and keeps its open state until a toggle or dismissal changes it.
    val dropDownExpanded = remember { mutableStateOf(false) }

    // Remembered once so the box gets the same handler on every recomposition. The Boolean the box
    // passes in arrives as the toggle's second argument, which is not read; each request flips the
    // current state.
    val bankNamesDropdownToggleHandler: (Boolean) -> Unit =
        remember { { expanded -> bankNamesDropdownToggle(dropDownExpanded, expanded) } }

    // text field
    // dropdown must be inside of ExposedDropdownMenuBox
    ExposedDropdownMenuBox(
        expanded = dropDownExpanded.value,
        onExpandedChange = bankNamesDropdownToggleHandler,
        modifier = modifier
    ) {

        // Receives the caller's value state, the list and the same expanded state that the toggle
        // above flips.
        BankNamesSpinnerContent(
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
 * Its second parameter receives the expanded value requested by ExposedDropdownMenuBox and is not
 * read.
 */
private fun bankNamesDropdownToggle(
    dropDownExpanded: MutableState<Boolean>
    ,enabled: Boolean,
) {
    // Flips rather than assigns, so the result depends only on the current state: open becomes
    // closed and closed becomes open, whatever was requested.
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
    // Remembered so the menu keeps its open or closed state across recompositions; it starts
    // closed.
    val dropDownExpanded = remember { mutableStateOf(false) }

    // Mutates the caller's list during composition, but only while no entry is named "Other", so
    // repeated recompositions add it once. For example, a list of two cards becomes three entries
    // on the first pass, and the next pass finds "Other" and adds nothing. Null entries never
    // count as "Other", because their safe-call name is null.
    if (!list.any { it?.name == "Other" }) {
        // Appended at the end, so "Other" follows whatever entries the caller supplied.
        list.add(CreditCard(null, "Other"))
    }

    // Same flip-only toggle as the bank-name spinner, remembered once so the handler stays stable.
    val creditCardDropdownToggleHandler: (Boolean) -> Unit =
        remember { { expanded -> creditCardDropdownToggle(dropDownExpanded, expanded) } }

    // text field
    // dropdown must be inside of ExposedDropdownMenuBox
    ExposedDropdownMenuBox(
        expanded = dropDownExpanded.value,
        onExpandedChange = creditCardDropdownToggleHandler,
        modifier = modifier
    ) {

        // The call returns a function, which is then run with the ExposedDropdownMenuBox scope as
        // its argument.
        CreditCardNamesSpinnerContent(
            value,
            enabled,
            placeholder,
            dropDownExpanded,
            label,
            list
        ).invoke(this)
        // end dropdown
    }
}
/**
 * Its second parameter receives the requested expanded value and is not read.
 */
private fun creditCardDropdownToggle(
    dropDownExpanded: MutableState<Boolean>
    ,enabled: Boolean,
) {
    // Each request inverts the current state, so two requests in a row return the menu to where it
    // started.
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
    isError: Boolean = false,
) {
    // Focus is tracked locally because only the focus state chooses between the blue and black
    // border when there is no error.
    val isFocused = remember {
        mutableStateOf(false)
    }
    // regex to filter for a decimal number with optional fractions (max int: 9,999,999)
    val decimalInput = remember { Regex("^\\d{0,7}(\\.\\d{0,2})?$") }
    // label dsl
    val labelComponent: (@Composable () -> Unit)? = if (label != null && !labelOutside) {
        {
            // Drawn inside the field only when a label exists and labelOutside is false; the
            // outside variant is built further down.
            TextFieldInsideLabel(
                label = label
                , isDisabled = isDisabled
            )
        }
    } else {
        // A null label leaves TextInputWithBorder's inside-label slot empty, because no other
        // label alias is passed.
        null
    }
    // focus change
    val focusModifierRaw =
        modifier.testTag((label?.replace(" ", "") ?: "generic"))
    // Keyed on amount and onFocusChanged, so the handler reads the current text; isFocused is the
    // same remembered state every time. The test tag comes from the label with spaces removed,
    // e.g. "Loan Amount" gives "LoanAmount", or "generic" when there is no label. The border is
    // red while isError is true, and otherwise blue when focused and black when not.
    val currencyTextFieldFocusChangeHandler: (FocusState) -> Unit = remember(amount, onFocusChanged) {
        { focusState -> currencyTextFieldFocusChange(amount, onFocusChanged, isFocused, focusState) }
    }
    // The focus handler is chained after the caller's modifier and the test tag, so the caller's
    // own modifiers stay in place.
    val focusModifierWithTestTag =
        focusModifierRaw.onFocusChanged(currencyTextFieldFocusChangeHandler)
    // color
    val colors = grayTextFieldColors()
    // border
    val borderStroke =
        getBorderStrokeForTextField(isEditable = isError, isFocused = isFocused.value)
    // keyboard
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Decimal,
        imeAction = imeAction
    )
    // Changes only how the text is drawn; the stored amount keeps the raw digits and dot that the
    // regex accepted.
    val visualTransformation =
        CurrencyVisualTransformation()
    // label OUTSIDE the text
    val labelOutsideComposable: (@Composable () -> Unit)? =
        if (label != null && labelOutside) {
            {
                // Passed as `supporting`, which TextInputWithBorder places above the field. The $
                // leading text is drawn in the theme's outlineVariant color.
                TextFieldOutsideLabel(label = label)
            }
        } else {
            // With no outside label, nothing is drawn above the field.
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
        isError = isError,
        options = keyboardOptions,
        borderStroke = borderStroke,
        hint = placeholder,
        onValueChange = currencyTextFieldValueChangeHandler,
        leading = { AppText("$", color = MaterialTheme.colorScheme.outlineVariant) },
        actions = actions,
        visualTransformation = visualTransformation,
        supporting = labelOutsideComposable
    )
}

/**
 * Shared by CurrencyTextField: it reports focus to the caller and keeps the local flag that picks
 * the border color.
 */
private fun currencyTextFieldFocusChange(
    amount: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    isFocused: MutableState<Boolean>,
    focusState: FocusState,
) {
    // The caller hears of a focus change only when the field already holds non-blank text, so
    // tabbing through an empty field reports nothing.
    if (amount.text.isNotBlank()) {
        // Reports whether the field gained or lost focus, using the same isFocused value that is
        // stored below.
        onFocusChanged(focusState.isFocused)
    }
    // Updated on every focus change, empty or not, so the border follows focus even when the
    // caller is not told.
    isFocused.value = focusState.isFocused
}




/**
 * Email field with autofill for email addresses. It reuses `enabled` as its validity flag: false
 * gives a red border, a warning icon, red supporting text and the error message, while the
 * TextField itself stays editable because `enabled` is never passed down as such.
 */
@Composable
fun GenericEmailTextField(
    modifier: Modifier = Modifier,
    emailAddress: TextFieldValue,
    enabled: Boolean,
    label: String? = null,
    supportingText: String? = null,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onAutoFillCallBack: (TextFieldValue) -> Unit,
    imeAction: ImeAction = ImeAction.Next,
    errorMessage: String? = "Please enter a valid email address.",
    showError: Boolean = true,
    labelOutside: Boolean = false
) {
    // create a new autofill API node system handles focus, bounding box etc. translation of node
    val autofill = LocalAutofill.current
    // The node is built once and kept across recompositions, so it keeps its bounding box; `onFill`
    // calls the latest callback, and filled text arrives as a fresh `TextFieldValue`.
    val currentAutoFillCallBack = rememberUpdatedState(onAutoFillCallBack)
    // Typed as EmailAddress, so an autofill service can offer stored addresses for this node.
    val autofillNode = remember {
        AutofillNode(
            autofillTypes = listOf(AutofillType.EmailAddress),
            onFill = { currentAutoFillCallBack.value(TextFieldValue(it)) }
        )
    }
    // Runs on every recomposition; the tree keeps nodes by id, so adding the same remembered node
    // again does not grow it.
    LocalAutofillTree.current += autofillNode
    // Local focus flag used only to pick the blue or black border while the field is valid.
    val isFocused = remember { mutableStateOf(false) }

    TextInputWithBorder(
        modifier = modifier
            .testTag("emailAddress")
            .onGloballyPositioned(remember(autofillNode) { { autofillNode.boundingBox = it.boundsInWindow() } })
            .onFocusChanged(remember(autofill, autofillNode, emailAddress, onFocusChanged) {
                {
                    // With no autofill service, only this block is skipped; `isFocused` and the
                    // caller's focus callback below are still updated.
                    autofill?.run {
                        // Entering focus asks the autofill service to offer suggestions for this
                        // node.
                        if (it.isFocused) {
                            // The bounding box set in onGloballyPositioned tells the service where
                            // the field is on screen.
                            requestAutofillForNode(autofillNode)
                        } else {
                            // Leaving focus cancels any pending autofill for this node.
                            cancelAutofillForNode(autofillNode)
                        }
                    }
                    // The caller is told of focus changes only while the field holds non-blank
                    // text.
                    if (emailAddress.text.isNotBlank()) {
                        onFocusChanged(it.isFocused)
                    }
                    // Always updated, so the border tracks focus even when the callback above was
                    // skipped.
                    isFocused.value = it.isFocused
                }
            }),
        value = emailAddress,
        labelTop = if (label != null && !labelOutside) {
            {
                // Greyed out when enabled is false, because TextFieldInsideLabel treats !enabled
                // as disabled.
                TextFieldInsideLabel(label = label, enabled = enabled)
            }
        }
        else {
            null
        },
        supportingContent = {
            if (supportingText != null) {
                // Drawn only when the caller gives supporting text; its color follows the same
                // enabled flag that picks the error state.
                Text(
                    text = supportingText,
                    color = if (enabled) {
                        // Gray while the value is accepted.
                        colorResource(R.color.zaltetro_lt_gray_darken_2)
                    } else {
                        // Red while enabled is false, matching the red border and the warning
                        // icon.
                        colorResource(R.color.lenny_red)
                    },
                    fontFamily = latoRegular,
                    textAlign = TextAlign.Center
                )
            }
        },
        borderStroke = getBorderStrokeForTextField(!enabled, isFocused.value),
        leadingIcon = { Icon(imageVector = Icons.Default.Email, contentDescription = null) },
        colors = grayTextFieldColors(),
        trailingIcon = if (!enabled) {
            { ZenderErrorTextInputSupportingText() }
        }
        else {
            // Without an error, no trailing icon is shown.
            null
        },
        onValueChange = remember(onValueChange) { { onValueChange(it) } },
        isError = !enabled,
        errorMessage = errorMessage,
        // The message shows only in the error state; showError can still turn it off there.
        showError = showError && !enabled,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = imeAction
        ),
        labelBelow = if (label != null && labelOutside) {
            {
                // Passed as labelBelow, which TextInputWithBorder still draws above the field,
                // after the other outside-label aliases.
                TextFieldOutsideLabel(
                    label = label
                )
            }
        } else {
            // No outside label when the label is missing or drawn inside.
            null
        }
    )
}


/**
 * SSN field with a number-password keyboard, a warning icon and red border while isValid is false,
 * and an optional helper line whose color follows validity.
 */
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
    // Used by the Done action below to drop focus, which also runs the focus handler.
    val focusManager = LocalFocusManager.current
    // Local focus flag; only the border color reads it.
    val isFocused = remember { mutableStateOf(false) }

    // Shadows the parameter from here on; inside this lambda the name still refers to the
    // parameter, because a local val is not in scope in its own initializer.
    val onFocusChanged = { focus: FocusState ->
        // Focus changes are only reported once something has been entered
        if (ssn.text.isNotBlank()) {
            // Reported only once the field holds non-blank text; an empty field changes only the
            // local flag.
            onFocusChanged(focus.isFocused)
        }
        isFocused.value = focus.isFocused
    }
    // Clearing focus here makes the focus handler run with isFocused false, so the border returns
    // to black or red.
    val keyboardActions = KeyboardActions(onDone = {
        focusManager.clearFocus()
    })

    // The inside label turns red while isValid is false.
    val labelComposable: (@Composable () -> Unit)? = if (label != null && !labelOutside) {
        { TextFieldInsideLabel(label = label, isValid = isValid) }
    } else null

    // Passed with externalLabelComposableToggle = isEnabled, so TextInputWithBorder shows this
    // outside label only while isEnabled is true.
    val externalLabelComposable: (@Composable () -> Unit)? = if (label != null && labelOutside) {
        { TextFieldOutsideLabel(label = label) }
    } else null

    // Always passed, but draws nothing without helperText. It is given as content rather than as
    // helperText, so it appears below the field in every state instead of only on error.
    val helperComposable: @Composable () -> Unit = {
        if (helperText != null) {
            // Gray while valid and red while invalid, following the same flag as the border.
            Text(
                text = helperText,
                textAlign = TextAlign.Center,
                fontFamily = latoRegular,
                color = if (isValid) colorResource(R.color.zaltetro_lt_gray_darken_2) else colorResource(R.color.lenny_red)
            )
        }
    }

    // Red whenever isValid is false; otherwise blue with focus and black without.
    val borderStroke = getBorderStrokeForTextField(!isValid, isFocused.value)
    // The warning icon lands in the trailing slot only when trailingContent is null, because
    // TextInputWithBorder takes trailingIcon, then trailingContent, then externalIcon.
    val externalIcon: (@Composable () -> Unit)? = when {
        // Built only for an invalid value; a valid value leaves the external icon null.
        isValid.not() -> { { Icon(imageVector = Icons.Filled.Warning, contentDescription = null) } }
        else -> null
    }

    // The caller's modifier comes first, then the test tag "genericSSN", then the focus handler.
    TextInputWithBorder(modifier = modifier
        .testTag("genericSSN")
        .onFocusChanged(onFocusChanged),
        value = ssn,
        onValueChange = onValueChange,
        hint = placeholder,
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

/**
 * A read-only style wrapper over GenericSpinnerTextField that takes a plain string and reports
 * picks through onSelected. A non-null selection list replaces list as the menu items.
 */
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
    // Keyed on value: a new value from the caller rebuilds the state, while a pick from the menu
    // writes into this state and stays shown until value changes.
    val textValue = remember(value) { mutableStateOf(TextFieldValue(text = value)) }

    // An absent title becomes an empty label string, so both label composables still draw, with
    // empty text.
    GenericSpinnerTextField(
        modifier = modifier,
        value = textValue,
        list = list,
        items = selection,
        onValueChange = onSelected,
        label = title ?: "",
        enabled = isEnabled
    )
}


/**
 * Dropdown field whose menu flips open and closed through ExposedDropdownMenuBox. Choosing an item
 * writes it into value, calls onValueChange and closes the menu. Typed text is reported only when
 * selectable is false.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GenericSpinnerTextField(
    modifier: Modifier = Modifier,
    value: MutableState<TextFieldValue>,
    enabled: Boolean = true,
    list: List<String>,
    // Note: When the snapshot list is provided, it is used (in place of any scalar list).
    items: SnapshotStateList<String>? = null,
    label: String = "",
    placeholder: String = "",
    selectable: Boolean = true,
    readOnly: Boolean = false,
    // Note: Providing errorMessage means isError.
    errorMessage: String? = null,
    supportingText: String = "",
    onClick: () -> Unit = {},
    onValueChange: (String) -> Unit = {}
) {
    // A snapshot list given as items wins over list, so changes to it recompose the menu items.
    val theList = items ?: list
    // Remembered so the open state survives recomposition; it starts closed.
    val dropDownExpanded = remember {
        mutableStateOf(false)
    }
    // Read once for the box's expanded flag; the menu below reads the state again, so both see the
    // same value within one composition.
    val expanded = dropDownExpanded.value

    // The Boolean passed in is ignored; each request flips the current state, including one from a
    // tap on the arrow icon.
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = remember {
            { _: Boolean ->
                dropDownExpanded.value = !dropDownExpanded.value
            }
        },
        modifier = modifier,
        content = {
            TextFieldWithBorderNoDecoration(
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    autoCorrect = false
                ),
                isError = errorMessage != null,
                textModifier = Modifier.fillMaxWidth(),
                state = value,
                enabled = enabled,
                readOnly = readOnly,
                outsideLabel = { TextFieldOutsideLabel(label = label) },
                labelContent = {
                    TextFieldInsideLabel(
                        label = label,
                        readOnly = readOnly
                    )
                },
                placeholder = { Text(placeholder, color = Color.Gray) },
                borderStroke = getBorderStrokeForTextField(errorMessage != null, true),
                colors = grayTextFieldColors(),
                singleLine = true,
                trailingIcon = { trailingModifier ->
                    // The box around the field sees the arrow's tap too and flips the menu, so the
                    // arrow only reports the click.
                    Icon(
                        Icons.Default.ArrowDropDown,
                        "",
                        trailingModifier.clickable(enabled, onClick = {
                            onClick()
                        })
                    )
                },
                isRequired = true,
                supportingText = supportingText,
                errorMessage = errorMessage,
                onValueChange = {
                    if (!selectable) onValueChange(it.text)
                }
            )
            if (TextUtils.isEmpty(errorMessage)) {
                // Composed only while errorMessage is null or empty. TextUtils.isEmpty treats both
                // alike, so errorMessage = "" still shows the menu even though the field is marked
                // as an error, since that check is only != null. The border is always drawn as
                // focused, so it is blue when there is no error.
                ExposedDropdownMenu(
                    expanded = dropDownExpanded.value,
                    onDismissRequest = {
                        dropDownExpanded.value = false
                    }
                ) {
                    // Each item picks the same way: store the text in the shared state, tell the
                    // caller, then close.
                    theList.forEach { item ->
                        DropdownMenuItem(onClick = {
                            value.value = TextFieldValue(item)
                            onValueChange(item)
                            dropDownExpanded.value = false
                        }) {
                            // The item shows its string as-is in the default text style.
                            Text(item)
                        }
                    }
                }
            }
        }
    )
}

/**
 * Street-address field with autofill for street addresses. Like the email and phone fields, it
 * keeps one node, follows the field's bounds and requests or cancels autofill as focus changes,
 * wrapping failures from the service in a log call.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun GenericStreetAddressTextField(
    modifier: Modifier = Modifier,
    streetAddress: TextFieldValue,
    readOnly: Boolean,
    label: String? = null,
    supportingText:String? = null,
    outsideLabel: Boolean = false,
    actions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onFillCallback: (TextFieldValue) -> Unit
) {
    // Rebuilt on every composition but read only when the remembered node below is first created.
    val streetAddressTypes = listOf(AutofillType.AddressStreet)

    // Keyed on onFillCallback, so a new callback yields a new handler, which rememberUpdatedState
    // then hands to the node.
    val onFillHandler: (String) -> Unit = remember(onFillCallback) {
        // Filled text is wrapped in a fresh TextFieldValue, whose default selection puts the
        // cursor at the start.
        fun(text: String) {
            // Replaces the caller's value outright; the typed text is not merged with it.
            onFillCallback(TextFieldValue(text))
        }
    }

    // The node is built once and kept across recompositions, so it keeps its bounding box and the
    // handlers remembered with it as a key stay the same.
    val currentFillHandler = rememberUpdatedState(onFillHandler)
    // Reads the handler through the updated state, so a fill always reaches the latest callback
    // without rebuilding the node.
    val autofillNode = remember {
        AutofillNode(
            autofillTypes = streetAddressTypes,
            onFill = { text: String -> currentFillHandler.value(text) }
        )
    }

    // Null when no autofill service is available; the focus handler below checks for that.
    val autofill = LocalAutofill.current
    // Read in composition so the node is added to the tree of the current composition.
    val autofillTree = LocalAutofillTree.current
    // The node is added to the tree on each recomposition.
    autofillTree += autofillNode

    // Local focus flag; the border is its only reader.
    val isFocused = remember {
        mutableStateOf(false)
    }

    // Greyed out while readOnly is true, because TextFieldInsideLabel treats readOnly as disabled.
    val labelContent: (@Composable () -> Unit)? = if (label != null && !outsideLabel) {
        {
            TextFieldInsideLabel(label = label, readOnly = readOnly)
        }
    } else null

    // The flag only picks the border (red while it is false); the field stays editable.
    val enabled = !readOnly
    // When readOnly is true, the stroke is blue while focused and black otherwise; readOnly is
    // never passed to the TextField itself.
    val borderStroke = getBorderStrokeForTextField(enabled, isFocused.value)

    TextInputWithBorder(
        modifier = modifier
            .testTag(label?.replace(" ", "") ?: "generic")
            .onGloballyPositioned(remember(autofillNode) {
                // Window coordinates are used so the autofill service can place its suggestions
                // next to the field on screen.
                fun(coordinates: LayoutCoordinates) {
                    // Updated on every layout pass, so the box follows scrolling and resizing.
                    autofillNode.boundingBox = coordinates.boundsInWindow()
                }
            })
            .onFocusChanged(
                remember(autofill, autofillNode, streetAddress, onFocusChanged) {
                    // Keyed on the text and the callbacks, so the handler checks the current
                    // streetAddress and calls the latest onFocusChanged.
                    fun(newState: FocusState) {
                        // With no autofill service, only autofill is skipped; the caller's focus
                        // callback and isFocused below are still updated.
                        autofill?.run {
                            // An exception from the autofill service is logged and swallowed, so
                            // the focus reporting below still runs.
                            try {
                                // Uses hasFocus, which is also true when a child holds focus,
                                // while the reporting below uses isFocused.
                                if (newState.hasFocus) {
                                    // Offers address suggestions while the field is focused.
                                    requestAutofillForNode(autofillNode)
                                }
                                else {
                                    // Cancels suggestions when focus leaves the field.
                                    cancelAutofillForNode(autofillNode)
                                }
                            }
                            catch (e: Throwable) {
                                // Logs the failure with Timber and goes on.
                                Timber.e(e)
                            }
                        }
                        // The caller hears of focus changes only while the field already holds
                        // non-blank text.
                        if (streetAddress.text.isNotBlank()) {
                            // Reports the same isFocused value that is stored in the flag below.
                            onFocusChanged(newState.isFocused)
                        }
                        // Always stored, so the border follows focus even when the caller is not
                        // told.
                        isFocused.value = newState.isFocused
                    }
                }
            ),
        state = streetAddress,
        labelContent = labelContent,
        borderStroke = borderStroke,
        placeholder = {},
        colors = grayTextFieldColors(),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        ),
        outsideLabel = if (label != null && outsideLabel) {
            {
                // Shown above the field only when outsideLabel is true and a label exists.
                TextFieldOutsideLabel(label = label)
            }
        } else null,
        supportingText = supportingText,
        actions = actions,
        onValueChange = onValueChange
    )
}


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
    // Null when no autofill service is available; autofillFocusChanged then skips autofill.
    val autofill = LocalAutofill.current
    // Delegated state, so the focus setter passed to autofillFocusChanged can assign it directly.
    var focused by remember { mutableStateOf(false) }
    // The node belongs to the caller and is added to the tree on each recomposition; a null node
    // skips this and all autofill work.
    autofillNode?.let { LocalAutofillTree.current += it }

    // Greyed out while enabled is false.
    val insideLabel: (@Composable () -> Unit)? =
        if (label != null && !outsideLabel) {
            { TextFieldInsideLabel(label = label, enabled = enabled) }
        } else null
    // Red while the field is disabled; otherwise blue with focus and black without.
    val focusBorder = getBorderStrokeForTextField(!enabled, focused)

    // The calculation is passed as the second argument and keyed on the node, so a different node
    // gets a new lambda. With a null node, the safe call makes the update do nothing.
    val boundsUpdate: (LayoutCoordinates) -> Unit = remember(autofillNode, {
        { coordinates ->
            autofillNode?.boundingBox = coordinates.boundsInWindow()
        }
    })
    // The test tag is the label without spaces, or "generic", applied before the layout and focus
    // handlers.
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

    // A disabled field gets an empty placeholder slot; an enabled one gets none, and no hint is
    // passed, so TextInputWithBorder has no placeholder to fall back on.
    val placeholder: (@Composable () -> Unit)? = if (!enabled) { {} } else null
    // Same white, indicator-free colors as the other fields.
    val colors = grayTextFieldColors()
    // Options from the caller replace the defaults entirely, so imeAction is ignored whenever
    // keyboardOptions is not null; for example, passing Number options with ImeAction.Next keeps
    // the caller's ime action rather than imeAction.
    val fieldKeyboardOptions = keyboardOptions ?: KeyboardOptions(
        keyboardType = KeyboardType.Text,
        imeAction = imeAction,
        capitalization = KeyboardCapitalization.Words
    )
    // Drawn above the field only when outsideLabel is true.
    val outsideLabelContent: (@Composable () -> Unit)? =
        if (label != null && outsideLabel) {
            { TextFieldOutsideLabel(label = label) }
        } else null

    // `enabled` is not passed here, so the TextField stays editable; the flag only tints the label
    // and picks the border.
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
        supportingText = supportingText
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
    // Autofill runs only when the field has a node and a service exists; either one being null
    // skips it.
    when {
        // No node means nothing to request or cancel.
        node == null -> {}
        // A missing service turns the request into a no-op through the safe call.
        focusState.isFocused -> autofill?.requestAutofillForNode(node)
        else -> autofill?.cancelAutofillForNode(node)
    }

    // Focus is reported only for non-blank text, the same rule as the other inputs.
    if (value.text.isNotBlank()) {
        onFocusChange(focusState.isFocused)
    }
    // Always passed on, so the border follows focus whether or not the caller was told.
    focused(focusState.isFocused)
}


// Passes the new value on only while it stays shorter than maxLength
private fun onInterestRateValueChanged(
    maxLength: Int,
    onValueChange: (TextFieldValue) -> Unit,
    it: TextFieldValue
) {
    // With maxLength 6, "12.34" (5 characters) is passed on and "12.345" (6 characters) is
    // dropped, so the caller's value stays at its previous text.
    if (it.text.length < maxLength) onValueChange(it)
}

/**
 * Reports focus to the caller only for non-blank text and always stores it in the local flag.
 */
private fun onInterestRateFocusChanged(
    interestRate: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    isFocused: MutableState<Boolean>,
    it: FocusState
) {
    // An empty rate field changes focus silently as far as the caller is concerned.
    if (interestRate.text.isNotBlank()) onFocusChanged(it.isFocused)
    // Stored unconditionally so the border can follow focus.
    isFocused.value = it.isFocused
}

/**
 * The region handed to PhoneNumberVisualTransformation when the number does not start with 1.
 */
private const val kPhoneRegionCode = "US"

/**
 * Phone field that accepts up to ten digits, formats them for the region above unless the text
 * starts with 1, and offers autofill of national phone numbers. The border is red while the field
 * is editable (readOnly false); read-only fields get blue with focus and black without. The check
 * mark shows only while the field is editable.
 */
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
    // Keyed on onFillCallback so the wrapper always forwards to the current callback.
    val fillCallback = remember(onFillCallback) {
        { filled: String -> phoneFillCallback(onFillCallback, filled) }
    }
    // The node is built once and kept across recompositions, so it keeps its bounding box and the
    // handlers remembered with it as a key stay the same.
    val currentFillCallback = rememberUpdatedState(fillCallback)
    // The node is created once; fills reach the newest wrapper through the updated state.
    val autofillNode = remember {
        AutofillNode(
            autofillTypes = listOf(AutofillType.PhoneNumberNational),
            onFill = { filled: String -> currentFillCallback.value(filled) }
        )
    }

    // Remembered so the regex is compiled once; it matches one or more ASCII digits and nothing
    // else.
    val digitsPattern = remember {
        "^\\d+$".toRegex()
    }

    // Null when no autofill service is available; phoneFocusChanged handles that.
    val autofill = LocalAutofill.current
    // Re-added on each recomposition; the tree keeps the same node under its id.
    LocalAutofillTree.current += autofillNode

    // Local focus flag for the border.
    val isPhoneFocused = remember { mutableStateOf(false) }

    TextInputWithBorder(
        modifier = (label?.replace(" ", "") ?: "generic").let {
                // The test tag is the label without spaces, or "generic". Text starting with "1"
                // is shown unformatted; any other text goes through the formatter.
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
                // Greyed out while readOnly is true.
                TextFieldInsideLabel(label = label, readOnly = readOnly)
            }
        } else null,
        outsideLabel = if (labelOutside && label != null) {
            {
                // Drawn above the field when labelOutside is set.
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
        leadingIcon = leadingIcon,
        visualTransformation = if (phone.text.startsWith("1")) VisualTransformation.None else PhoneNumberVisualTransformation(
            kPhoneRegionCode
        ),
        keyboardActions = keyboardActions,
        trailingIcon = if (!readOnly) {
            {
                // Shown only while readOnly is false.
                TextFieldComposables.Check()
            }
        } else null,
        hint = hint
    )
}

/**
 * Wraps filled text in a new TextFieldValue, so the caller replaces the field's whole value.
 */
private fun phoneFillCallback(onFillCallback: (TextFieldValue) -> Unit, it: String) =
    onFillCallback(
        TextFieldValue(
            it
        )
    )

/**
 * Stores the field's window bounds on the node so autofill suggestions can be placed next to it.
 */
private fun phoneBoundsChanged(autofillNode: AutofillNode, it: LayoutCoordinates) =
    autofillNode.let { it1 ->
        it1.boundingBox = it.boundsInWindow()
    }


/**
 * Requests autofill on focus and cancels it when focus leaves. An Exception from the service is
 * logged, so the caller's callback and the border flag are still updated.
 */
@OptIn(ExperimentalComposeUiApi::class)
private fun phoneFocusChanged(
    autofill: Autofill?,
    isPhoneFocused: MutableState<Boolean>,
    autofillNode: AutofillNode,
    phone: TextFieldValue,
    onFocusChanged: (Boolean) -> Unit,
    it: FocusState
) {
    // With no autofill service, only the autofill request is skipped.
    autofill?.let { currentAutofill ->
        try {
            // The request and cancel choice uses isFocused, the same value reported below.
            val willFocus = it.isFocused
            // Entering focus asks for phone number suggestions.
            if (willFocus) {
                // The node's bounds were set by phoneBoundsChanged during layout.
                currentAutofill.requestAutofillForNode(autofillNode)
            } else {
                // Leaving the field cancels pending suggestions for it.
                currentAutofill.cancelAutofillForNode(autofillNode)
            }
        } catch (e: Exception) {
            // Logged with Timber and swallowed. Only Exception is caught here, while the address
            // field catches any Throwable.
            Timber.e(e)
        }
    }
    // Focus is reported only when the field has non-blank text.
    if (phone.text.isNotBlank()) onFocusChanged(it.isFocused)
    // Stored on every change so the border tracks focus.
    isPhoneFocused.value = it.isFocused
}

// Accepts an empty value or up to 10 digits
private fun phoneValueChanged(
    digitsPattern: Regex,
    onValueChange: (TextFieldValue) -> Unit,
    it: TextFieldValue
) {
    // Empty text is always passed on, so the field can be cleared.
    if (it.text.isEmpty()) {
        onValueChange(it)
    } else if (it.text.length < 11 && digitsPattern.matches(
            it.text
        )
    ) {
        // "5551234567" (10 digits) passes; "15551234567" (11 characters) fails the length check,
        // and "555-1234" fails the digit regex, so in both cases the caller keeps the previous
        // value.
        onValueChange(it)
    }
}


// OTP input: a title, five digit boxes drawn over a numeric text field, and an optional error line.
@Composable
fun TextInputOTP(otpValue: String,
                 onValueChange: (TextFieldValue) -> Unit,
                 showError: Boolean? = false,
                 title: String? = null,
                 errorMessage: String? = null) {

    // Title, input and error line are stacked top-down at full width and aligned to the start.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A missing title still takes space as empty text with its top padding.
        androidx.compose.material3.Text(
            text = title ?: "",
            modifier = Modifier.padding(top = 5.dp),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = LatoRegular
        )

        // The value is rebuilt each composition with the cursor at the end of otpValue, so typing
        // always appends and the caller's selection is dropped. Edits go straight to onValueChange
        // with no length or digit filter; characters past the fifth are kept but not drawn.
        BasicTextField(
            value = TextFieldValue(otpValue, selection = TextRange(otpValue.length)),
            onValueChange = onValueChange,
            modifier = Modifier
                .wrapContentWidth()
                .padding(top= 5.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            decorationBox = {

                Row (horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                    // Always five boxes, filled from otpValue by index; an empty code draws five
                    // empty boxes.
                    repeat(5) { index ->
                        val char = when {
                            // Boxes past the current length show nothing.
                            index >= otpValue.length -> ""
                            else -> otpValue[index].toString()
                        }

                        // The highlighted box is the next empty one. For "12" that is index 2, the
                        // third box, and for "12345" it stays on index 4, the last.
                        val borderWidth = if (getOTPSelectedBoxPosition(otpValue) == index) 2.5.dp else 1.5.dp
                        // Blue for the highlighted box, black for the others.
                        val borderColor = colorResource(
                            id = if (getOTPSelectedBoxPosition(otpValue) == index) R.color.zaltetro_lt_blue else R.color.black
                        )

                        // Fixed 40 by 50 dp boxes with rounded corners; the character is centred
                        // inside.
                        Box(
                            modifier = Modifier
                                .width(40.dp)
                                .height(50.dp)
                                .border(borderWidth, borderColor, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Each box draws one character of the code in bold.
                            androidx.compose.material3.Text(
                                text = char,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.Center),
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                fontFamily = LatoBold,
                                textAlign = TextAlign.Center
                            )
                        }
                        // Added after every box, including the fifth, so the row ends with 8 dp of
                        // space.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        )
        // showError is nullable, so null counts as false; the line needs both the flag and a
        // message.
        if(showError == true && errorMessage != null) {
            // Red error text under the boxes, at a smaller size than the title.
            androidx.compose.material3.Text(
                text = errorMessage,
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = R.color.lenny_red),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_11),
                fontFamily = LatoRegular
            )
        }
    }
}


/**
 * The first argument chooses red: true gives a 1.5 dp red stroke whatever the focus; false gives
 * blue when focused and black otherwise. TextInputWithBorder calls it with its error flag, and the
 * inputs pass various flags, for example !isValid or !readOnly.
 */
@Composable
fun getBorderStrokeForTextField(isEditable: Boolean, isFocused: Boolean = false) =
    if (isEditable.not())
        /**
         * Same 1.5 dp width in every case, so switching states never shifts the layout.
         */
        BorderStroke(
            1.5.dp,
            if (isFocused) colorResource(id = R.color.zaltetro_lt_blue) else colorResource(id = R.color.black)
        )
    else BorderStroke(1.5.dp,
        colorResource(id = R.color.lenny_red)
    )

// Index of the OTP box to highlight; stays on the fifth box once the code is complete.
@Composable
fun getOTPSelectedBoxPosition(otp:String) =
    if (otp.length < 5) otp.length else 4

/**
 * True gives the red stroke; false gives a transparent stroke of the same 1.5 dp width, keeping
 * the field's size unchanged.
 */
@Composable
fun getTransparentStrokeForTextField(isEditable: Boolean) = if(isEditable.not())BorderStroke(
    1.5.dp,
    Color.Transparent
)else BorderStroke(1.5.dp,
    colorResource(id = R.color.lenny_red)
)

/**
 * White containers in every state and transparent indicators, so the border modifier is the only
 * outline drawn. Selection handles are transparent, while the selection highlight reuses the
 * default outlined-field selection background.
 */
@Composable
fun grayTextFieldColors() = TextFieldDefaults.colors(
    focusedContainerColor = colorResource(id = R.color.white),
    focusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedContainerColor = colorResource(id = R.color.white),
    focusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    unfocusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    focusedIndicatorColor = colorResource(id = android.R.color.transparent),
    unfocusedIndicatorColor = colorResource(id = android.R.color.transparent),
    errorIndicatorColor = colorResource(id = android.R.color.transparent),
    errorContainerColor = colorResource(id = android.R.color.white),
    errorTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    errorCursorColor = colorResource(id = R.color.lenny_red),
    cursorColor = colorResource(id = R.color.black),
    selectionColors = TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = OutlinedTextFieldDefaults.colors().textSelectionColors.backgroundColor
               ),
)

/**
 * Same palette as grayTextFieldColors plus disabled colors, so a disabled field keeps the white
 * container and gray text instead of the default faded look. The error cursor and selection colors
 * are left at their defaults.
 */
@Composable
fun grayTextFieldColorsForDisabledState() = TextFieldDefaults.colors(
    focusedContainerColor = colorResource(id = R.color.white),
    focusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedContainerColor = colorResource(id = R.color.white),
    focusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    unfocusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
    errorContainerColor = colorResource(id = R.color.white),
    errorTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    cursorColor = colorResource(id = R.color.black),
    disabledContainerColor = colorResource(id = R.color.white),
    disabledTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    disabledLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    disabledIndicatorColor = Color.Transparent,
)

/**
 * Sets only container, label and text colors, so indicator lines and error colors keep the
 * Material defaults.
 */
@Composable
fun grayTextFieldColorsWithIndicators() = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.white),
            focusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            unfocusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            unfocusedContainerColor = colorResource(id = R.color.white),
            focusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
            unfocusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray)
        )

/**
 * Containers are white at 25% alpha and text and cursor are white, for fields drawn over a colored
 * or image background.
 */
@Composable
fun transparentBackgroundFieldColors() =
    TextFieldDefaults.colors(
        focusedContainerColor = Color.White.copy(alpha = 0.25f),
        focusedLabelColor = colorResource(R.color.zaltetro_lt_gray_darken_2),
        unfocusedLabelColor = colorResource(R.color.zaltetro_lt_gray_darken_2),
        unfocusedContainerColor = Color.White.copy(alpha = 0.25f),
        focusedTextColor = colorResource(id = R.color.white),
        unfocusedTextColor = colorResource(id = R.color.white),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        errorContainerColor = Color.White.copy(alpha = 0.25f),
        errorTextColor = colorResource(id = R.color.white),
        cursorColor = colorResource(id = R.color.white)
    )

/**
 * The bordered text field every input of the app builds on: an optional label above the field, the
 * field itself inside [borderStroke], and below it the error or supporting text. Callers name the
 * same slot in several ways (value/input/state/text…, label/labelInside/inlineLabel…); each group
 * of names below fills one slot.
 */
@Composable
fun TextInputWithBorder(
    modifier: Modifier = Modifier,
    value: TextFieldValue? = null,
    input: TextFieldValue? = null,
    state: TextFieldValue? = null,
    text: TextFieldValue? = null,
    initialValue: TextFieldValue? = null,
    textValueState: TextFieldValue? = null,
    onValueChange: (TextFieldValue) -> Unit = {},
    valueChangeHandler: ((TextFieldValue) -> Unit)? = null,
    label: (@Composable () -> Unit)? = null,
    labelTop: (@Composable () -> Unit)? = null,
    labelComposable: (@Composable () -> Unit)? = null,
    labelInside: (@Composable () -> Unit)? = null,
    inlineLabel: (@Composable () -> Unit)? = null,
    labelContent: (@Composable () -> Unit)? = null,
    labelInsideContent: (@Composable () -> Unit)? = null,
    outsideLabel: (@Composable () -> Unit)? = null,
    labelOutside: (@Composable () -> Unit)? = null,
    externalLabelComposable: (@Composable () -> Unit)? = null,
    externalLabelComposableToggle: Boolean = true,
    supporting: (@Composable () -> Unit)? = null,
    labelBelow: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    hint: String? = null,
    leadingIcon: (@Composable () -> Unit)? = null,
    leading: (@Composable () -> Unit)? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    externalIcon: (@Composable () -> Unit)? = null,
    actionableIcon: (@Composable () -> Unit)? = null,
    prefix: (@Composable () -> Unit)? = null,
    suffix: (@Composable () -> Unit)? = null,
    supportingText: String? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    helperComposable: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    isErrorShown: Boolean? = null,
    errorMessage: String? = null,
    showError: Boolean? = null,
    error: String? = null,
    errorText: String? = null,
    shouldShowErrorText: Boolean? = null,
    helperText: String? = null,
    errorComposeText: String? = null,
    borderStroke: BorderStroke? = null,
    border: BorderStroke? = null,
    colors: TextFieldColors? = null,
    enabled: Boolean = true,
    isDisabled: Boolean = false,
    readOnly: Boolean = false,
    isReadOnly: Boolean? = null,
    keyboardOptions: KeyboardOptions? = null,
    options: KeyboardOptions? = null,
    keyboardActions: KeyboardActions? = null,
    actions: KeyboardActions? = null,
    visualTransformation: VisualTransformation? = null,
    isSingleLine: Boolean = true,
    isFocusable: Boolean = true,
    testTag: String? = null,
) {
    // The first non-null alias wins in the order listed; if none is given, the field shows an
    // empty value.
    val fieldValue = value ?: input ?: state ?: text ?: initialValue ?: textValueState ?: TextFieldValue()
    // Inside-label aliases, tried in order; the first non-null one is passed to the TextField's
    // label slot.
    val insideLabel = label ?: labelTop ?: labelComposable ?: labelInside ?: inlineLabel ?: labelContent
        ?: labelInsideContent
    // Above-field content. externalLabelComposable counts only while its toggle is true;
    // supporting and labelBelow are also drawn above the field, so CurrencyTextField's outside
    // label ends up here.
    val aboveLabel = outsideLabel ?: labelOutside
        ?: externalLabelComposable?.takeIf { externalLabelComposableToggle } ?: supporting ?: labelBelow
    // An explicit placeholder wins; otherwise a hint string becomes regular-font text.
    val placeholderContent = placeholder ?: hint?.let { { Text(text = it, fontFamily = latoRegular) } }
    // isErrorShown overrides isError when given, and the result drives the border, the TextField
    // error state and the message choice.
    val showsError = isErrorShown ?: isError
    // the error line: the first message whose condition holds
    val shownError = when {
        // For example, errorMessage "Bad" with showError null and isError true shows "Bad"; with
        // showError false the branches below are tried next.
        errorMessage != null && (showError ?: showsError) -> errorMessage
        (errorText ?: error) != null && (shouldShowErrorText ?: showsError) -> errorText ?: error
        // helperText appears only in the error state here.
        helperText != null && showsError -> helperText
        // errorComposeText also appears while isDisabled is true, even without an error.
        errorComposeText != null && (showsError || isDisabled) -> errorComposeText
        else -> null
    }
    // The caller's modifier sizes the whole column, so label, field and messages move together.
    Column(modifier = modifier) {
        // Padded 4 dp from the field.
        aboveLabel?.let {
            // Wrapped in a Box so the padding applies however the content lays itself out.
            Box(modifier = Modifier.padding(bottom = 4.dp)) { it() }
        }
        // The border falls back to one computed from the error flag. An optional test tag and
        // focusability are added to the field itself. The field is enabled only when enabled is
        // true and isDisabled is false, and it is read-only if either read-only flag is set.
        TextField(
            value = fieldValue,
            onValueChange = valueChangeHandler ?: onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .border(borderStroke ?: border ?: getBorderStrokeForTextField(showsError), RoundedCornerShape(8.dp))
                .then(if (testTag != null) Modifier.testTag(testTag) else Modifier)
                .focusProperties { canFocus = isFocusable },
            enabled = enabled && !isDisabled,
            readOnly = readOnly || isReadOnly == true,
            textStyle = TextStyle(fontFamily = latoRegular),
            label = insideLabel,
            placeholder = placeholderContent,
            leadingIcon = leadingIcon ?: leading ?: leadingContent,
            trailingIcon = trailingIcon ?: trailingContent ?: externalIcon ?: actionableIcon,
            prefix = prefix,
            suffix = suffix,
            isError = showsError,
            visualTransformation = visualTransformation ?: VisualTransformation.None,
            keyboardOptions = keyboardOptions ?: options ?: KeyboardOptions.Default,
            keyboardActions = keyboardActions ?: actions ?: KeyboardActions.Default,
            singleLine = isSingleLine,
            shape = RoundedCornerShape(8.dp),
            colors = colors ?: grayTextFieldColors(),
        )
        // An error message replaces the supporting text; both are never drawn together.
        if (shownError != null) {
            // Red, 4 dp below the field.
            Text(
                text = shownError,
                modifier = Modifier.padding(top = 4.dp),
                fontFamily = latoRegular,
                color = colorResource(R.color.lenny_red)
            )
        } else if (supportingText != null) {
            // Gray supporting text, drawn only when no error message was chosen.
            Text(
                text = supportingText,
                modifier = Modifier.padding(top = 4.dp),
                fontFamily = latoRegular,
                color = colorResource(R.color.zaltetro_lt_gray_darken_2)
            )
        }
        // Custom supporting content is drawn after any text line, in addition to it.
        supportingContent?.invoke()
        // The helper content comes last, below everything else.
        helperComposable?.invoke()
    }
}

/**
 * The variant whose trailing icon receives the modifier that anchors the dropdown, and whose
 * decoration is the plain field: no container padding beyond the field's own.
 */
@Composable
fun TextFieldWithBorderNoDecoration(
    state: MutableState<TextFieldValue>,
    onValueChange: (TextFieldValue) -> Unit,
    textModifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    outsideLabel: (@Composable () -> Unit)? = null,
    labelContent: (@Composable () -> Unit)? = null,
    placeholder: (@Composable () -> Unit)? = null,
    borderStroke: BorderStroke? = null,
    colors: TextFieldColors? = null,
    singleLine: Boolean = true,
    trailingIcon: (@Composable (Modifier) -> Unit)? = null,
    isRequired: Boolean = false,
    supportingText: String? = null,
    errorMessage: String? = null,
) {
    // Reads the current state value on each composition; typing goes to onValueChange, and only
    // the caller can write the state. The trailing icon is called with an empty Modifier.
    TextInputWithBorder(
        modifier = textModifier,
        value = state.value,
        onValueChange = onValueChange,
        label = labelContent,
        outsideLabel = outsideLabel,
        placeholder = placeholder,
        trailingIcon = trailingIcon?.let { icon -> { icon(Modifier) } },
        supportingText = supportingText,
        isError = isError,
        errorMessage = errorMessage,
        borderStroke = borderStroke,
        colors = colors,
        enabled = enabled,
        readOnly = readOnly,
        keyboardOptions = keyboardOptions,
        isSingleLine = singleLine,
    )
}

/** The label inside a field: gray, red while the value is invalid, lighter while disabled. */
@Composable
fun TextFieldInsideLabel(
    modifier: Modifier = Modifier,
    label: String? = null,
    isError: Boolean = false,
    text: String? = null,
    isValid: Boolean = true,
    isTextValid: Boolean = true,
    readOnly: Boolean = false,
    enabled: Boolean = true,
    isEnabled: Boolean = true,
    isDisabled: Boolean = false,
) {
    // Any one of the three invalid flags makes the label red.
    val invalid = isError || !isValid || !isTextValid
    // Any one of the four flags counts as disabled: read-only or not enabled.
    val disabled = readOnly || !enabled || !isEnabled || isDisabled
    // The label text is the label, else the text alias, else empty.
    Text(
        text = label ?: text ?: "",
        modifier = modifier,
        fontFamily = latoRegular,
        color = when {
            // Invalid wins over disabled, so a read-only field with a bad value still shows a red
            // label.
            invalid -> colorResource(R.color.lenny_red)
            // The same gray at 60% alpha.
            disabled -> colorResource(R.color.zaltetro_lt_gray_darken_2).copy(alpha = 0.6f)
            else -> colorResource(R.color.zaltetro_lt_gray_darken_2)
        }
    )
}

/** The label drawn above a field. */
@Composable
fun TextFieldOutsideLabel(modifier: Modifier = Modifier, label: String) {
    // Bold, in the common gray, unlike the regular-weight inside label.
    Text(
        text = label,
        modifier = modifier,
        fontFamily = latoBold,
        color = colorResource(R.color.zaltetro_lt_common_gray)
    )
}

/** The error mark at the end of a field whose value is not accepted. */
@Composable
fun ZenderErrorTextInputSupportingText() {
    // A red warning icon whose content description "Error" is read by accessibility services.
    Icon(
        imageVector = Icons.Filled.Warning,
        contentDescription = "Error",
        tint = colorResource(R.color.lenny_red)
    )
}

/** Plain app text in the app's regular font. */
@Composable
fun AppText(text: String, color: Color = Color.Unspecified) {
    // Color.Unspecified lets Text take its color from the surrounding style.
    Text(text = text, color = color, fontFamily = latoRegular)
}

/**
 * Holds shared trailing icons; PhoneTextField uses Check for editable fields.
 */
object TextFieldComposables {
    /** The check mark at the end of an editable field. */
    @Composable
    fun Check() {
        // Decorative, so it has no content description; it is tinted gray rather than following
        // the content color.
        Icon(
            imageVector = Icons.Filled.Check,
            contentDescription = null,
            tint = colorResource(R.color.zaltetro_lt_gray_darken_2)
        )
    }
}

/**
 * Fixed error strings and a percent-sign suffix kept together in one object.
 */
object TextInputPreviews {
    /**
     * A fixed message for an invalid ZIP code.
     */
    const val invalidTextLabel1 = "Please enter a valid ZIP code."
    /**
     * A fixed message for an invalid interest rate.
     */
    const val invalidTextLabel2 = "Please enter a valid interest rate."

    /** The percent sign at the end of an interest-rate field. */
    fun getPct(): @Composable () -> Unit = { AppText("%") }
}

/** Passes on a currency edit that is empty (when allowed) or a decimal number [decimalInput] accepts. */
private fun currencyTextFieldValueChange(
    allowEmpty: Boolean,
    decimalInput: Regex,
    onValueChange: (TextFieldValue) -> Unit,
    newValue: TextFieldValue,
) {
    // Empty text is passed on only when allowEmpty is true; otherwise clearing the field is
    // refused and the old amount stays.
    if (newValue.text.isEmpty()) {
        // Checked apart from the regex, because the regex would also accept an empty string.
        if (allowEmpty) onValueChange(newValue)
    } else if (decimalInput.matches(newValue.text)) {
        // Only accepted text reaches the caller; the visual transformation formats it for display.
        onValueChange(newValue)
    }
}
