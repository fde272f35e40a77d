/*
 * Declares private composable functions that each take a fixed parameter list and pass every
 * argument unchanged to one public text input composable of the same leading name. None of them
 * computes, checks or stores anything. MutableState and SnapshotStateList arguments are passed by
 * reference, so the wrapper's caller and the callee work on the same state objects. Twelve
 * wrappers bind arguments by name, three bind by position and one takes no arguments. Being
 * composable, each one must be invoked from inside a composition.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.TextUnit
import java.time.LocalDate

// Private wrappers that call each text input composable again with the same arguments.
@Composable
private fun TextFieldOutsideLabelLambda134(modifier: Modifier?, label: String) {
    // Arguments bind by position, so the callee must take the modifier first and the label second;
    // since Modifier? and String differ, a swapped declaration would fail to compile rather than
    // misbind.
    TextFieldOutsideLabel(modifier, label)
}

@Composable
private fun TextFieldInsideLabelLambda133(modifier: Modifier?, label: String, isError: Boolean) {
    // Positional call again: modifier, label and isError must keep this order in the callee. All
    // three types differ, so any reordering there shows up as a compile error here.
    TextFieldInsideLabel(modifier, label, isError)
}

/**
 * maxLength is passed on without any check, so zero or a negative value reaches the text field
 * exactly as the caller gave it.
 */
@Composable
private fun InterestRateTextFieldLambda102(
    modifier: Modifier?,
    interestRate: TextFieldValue,
    isError: Boolean,
    label: String?,
    maxLength: Int,
    supportingText: String?,
    actions: KeyboardActions?,
    isEnabled: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit
) {
    // Named arguments make this call independent of the callee's parameter order, but renaming any
    // callee parameter breaks it at compile time.
    InterestRateTextField(
        modifier = modifier,
        interestRate = interestRate,
        isError = isError,
        label = label,
        maxLength = maxLength,
        supportingText = supportingText,
        actions = actions,
        isEnabled = isEnabled,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged
    )
}

/**
 * onFillCallback takes a nullable AutofillNode, so the callee may report a null node and callers
 * must handle that case.
 */
@Composable
private fun GenericStreetAddressTextFieldLambda59(
    modifier: Modifier?,
    streetAddress: TextFieldValue,
    isError: Boolean,
    label: String?,
    supportingText: String?,
    isEnabled: Boolean,
    actions: KeyboardActions?,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onFillCallback: (AutofillNode?) -> Unit
) {
    // A null actions value is forwarded as null and not replaced here, so the callee's own null
    // handling decides keyboard behaviour.
    GenericStreetAddressTextField(
        modifier = modifier,
        streetAddress = streetAddress,
        isError = isError,
        label = label,
        supportingText = supportingText,
        isEnabled = isEnabled,
        actions = actions,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        onFillCallback = onFillCallback
    )
}

/**
 * All twelve arguments, including placeholder and isSingleLine, must be supplied by the caller
 * because this wrapper declares no defaults.
 */
@Composable
private fun GenericEmailTextFieldLambda24(
    modifier: Modifier?,
    emailAddress: TextFieldValue,
    isError: Boolean,
    label: String?,
    supportingText: String?,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onAutoFillCallBack: (AutofillNode?) -> Unit,
    maxLength: Int,
    placeholder: String?,
    isEnabled: Boolean,
    isSingleLine: Boolean
) {
    // The same onValueChange, onFocusChanged and onAutoFillCallBack function objects reach the
    // callee, so events it raises go straight back to the caller.
    GenericEmailTextField(
        modifier = modifier,
        emailAddress = emailAddress,
        isError = isError,
        label = label,
        supportingText = supportingText,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        onAutoFillCallBack = onAutoFillCallBack,
        maxLength = maxLength,
        placeholder = placeholder,
        isEnabled = isEnabled,
        isSingleLine = isSingleLine
    )
}

/**
 * trailingIcon and visualTransformation are both nullable; null passes through unchanged, leaving
 * the callee to decide how to render without them.
 */
@Composable
private fun GenericSSNTextFieldLambda39(
    modifier: Modifier?,
    ssn: TextFieldValue,
    isError: Boolean,
    label: String?,
    placeholder: String?,
    supportingText: String?,
    isEnabled: Boolean,
    isFocusable: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    trailingIcon: @Composable (() -> Unit)?,
    visualTransformation: VisualTransformation?
) {
    GenericSSNTextField(
        modifier = modifier,
        ssn = ssn,
        isError = isError,
        label = label,
        placeholder = placeholder,
        supportingText = supportingText,
        isEnabled = isEnabled,
        isFocusable = isFocusable,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        trailingIcon = trailingIcon,
        visualTransformation = visualTransformation
    )
}

/**
 * Forwards the postal code field's state and callbacks; isEnabled and supportingText keep the
 * caller's values.
 */
@Composable
private fun GenericZipCodeTextFieldLambda33(
    modifier: Modifier?,
    zipCode: TextFieldValue,
    isError: Boolean,
    label: String?,
    isEnabled: Boolean,
    supportingText: String?,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onAutoFillCallBack: (AutofillNode?) -> Unit
) {
    GenericZipCodeTextField(
        modifier = modifier,
        zipCode = zipCode,
        isError = isError,
        label = label,
        isEnabled = isEnabled,
        supportingText = supportingText,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        onAutoFillCallBack = onAutoFillCallBack
    )
}

/**
 * birthdate, birthdayState and showDatePickerDialog are MutableState holders, not plain values.
 */
@Composable
private fun GenericBirthdateTextFieldLambda50(
    modifier: Modifier?,
    birthdate: MutableState<TextFieldValue>,
    birthdayState: MutableState<LocalDate>,
    label: String?,
    placeholder: String?,
    showDatePickerDialog: MutableState<Boolean>,
    supportingText: String?,
    isError: Boolean,
    isEnabled: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onFillCallback: (AutofillNode?) -> Unit
) {
    // Because the holders are shared by reference, any value the callee writes into them, such as
    // a new date or a dialog flag, is seen by the caller and recomposes whatever reads that state.
    GenericBirthdateTextField(
        modifier = modifier,
        birthdate = birthdate,
        birthdayState = birthdayState,
        label = label,
        placeholder = placeholder,
        showDatePickerDialog = showDatePickerDialog,
        supportingText = supportingText,
        isError = isError,
        isEnabled = isEnabled,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        onFillCallback = onFillCallback
    )
}

/**
 * Unlike most wrappers here, modifier is a non-null Modifier, so a caller with nothing to add must
 * still pass one, for example the plain Modifier object.
 */
@Composable
private fun GenericSpinnerTextLambda81(
    value: String,
    items: List<String>,
    modifier: Modifier,
    label: String?,
    isError: Boolean,
    selectionState: SnapshotStateList<String>?,
    isEnabled: Boolean,
    placeholder: String?,
    supportingText: String?,
    onItemSelected: (String) -> Unit
) {
    // selectionState is the caller's SnapshotStateList itself, so any change the callee makes to
    // it is visible to the caller.
    GenericSpinnerText(
        value = value,
        items = items,
        modifier = modifier,
        label = label,
        isError = isError,
        selectionState = selectionState,
        isEnabled = isEnabled,
        placeholder = placeholder,
        supportingText = supportingText,
        onItemSelected = onItemSelected
    )
}

/**
 * trailingIcon is an optional composable slot and maxLength an unchecked Int; both reach the phone
 * field exactly as given.
 */
@Composable
private fun PhoneTextFieldLambda78(
    modifier: Modifier?,
    phone: TextFieldValue,
    isError: Boolean,
    label: String?,
    supportingText: String?,
    isEnabled: Boolean,
    trailingIcon: @Composable (() -> Unit)?,
    maxLength: Int,
    actions: KeyboardActions?,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onFillCallback: (AutofillNode?) -> Unit
) {
    PhoneTextField(
        modifier = modifier,
        phone = phone,
        isError = isError,
        label = label,
        supportingText = supportingText,
        isEnabled = isEnabled,
        trailingIcon = trailingIcon,
        maxLength = maxLength,
        actions = actions,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        onFillCallback = onFillCallback
    )
}

/**
 * value is a MutableState<String>, so the caller and callee share one holder for the shown text
 * instead of copying a string.
 */
@Composable
private fun GenericSpinnerTextFieldLambda87(
    modifier: Modifier?,
    value: MutableState<String>,
    isError: Boolean,
    items: List<String>,
    selectionState: SnapshotStateList<String>?,
    label: String?,
    placeholder: String?,
    isEnabled: Boolean,
    isReadOnly: Boolean,
    suffix: String?,
    supportingText: String?,
    onClick: () -> Unit,
    onItemSelected: (String) -> Unit
) {
    // isReadOnly and suffix go through as given; onClick and onItemSelected are the caller's own
    // function objects.
    GenericSpinnerTextField(
        modifier = modifier,
        value = value,
        isError = isError,
        items = items,
        selectionState = selectionState,
        label = label,
        placeholder = placeholder,
        isEnabled = isEnabled,
        isReadOnly = isReadOnly,
        suffix = suffix,
        supportingText = supportingText,
        onClick = onClick,
        onItemSelected = onItemSelected
    )
}

/**
 * node is an optional AutofillNode and options an optional KeyboardOptions; a null in either
 * reaches the callee as null.
 */
@Composable
private fun GenericTextFieldLambda13(
    modifier: Modifier?,
    name: TextFieldValue,
    isError: Boolean,
    label: String?,
    placeholder: String?,
    node: AutofillNode?,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    maxLength: Int,
    actions: KeyboardActions?,
    options: KeyboardOptions?,
    isEnabled: Boolean
) {
    // Every argument is bound by name, so adding a callee parameter with a default would leave
    // this call compiling unchanged.
    GenericTextField(
        modifier = modifier,
        name = name,
        isError = isError,
        label = label,
        placeholder = placeholder,
        node = node,
        onValueChange = onValueChange,
        onFocusChanged = onFocusChanged,
        maxLength = maxLength,
        actions = actions,
        options = options,
        isEnabled = isEnabled
    )
}

@Composable
private fun TextInputPreviewLambda132() {
    // Takes no arguments and simply places the preview composable at this point in the
    // composition.
    TextInputPreview()
}

/**
 * otpValue is a plain String while onValueChange reports a TextFieldValue, and isError is nullable
 * here, unlike most wrappers.
 */
@Composable
private fun TextInputOTPLambda3(
    otpValue: String,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean?,
    label: String?,
    supportingText: String?
) {
    // Positional call: label and supportingText are both String?, so if the callee declared them
    // in the other order the compiler would accept it and the texts would swap, for example a
    // label "Code" showing as supporting text.
    TextInputOTP(otpValue, onValueChange, isError, label, supportingText)
}

/**
 * Twenty arguments go through by name; the slot lambdas such as label, placeholder and
 * supportingContent, as well as border, colors and isReadOnly, may be null.
 */
@Composable
private fun TextInputWithBorderLambda1(
    modifier: Modifier?,
    initialValue: TextFieldValue,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    prefix: (@Composable () -> Unit)?,
    border: BorderStroke?,
    suffix: (@Composable () -> Unit)?,
    label: (@Composable () -> Unit)?,
    placeholder: (@Composable () -> Unit)?,
    supportingContent: (@Composable () -> Unit)?,
    colors: TextFieldColors?,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions?,
    isError: Boolean?,
    visualTransformation: VisualTransformation?,
    isReadOnly: Boolean?,
    hint: String?,
    isSingleLine: Boolean,
    isFocusable: Boolean,
    actions: KeyboardActions?
) {
    // Null slot values are not replaced here, so whatever the callee does for a null slot or
    // border stays in effect.
    TextInputWithBorder(
        modifier = modifier,
        initialValue = initialValue,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        prefix = prefix,
        border = border,
        suffix = suffix,
        label = label,
        placeholder = placeholder,
        supportingContent = supportingContent,
        colors = colors,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        isError = isError,
        visualTransformation = visualTransformation,
        isReadOnly = isReadOnly,
        hint = hint,
        isSingleLine = isSingleLine,
        isFocusable = isFocusable,
        actions = actions
    )
}

/**
 * visualTransformation and size are non-null while isError, isEnabled and containerColor are
 * nullable, so a caller with no transformation still has to pass one, such as
 * VisualTransformation.None.
 */
@Composable
private fun TextInputLambda5(
    modifier: Modifier?,
    initialValue: TextFieldValue,
    leadingIcon: @Composable (() -> Unit)?,
    trailingIcon: @Composable (() -> Unit)?,
    prefix: @Composable (() -> Unit)?,
    suffix: @Composable (() -> Unit)?,
    colors: TextFieldColors?,
    onValueChange: (TextFieldValue) -> Unit,
    keyboardOptions: KeyboardOptions?,
    isError: Boolean?,
    placeholder: @Composable (() -> Unit)?,
    isEnabled: Boolean?,
    isSingleLine: Boolean,
    visualTransformation: VisualTransformation,
    label: String?,
    size: TextUnit,
    containerColor: Color?,
    actions: KeyboardActions?
) {
    // size is forwarded as the same TextUnit and containerColor as the same optional Color, with
    // no conversion in between.
    TextInput(
        modifier = modifier,
        initialValue = initialValue,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        prefix = prefix,
        suffix = suffix,
        colors = colors,
        onValueChange = onValueChange,
        keyboardOptions = keyboardOptions,
        isError = isError,
        placeholder = placeholder,
        isEnabled = isEnabled,
        isSingleLine = isSingleLine,
        visualTransformation = visualTransformation,
        label = label,
        size = size,
        containerColor = containerColor,
        actions = actions
    )
}
