package com.zaltetro.ui.components

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular

/**
 * Email field wired to platform autofill. Here `enabled == false` also marks the error state: red
 * supporting text, error icon and `isError`.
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
    // The `onFill` lambda is remembered per callback so its identity stays the same across
    // recompositions; filled text arrives as a fresh `TextFieldValue`.
    val autofillNode = AutofillNode(
        autofillTypes = listOf(AutofillType.EmailAddress),
        onFill = remember(onAutoFillCallBack) { { onAutoFillCallBack(TextFieldValue(it)) } }
    )
    // Registers the node so the platform can deliver email suggestions to `onFill`.
    LocalAutofillTree.current += autofillNode
    val isFocused = remember { mutableStateOf(false) }

    // Autofill needs the field's window bounds to place its suggestion popup, hence `boundingBox`
    // is updated on every layout.
    TextInputWithBorder(
        modifier = modifier
            .testTag("emailAddress")
            .onGloballyPositioned(remember(autofillNode) { { autofillNode.boundingBox = it.boundsInWindow() } })
            .onFocusChanged(remember(autofill, autofillNode, emailAddress, onFocusChanged) {
                {
                    // With no autofill service, this whole block is skipped, so `isFocused` and
                    // the caller's focus callback are never updated.
                    autofill?.run {
                        if (it.isFocused) {
                            // Suggestions are requested only on gaining focus and cancelled on
                            // losing it.
                            requestAutofillForNode(autofillNode)
                        } else {
                            cancelAutofillForNode(autofillNode)
                        }
                        // Focus changes reach the caller only once some non-blank text exists, so
                        // an empty field is never reported.
                        if (emailAddress.text.isNotBlank()) {
                            onFocusChanged(it.isFocused)
                        }
                        isFocused.value = it.isFocused
                    }
                }
            }),
        value = emailAddress,
        labelTop = if (label != null && !labelOutside) {
            {
                // A null label shows no label in either position.
                TextFieldInsideLabel(label = label, enabled = enabled)
            }
        }
        else {
            null
        },
        supportingText = {
            if (supportingText != null) {
                Text(
                    text = supportingText,
                    color = if (enabled) {
                        colorResource(R.color.zaltetro_lt_gray_darken_2)
                    } else {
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
            null
        },
        onValueChange = remember(onValueChange) { { onValueChange(it) } },
        isError = !enabled,
        errorMessage = errorMessage,
        showError = showError,
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = imeAction
        ),
        labelBelow = if (label != null && labelOutside) {
            {
                TextFieldOutsideLabel(
                    label = label
                )
            }
        } else {
            null
        }
    )
}
