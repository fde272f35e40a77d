/*
 * Lays out a padded, centered column inside a card, holding a text field, an "or Select" link and
 * a Launch button. Each control uses MutableState that the caller owns. Typing replaces
 * formId.value, and the link sets testFormIdsVisible to true so the caller can show the ID list.
 * Launch reads the current text and hands it to launchTestForm.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.ui.components.GenericTextField
import com.zaltetro.ui.components.HighlightedTextButton
import com.zaltetro.ui.components.PrimaryButton

// Card content for launching a test form by its ID or picking one from the list.
internal class LoanScreenContentColumnLambda(private val formId: MutableState<TextFieldValue>, private val launchTestForm: (String) -> Unit, private val testFormIdsVisible: MutableState<Boolean>) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column(modifier = Modifier.padding(15.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // onValueChange stores the whole TextFieldValue, so the selection and composition are
            // kept along with the text.
            GenericTextField(
                modifier = Modifier.padding(top = 10.dp).fillMaxWidth(),
                name = formId.value,
                label = "Launch any form",
                onValueChange = { formId.value = it },
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.None)
            )
            // This only sets the flag; showing or hiding the list is left to whatever observes
            // testFormIdsVisible.
            HighlightedTextButton(Modifier.align(Alignment.End).padding(top = 10.dp), "or Select") {
                testFormIdsVisible.value = true
            }
            PrimaryButton(Modifier.padding(top = 10.dp), "Launch") {
                // Blank input such as "" or "   " is ignored. Any other text is passed exactly as
                // typed, including leading or trailing spaces.
                if (!formId.value.text.isBlank()) {
                    launchTestForm.invoke(formId.value.text)
                }
            }
        }
    }
}
