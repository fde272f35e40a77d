/*
 * Renders a design-time preview that stacks the app's text input components in one scrolling
 * column so their looks can be compared side by side. One remembered TextFieldValue is shared by
 * the currency, bordered, OTP and plain inputs. Several of their callbacks write back into it, so
 * a value raised by one input recomposes every other input that reads it. The generic validated
 * fields at the bottom each get their own empty TextFieldValue and no-op callbacks, so they stay
 * apart from that shared state.
 */
package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zaltetro.R

/**
 * The preview is drawn with a background and listed under the name "light mode".
 */
@Composable
@Preview(showBackground = true, name = "light mode")
fun TextInputPreview() {
    // Vertical scrolling lets the stacked fields, most pushed down by 30 dp of top padding, be
    // reached when they run taller than the preview, inside a 16 dp margin.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // remember keeps this value across recompositions, so edits written back by the callbacks
        // below survive; every field bound to textState first shows "0".
        var textState by remember { mutableStateOf(TextFieldValue("0")) }

        GenericSpinnerText(
            label = "State",
            items = listOf("jordan", "lee"),
            selectedItem = "Jordan",
            isRequired = true
        )

        // onValueChanged is empty, so typing here never updates textState; this field only mirrors
        // values set through the other inputs.
        CurrencyTextField(
            textState = textState,
            onValueChanged = {},
            isRequired = true,
            onFocusChanged = {

            }
        )

        // onFocusChanged hands back a TextFieldValue that replaces the shared state, which then
        // flows into every field reading textState.
        TextInputWithBorder(
            textState = textState,
            label = {
                Text(text = "Confirmation Code")
            },
            borderStroke = BorderStroke(1.dp, colorResource(id = R.color.black)),
            leadingIcon = {},
            colors = grayTextFieldColors(),
            onFocusChanged = {
                textState = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            isValid = false,
            keyboardActions = KeyboardActions.Default
        )

        // The first argument is a fixed string, so the code passed in stays "12345" while the
        // callback's value goes into textState; isError with helperText sets up the error state.
        TextInputOTP(
            "12345",
            { textState = it },
            hintText = "Confirmation Code",
            isError = true,
            helperText = "Enter valid OTP"
        )

        // This input and the next are identical except for their color sets, so the plain gray
        // colors can be set against the variant with indicators.
        TextInput(
            textState = textState,
            label = {
                Text(text = "Confirmation Code")
            },
            leadingIcon = {},
            colors = grayTextFieldColors(),
            onFocusChanged = {
                textState = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            isValid = false
        )

        TextInput(
            textState = textState,
            label = {
                Text(text = "Confirmation Code")
            },
            leadingIcon = {},
            colors = grayTextFieldColorsWithIndicators(),
            onFocusChanged = {
                textState = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            isValid = false
        )

        // Uses the trailing icon slot instead of the leading one; the next input matches it but
        // flips isValid, adds an errorMessage and leaves keyboardActions at its default.
        TextInputWithBorder(
            textState = textState,
            label = {
                Text(text = "Confirmation Code")
            },
            trailingIcon = {},
            colors = grayTextFieldColors(),
            onFocusChanged = {
                textState = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            isValid = false,
            keyboardActions = KeyboardActions.Default
        )

        TextInputWithBorder(
            textState = textState,
            label = {
                Text(text = "Confirmation Code")
            },
            trailingIcon = {},
            colors = grayTextFieldColors(),
            onFocusChanged = {
                textState = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            isValid = true,
            errorMessage = "Please enter a valid email address"
        )

        // TextFieldValue("") is built anew on each composition and the callbacks ignore input, so
        // this field always shows an empty value.
        GenericTextField(
            textState = TextFieldValue(""),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            label = "Generic text input field with validations",
            isRequired = true,
            errorMessage = "Please enter a valid first name",
            onValueChanged = {},
            onFocusChanged = {}
        )

        // This email field and the next differ only in isRequired, so the optional and required
        // forms can be compared.
        GenericEmailTextField(
            textState = TextFieldValue(""),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            label = "Generic email input field with validations",
            onValueChanged = {},
            onFocusChanged = {},
            onStartEditing = {},
            isRequired = false
        )

        GenericEmailTextField(
            textState = TextFieldValue(""),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            label = "Generic email input field with validations",
            onValueChanged = {},
            onFocusChanged = {},
            onStartEditing = {},
            isRequired = true
        )

        // Like the other generic fields, the zip code field keeps a fixed empty value and ignores
        // every callback.
        GenericZipCodeTextField(
            textState = TextFieldValue(""),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 30.dp),
            label = "Generic zipcode field with validations",
            isRequired = true,
            errorMessage = "Please enter a valid Zip code.",
            onValueChanged = {},
            onFocusChanged = {},
            onStartEditing = {},
        )
    }
}
