package com.zaltetro.ui.components

import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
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
import timber.log.Timber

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
    // A non-null items list replaces list even when it is empty.
    val theList = items ?: list
    val dropDownExpanded = remember {
        mutableStateOf(false)
    }
    val expanded = dropDownExpanded.value

    // The Boolean passed in is ignored; each request flips the current state, and the arrow icon's
    // click flips it again on its own.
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
                borderStroke = getBorderStrokeForTextField(enabled, true),
                colors = grayTextFieldColors(),
                singleLine = true,
                trailingIcon = { trailingModifier ->
                    Icon(
                        Icons.Default.ArrowDropDown,
                        "",
                        trailingModifier.clickable(enabled, onClick = {
                            onClick()
                            dropDownExpanded.value = !dropDownExpanded.value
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
                // The menu is composed only when errorMessage is null or empty, so a field showing
                // an error never opens its list.
                ExposedDropdownMenu(
                    expanded = dropDownExpanded.value,
                    onDismissRequest = {
                        dropDownExpanded.value = false
                    }
                ) {
                    // Choosing an entry writes it into value and reports it through onValueChange;
                    // typed text is only reported when selectable is false.
                    theList.forEach { item ->
                        DropdownMenuItem(onClick = {
                            value.value = TextFieldValue(item)
                            onValueChange(item)
                            dropDownExpanded.value = false
                        }) {
                            Text(item)
                        }
                    }
                }
            }
        }
    )
}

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
    val streetAddressTypes = listOf(AutofillType.AddressStreet)

    // Autofilled text is wrapped in a TextFieldValue with default selection before it reaches the
    // caller.
    val onFillHandler: (String) -> Unit = remember(onFillCallback) {
        fun(text: String) {
            onFillCallback(TextFieldValue(text))
        }
    }

    val autofillNode = AutofillNode(
        autofillTypes = streetAddressTypes,
        onFill = onFillHandler
    )

    val autofill = LocalAutofill.current
    val autofillTree = LocalAutofillTree.current
    // A new node is built and added to the tree on each recomposition, so the handlers remembered
    // with it as a key are rebuilt as well.
    autofillTree += autofillNode

    val isFocused = remember {
        mutableStateOf(false)
    }

    // An inside label is used only when a label is given and outsideLabel is false; otherwise the
    // same label is drawn outside at line 220.
    val labelContent: (@Composable () -> Unit)? = if (label != null && !outsideLabel) {
        {
            TextFieldInsideLabel(label = label, readOnly = readOnly)
        }
    } else null

    // A read-only field is also shown disabled.
    val enabled = !readOnly
    val borderStroke = getBorderStrokeForTextField(enabled, isFocused.value)

    // The test tag is the label with spaces removed, e.g. "Street Address" gives "StreetAddress",
    // or "generic" when there is no label.
    TextInputWithBorder(
        modifier = modifier
            .testTag(label?.replace(" ", "") ?: "generic")
            .onGloballyPositioned(remember(autofillNode) {
                fun(coordinates: LayoutCoordinates) {
                    // Window bounds let the autofill service place its suggestions over this
                    // field.
                    autofillNode.boundingBox = coordinates.boundsInWindow()
                }
            })
            .onFocusChanged(
                remember(autofill, autofillNode, streetAddress, onFocusChanged) {
                    fun(newState: FocusState) {
                        // With no autofill service, neither autofill nor the caller's focus
                        // callback runs, but isFocused below is still updated.
                        autofill?.run {
                            try {
                                if (newState.hasFocus) {
                                    requestAutofillForNode(autofillNode)
                                }
                                else {
                                    cancelAutofillForNode(autofillNode)
                                }
                            }
                            catch (e: Throwable) {
                                Timber.e(e)
                            }
                            // The caller hears of focus changes only while the field already holds
                            // non-blank text and an autofill service is present.
                            if (streetAddress.text.isNotBlank()) {
                                onFocusChanged(newState.isFocused)
                            }
                        }
                        // Drives the border chosen at line 176.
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
                TextFieldOutsideLabel(label = label)
            }
        } else null,
        enabled = enabled,
        supportingText = supportingText,
        actions = actions,
        onValueChange = onValueChange
    )
}
