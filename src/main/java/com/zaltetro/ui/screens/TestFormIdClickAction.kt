package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import kotlin.text.StringsKt

// Puts the chosen test form ID into the input field and closes the dialog.
internal class TestFormIdClickAction(private val formId: MutableState<TextFieldValue>, private val testFormId: String, private val dismissDialog: () -> Unit) : () -> Unit {
    override fun invoke() {
        // A fresh TextFieldValue replaces the old one, so the cursor goes back to position 0.
        formId.value = TextFieldValue(StringsKt.W(testFormId, " "))
        // The field is filled before the dialog is dismissed.
        dismissDialog.invoke()
    }
}
