/*
 * Renders one text question of a step form inside an exposed dropdown box: a single-line input
 * whose icons, keyboard behaviour and display formatting depend on the question's flags, plus a
 * suggestion menu for address fields. All inputs arrive through the constructor, and the
 * composable invoke extension rebuilds the field on each recomposition. Typing goes through
 * onValueChange, which enforces a length limit, starts zip or address lookups, stores the
 * formatted value in valueMap and the optional map, records the cursor, and updates the required
 * and validation maps. Moving focus away from a field that is not the last runs validation and
 * reports the unformatted value once per edit, gated by valueChanged.
 */
package com.zaltetro.ui.screens

import android.text.TextUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.TextInput
import com.zaltetro.ui.components.getBorderStrokeForTextField
import com.zaltetro.ui.components.grayTextFieldColors
import com.zaltetro.ui.visualtransformers.CurrencyVisualTransformation
import com.zaltetro.ui.visualtransformers.DateTransformation
import com.zaltetro.ui.visualtransformers.PhoneNumberVisualTransformation
import com.zaltetro.ui.visualtransformers.SsnVisualTransformation
import com.zaltetro.util.fontDimensionResource

/**
 * Holds the state, callbacks and shared snapshot maps for one question, keyed by attributeId, so
 * several fields can share the same maps without overwriting one another.
 */
internal class PhxTextQuestionDropdownContent(
    private val attributeId: String,
    private val focusRequester: FocusRequester,
    private val isFocused: MutableState<Boolean>,
    private val isLastField: Boolean,
    private val valueChanged: MutableState<Boolean>,
    private val runValidation: () -> Unit,
    private val onContinueUnformatterMaker: (stepSetItem: StepSetItem) -> ((String) -> String),
    private val stepSetItem: StepSetItem,
    private val valueMap: SnapshotStateMap<String, String>,
    private val fieldEngaged: (stepSetItem: StepSetItem, displayValue: String) -> Unit,
    private val showBorder: Boolean,
    private val currentValue: String,
    private val selection: TextRange,
    private val onContinue: () -> Unit,
    private val focusManager: FocusManager,
    private val errorState: MutableState<Pair<String, Color>?>,
    private val fieldKey: String,
    private val isCurrency: Boolean,
    private val isAddressField: Boolean,
    private val isPassword: Boolean,
    private val isSsn: Boolean,
    private val isDate: Boolean,
    private val isZipCode: Boolean,
    private val enrichCity: (String) -> Unit,
    private val clearEnrichedList: () -> Unit,
    private val onStreetAddressValueChange: (String) -> Unit,
    private val isNumeric: Boolean,
    private val valueChangedFormatter: (String, String) -> String,
    private val cursorSelectionMap: SnapshotStateMap<String, TextRange>,
    private val map: MutableMap<String, String>?,
    private val requiredValidationFailedMap: SnapshotStateMap<String, Boolean>,
    private val validator: (String) -> Pair<String, Color>,
    private val validationFailedMap: SnapshotStateMap<String, Pair<String, Color>>,
    private val continueWasAttempted: SnapshotStateMap<String, Boolean>,
    private val truncateToTenDigits: Boolean,
    private val options: KeyboardOptions,
    private val locationPlaces: MutableState<List<*>>,
    private val placeSelected: (Any, StepSetItem) -> Unit
) {
    // Declared on ExposedDropdownMenuBoxScope because ExposedDropdownMenu below is a member of
    // that scope, so this must be called from inside an ExposedDropdownMenuBox.
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun ExposedDropdownMenuBoxScope.invoke() {
        var modifier: Modifier = Modifier.fillMaxWidth()
        val testTag = attributeId
        val modifier2 = Modifier.testTag(testTag)
        modifier = modifier.then(modifier2)
        modifier = modifier.wrapContentHeight()

        val modifier3 = Modifier.padding(top = 5.dp)
        modifier = modifier.then(modifier3)
        // Attaching the requester lets other code move focus into this field programmatically.
        modifier = modifier.focusRequester(focusRequester)
        // Mirrors the focus state into isFocused, which the border stroke further down reads.
        modifier = modifier.onFocusEvent { onFocusStateChanged(isFocused, it) }
        // Runs on focus gained as well as focus lost, so the valueChanged flag is what limits
        // reporting to once after an actual edit.
        modifier = modifier.onFocusChanged {
            if (!isLastField) {
                if (valueChanged.value) {
                    runValidation()
                    // The unformatter is built for this item and applied to the stored value; a
                    // missing entry is treated as an empty string.
                    val onContinueUnformatter = onContinueUnformatterMaker(stepSetItem)
                    onContinueUnformatter(valueMap[attributeId] ?: "").let { unformattedValue ->
                        fieldEngaged(stepSetItem, unformattedValue).let {
                            // Resetting here means later focus changes report nothing until
                            // onValueChange sets the flag again.
                            valueChanged.value = false
                        }
                    }
                }
            }
        }

        if (showBorder) {
            // The stroke depends on both the item's error flag and the live focus state, so it
            // changes as focus moves.
            val modifier4 = Modifier.border(
                getBorderStrokeForTextField(
                    isError = stepSetItem.isError,
                    isFocused = isFocused.value
                ),
                shape = RoundedCornerShape(5.dp),
            )
            modifier = modifier.then(modifier4)
        }

        // Stored text may contain "/" or "$"; these are stripped so, for example, "$1500" is
        // edited as "1500" and the visual transformation adds the formatting back for display.
        val textFieldValue = TextFieldValue(
            currentValue.replace("/", "").replace("$", ""), selection
        )
        // On the last field Done submits the step; otherwise clearing focus fires onFocusChanged,
        // which runs validation if the value was edited.
        val keyboardActions = KeyboardActions(
            onDone = {
                if (isLastField) onContinue()
                else {
                    focusManager.clearFocus()
                }
            }
        )
        // The error icon is passed as the suffix only while the item is flagged as an error.
        val isRequired: @Composable (() -> Unit)? = if (stepSetItem.isError) { { PhxTextQuestionErrorIcon() } } else {
            null
        }
        // A null readonly flag is treated as editable.
        val isEditable = !(stepSetItem.isFieldReadonly ?: false)


        val isError = stepSetItem.isError
        // A message in errorState takes precedence; only the "FirstName" field has a fixed
        // fallback message, and other fields get null.
        val errText = errorState.value?.first ?: if (fieldKey == "FirstName") "Please enter a valid First Name." else null
        val supportingTextFontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
        val errorTextColor = errorState.value?.second
        // Priority is currency, then address, then the "tel" formatter; any other field has no
        // trailing icon.
        val trailingIcon: @Composable (() -> Unit)? = if (isCurrency) {
            { PhxCurrencyIcon() }
        } else if (isAddressField) { { PhxAddressIcon() } } else if (stepSetItem.formatter == "tel") { { PhxPhoneIcon() } } else null
        val colors = grayTextFieldColors()
        // The first matching flag wins, so a password field with a "tel" formatter is still masked
        // as a password.
        val visualTransformation = if (isPassword) PasswordVisualTransformation() else if (stepSetItem.formatter == "tel") PhoneNumberVisualTransformation() else if (isSsn) SsnVisualTransformation() else if (isCurrency) CurrencyVisualTransformation() else if (isDate) {
            DateTransformation()
        } else VisualTransformation.None
        // Input longer than dataValueLength is dropped without any state change; for example, a
        // limit of "5" rejects a sixth character. A missing or non-numeric limit means no limit.
        val onValueChange: (TextFieldValue) -> Unit = {
            val currentLength = it.text.length
            val maxLength =
                stepSetItem.validation?.dataValueLength?.toIntOrNull() ?: Int.MAX_VALUE
            if (currentLength <= maxLength) {
                var newVal = it.text
                // Lookup starts only at exactly five characters when the first after-change action
                // has a urlpath; every other keystroke, including those in non-zip fields, clears
                // the enriched list.
                if (isZipCode && newVal.length == 5 && stepSetItem.actionsafterchange?.getOrNull(0)?.urlpath != null) {
                    enrichCity(newVal)
                } else {
                    clearEnrichedList()
                }
                if (isAddressField) {
                    onStreetAddressValueChange(newVal)
                }
                // For numeric fields any input with a non-digit is ignored entirely; an empty
                // string passes the digits check, so clearing the field still works.
                if (isNumeric) {
                    if (TextUtils.isDigitsOnly(newVal)) {
                        if (newVal != currentValue) {
                            valueChanged.value = true
                        }
                        // Currency values are stored as raw digits without going through
                        // valueChangedFormatter.
                        if(isCurrency) {
                            try {
                                valueMap[attributeId] = newVal
                            } catch (e: Throwable) {
                                valueMap[attributeId] = newVal
                            }
                        } else {
                            // The formatter receives the previous display value and the new text
                            // so it can work out the edit.
                            valueMap[attributeId] = valueChangedFormatter(currentValue, newVal)
                        }
                        cursorSelectionMap[attributeId] = it.selection
                        // Mirrors the stored value into the optional external map.
                        map?.let { it[attributeId] = valueMap[attributeId] as String }
                        // A non-blank value clears the required flag and validates the raw typed
                        // text rather than the formatted one. A blank value is marked as a
                        // required failure only after continue has been attempted, so empty fields
                        // are not flagged while the user is still filling the form.
                        if (valueMap[attributeId].isNullOrBlank().not()) {
                            requiredValidationFailedMap[attributeId] = false
                            validationFailedMap[attributeId] = validator(newVal)
                        } else {
                            if (continueWasAttempted[attributeId] == true) {
                                requiredValidationFailedMap[attributeId] = true
                            }
                        }
                    }
                } else {
                    if (newVal != currentValue) {
                        valueChanged.value = true
                    }
                    // The cursor is recorded from the untruncated input, before truncation below
                    // shortens the text.
                    cursorSelectionMap[attributeId] = it.selection
                    // For example, "123456789012" becomes "1234567890" before formatting.
                    if (truncateToTenDigits && newVal.length > 10) {
                        newVal = newVal.substring(0, 10)
                    }
                    valueMap[attributeId] = valueChangedFormatter(currentValue, newVal)
                    map?.let { it[attributeId] = valueMap[attributeId] as String }
                    if (valueMap[attributeId].isNullOrBlank().not()) {
                        requiredValidationFailedMap[attributeId] = false
                        validationFailedMap[attributeId] = validator(newVal)
                    } else {
                        if (continueWasAttempted[attributeId] == true) {
                            requiredValidationFailedMap[attributeId] = true
                        }
                    }
                }
            }
        }
        val singleLine = true
        // The leading composable is passed as the field's label, not as an icon slot.
        val leadingIcon: @Composable (() -> Unit)? = { PhxTextQuestionLeading(stepSetItem, showBorder) }

        TextInput(
            modifier = modifier,
            value = textFieldValue,
            labelComposable = leadingIcon,
            trailingIcon = trailingIcon,
            suffix = isRequired,
            colors = colors,
            onValueChange = onValueChange,
            keyboardOptions = options,
            singleLine = singleLine,
            isError = isError,
            isEditable = isEditable,
            visualTransformation = visualTransformation,
            errText = errText,
            supportingTextFontSize = supportingTextFontSize,
            errorTextColor = errorTextColor,
            keyboardActions = keyboardActions,
        )
        // The menu opens only for address fields that have suggestions and a non-blank value;
        // testTag equals attributeId, so this reads the same entry written above.
        ExposedDropdownMenu(
            expanded = isAddressField && locationPlaces.value.isNotEmpty() && valueMap[testTag]?.isNotBlank() == true,
            onDismissRequest = {clearLocationPlaces(locationPlaces)},
            modifier = Modifier.fillMaxWidth(),
            content = {
                PhxTextQuestionMenuContent(locationPlaces, placeSelected, stepSetItem)
            }
        )
    }
    companion object {
        private fun onFocusStateChanged(
            isFocused: MutableState<Boolean>,
            focusState: FocusState
        ) {
            isFocused.value = focusState.isFocused
        }

        private fun clearLocationPlaces(locationPlaces: MutableState<List<*>>) {
            // Assigning a new list writes to the state, so readers of locationPlaces recompose and
            // the menu closes.
            locationPlaces.value = mutableListOf<Any>()
        }
    }
}
