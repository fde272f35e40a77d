/*
 * Renders a step that asks for the last four SSN digits and hands them to createUser when Next is
 * pressed. Two remembered states, the text and a validity flag, drive the error display of
 * GenericSSNTextField. Typing and focus loss update validity under different rules. A skip option
 * appears only when the step's config enables it.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.GenericSSNTextField
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource

@Composable
fun PHXOOWComponentBody(item: StepSetItem, skip: () -> Unit, createUser: (String) -> Unit) {
    // Starts empty and is remembered, so the typed digits survive recomposition.
    var ssnText by remember { mutableStateOf(TextFieldValue("")) }

    // Starts true so no error shows before the user has typed anything.
    var isValidSSN by remember {
        mutableStateOf(value = true)
    }

    Text(
        modifier = Modifier.padding(
            start = 20.dp,
            top = 20.dp,
            end = 20.dp
        )
            .fillMaxWidth(),
        text = "Last 4 digits of your SSN",
        color = Color.White,
        fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
        fontFamily = LatoRegular,
        textAlign = TextAlign.Center,
        lineHeight = 1.1.em
    )

    GenericSSNTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        ssn = ssnText,
        isValid = isValidSSN,
        helperText = "Please enter valid ssn.",
        isEnabled = true,
        onValueChange = {
            if (it.text.length <= 4) {
                // Edits longer than 4 characters are not stored, so the field keeps its previous
                // value.
                ssnText = it
            }
            if (!isValidSSN) {
                // Once flagged invalid, validity while typing follows the full 4-digit check.
                isValidSSN =
                    TextFieldValueValidations.isValid4DigitsSSN(it.text)
            } else {
                // While the input is still considered valid, only blank text raises the error, so
                // typing "12" shows no error yet.
                isValidSSN = !(it.text.isBlank())
            }
        },
        onFocusChanged = {
            if (!it) {
                // Losing focus runs the full check on the stored text, so a partial entry such as
                // "12" is flagged at that point.
                isValidSSN =
                    TextFieldValueValidations.isValid4DigitsSSN(ssnText.text)
            }
        },
        placeholder = "XXXX"
    )

    Text(
        modifier = Modifier.padding(top = 5.dp)
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        text = "Your securely encrypted SSN is used to verify your identity.",
        color = colorResource(id = R.color.white),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
        fontFamily = LatoRegular,
        textAlign = TextAlign.Center,
        lineHeight = 1.1.em
    )

    //next button action
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp)
            .padding(top = 20.dp),
        buttonText = "Next"
    ) {
        // Sends the stored text as it is when the button is pressed.
        createUser(ssnText.text)
    }

    // A null anywhere in the config chain gives null, which the check below treats as no skip.
    var canSkip = item.componentConfig?.options?.showSkipAccountCreationButton
    if (canSkip == true) {
        // Marks the shared step item as skippable during composition, before the skip control is
        // drawn.
        item.canSkipStep = true
        SkipThisStep(item, "Skip Account Creation", skip)
    }
}
