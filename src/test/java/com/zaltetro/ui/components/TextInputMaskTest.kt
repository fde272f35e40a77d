/*
 * Checks that the app's text fields display typed input through their masks, and that the ZIP
 * field shows its error text only when told the value is invalid. Each field's value is kept in
 * remembered state that onValueChange updates, so typed text reaches the field. typeAndExpect then
 * types into the node that has a set-text action and checks the text it shows.
 */
package com.zaltetro.ui.components

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.ui.visualtransformers.DateTransformation
import com.zaltetro.ui.visualtransformers.SsnVisualTransformation
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Typing into the app's text fields shows the value through the field's mask. */
@RunWith(RobolectricTestRunner::class)
class TextInputMaskTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * Expects the content to have exactly one editable node, since onNode fails when several
     * match.
     */
    private fun typeAndExpect(typed: String, shown: String) {
        rule.onNode(hasSetTextAction()).performTextInput(typed)
        rule.onNode(hasSetTextAction()).assert(hasText(shown))
    }

    @Test
    fun ssnFieldShowsDashes() {
        rule.setContent {
            var ssn by remember { mutableStateOf(TextFieldValue("")) }
            GenericSSNTextField(
                ssn = ssn, isValid = true, label = "SSN", onValueChange = { ssn = it }, onFocusChanged = {},
                visualTransformation = SsnVisualTransformation()
            )
        }
        // Nine digits show in groups of 3, 2 and 4 with dashes: 123456789 becomes 123-45-6789.
        typeAndExpect("123456789", "123-45-6789")
    }

    @Test
    fun phoneFieldShowsNationalFormat() {
        rule.setContent {
            var phone by remember { mutableStateOf(TextFieldValue("")) }
            PhoneTextField(phone = phone, readOnly = false, label = "Phone", onValueChange = { phone = it },
                onFocusChanged = {}, onFillCallback = {})
        }
        // Ten digits show as the area code in parentheses, then groups of 3 and 4: 2015550123
        // becomes (201) 555-0123.
        typeAndExpect("2015550123", "(201) 555-0123")
    }

    @Test
    fun dateFieldShowsSlashes() {
        rule.setContent {
            var date by remember { mutableStateOf(TextFieldValue("")) }
            TextInputWithBorder(value = date, onValueChange = { date = it }, visualTransformation = DateTransformation())
        }
        // Eight digits show as month/day/year: 07041990 becomes 07/04/1990.
        typeAndExpect("07041990", "07/04/1990")
    }

    @Test
    fun currencyFieldGroupsThousandsAndRefusesNonNumbers() {
        rule.setContent {
            var amount by remember { mutableStateOf(TextFieldValue("")) }
            CurrencyTextField(amount = amount, isDisabled = false, label = "Loan Amount",
                onValueChange = { amount = it }, onFocusChanged = {})
        }
        // Thousands get commas and the decimal part stays as typed.
        typeAndExpect("1234567.5", "1,234,567.5")
        // a second decimal point does not make a number, so the field keeps its value
        typeAndExpect(".", "1,234,567.5")
    }

    @Test
    fun invalidValueShowsTheErrorText() {
        rule.setContent {
            // The error follows isZipValid as passed in, not a check of 123 by the field itself.
            GenericZipCodeTextField(zipCode = TextFieldValue("123"), isZipValid = false, label = "ZIP Code",
                onValueChange = {}, onFocusChanged = {}, onAutoFillCallBack = {})
        }
        rule.onNodeWithText("Please enter a valid ZIP code.").assertExists()
    }

    @Test
    fun validValueShowsNoErrorText() {
        rule.setContent {
            GenericZipCodeTextField(zipCode = TextFieldValue("12345"), isZipValid = true, label = "ZIP Code",
                onValueChange = {}, onFocusChanged = {}, onAutoFillCallBack = {})
        }
        // With isZipValid true, the error text is not composed at all.
        rule.onNodeWithText("Please enter a valid ZIP code.").assertDoesNotExist()
    }
}
