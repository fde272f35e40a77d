/*
 * Renders the ZIP code field of a lazy sign-up list, plus a city/state summary beneath it, and
 * keeps every piece of state in caller-owned MutableState holders. Typing, autofill and focus loss
 * each go to a companion function that updates those holders and may call lookupZipcode with the
 * ZIP text. The summary shows only while cityText and stateText are both non-blank and
 * showCityStateExpanded is false. Tapping "Change" sets that flag to true, and nothing here sets
 * it back.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.zaltetro.R
import com.zaltetro.ui.components.GenericZipCodeTextField
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.fontDimensionResource

/**
 * Holds no state of its own, so every change made by the companion functions lands in the holders
 * the caller passed in and survives recreation of this object.
 */
class SignUpPIIZipCodeItem (
    private val zipCode: MutableState<TextFieldValue>,
    private val isInvalidZipCode: MutableState<Boolean>,
    private val cityText: MutableState<TextFieldValue>,
    private val stateText: MutableState<TextFieldValue>,
    private val lookupZipcode: (String) -> Unit,
    private val showCityStateExpanded: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // The three callbacks separate keystrokes, focus changes and autofill, and each path
        // validates and triggers lookups under different rules.
        GenericZipCodeTextField(
            modifier = Modifier.fillMaxWidth().padding(top = 20.dp),
            zipCode = zipCode.value,
            isZipValid = !isInvalidZipCode.value,
            label = "ZIP Code",
            onValueChange = {
                onZipTextChanged(
                    zipCode,
                    cityText,
                    stateText,
                    lookupZipcode,
                    isInvalidZipCode,
                    it
                )
            },
            onFocusChanged = {
                onZipFocusChanged(
                    isInvalidZipCode,
                    zipCode,
                    it
                )
            },
            onAutoFillCallBack = {
                onZipValueChanged(
                    zipCode,
                    lookupZipcode,
                    it
                )
            }
        )

        // Shows the looked-up city and state with a "Change" link once both are known
        AnimatedVisibility(
            visible = cityText.value.text.isNotBlank() &&
                    stateText.value.text.isNotBlank() &&
                    !showCityStateExpanded.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 3.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = cityText.value.text + ", " + stateText.value.text,
                    color = colorResource(R.color.zaltetro_lt_common_gray),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoRegular
                )

                // The whole column is clickable, so the label and its underline form one tap
                // target, and IntrinsicSize.Min keeps the divider no wider than the label.
                Column(modifier = Modifier
                    .padding(start = 2.dp)
                    .width(IntrinsicSize.Min)
                    .clickable(onClick = { expandCityState(showCityStateExpanded) }),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "Change",
                        modifier = Modifier
                            .background(colorResource(R.color.zaltetro_lt_highlighter_color))
                            .padding(horizontal = 5.dp),
                        color = colorResource(R.color.black),
                        fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                        fontFamily = latoRegular,
                    )
                    HorizontalDivider(color = Color.Black)
                }
            }
        }
    }

    companion object {
        /**
         * Validates only on losing focus, so a half-typed ZIP is not flagged while the user is
         * still editing. For example, leaving the field with "1234" sets isInvalidZipCode from
         * isValidNumber("1234", 5).
         */
        fun onZipFocusChanged(
            isInvalidZipCode: MutableState<Boolean>,
            zipCode: MutableState<TextFieldValue>,
            focus: Boolean,
        ) {
            if (!focus) {
                isInvalidZipCode.value =
                    !TextFieldValueValidations.isValidNumber(zipCode.value.text, 5)
            }
        }

        /**
         * Unlike typed input, autofilled text has no length cap and does not clear city or state.
         * The lookup runs whenever the text differs from the stored one, whatever its length.
         */
        fun onZipValueChanged(
            zipCode: MutableState<TextFieldValue>,
            lookupZipcode: (String) -> Unit,
            value: TextFieldValue
        ) {
            if (value.text != zipCode.value.text) {
                lookupZipcode(value.text)
            }
            zipCode.value = value
        }


        fun onZipTextChanged(
            zipCode: MutableState<TextFieldValue>,
            cityText: MutableState<TextFieldValue>,
            stateText: MutableState<TextFieldValue>,
            lookupZipcode: (String) -> Unit,
            isInvalidZipCode: MutableState<Boolean>,
            value: TextFieldValue
        ) {
            // Text longer than five characters is not stored, so zipCode keeps its previous value.
            // For example, "123456" is dropped and "12345" stays.
            if (value.text.length <= 5) {
                // The text is the same, so only the selection or composition changed. The value is
                // stored without clearing city/state or looking the ZIP up again.
                if (value.text == zipCode.value.text) {
                    zipCode.value = value
                } else {
                    // New text makes any earlier city and state stale, and clearing them also
                    // hides the summary.
                    cityText.value = TextFieldValue("")
                    stateText.value = TextFieldValue("")
                    zipCode.value = value
                    // The lookup fires only at exactly five characters. For example, going from
                    // "9021" to "90210" calls lookupZipcode("90210"), but "902" does not.
                    if (value.text.length == 5) {
                        lookupZipcode(value.text)
                    }
                }
            }
            // Once an error is shown, it is rechecked on every keystroke so it clears as soon as
            // the text is valid. If no error is shown, typing never raises one here.
            if (isInvalidZipCode.value) {
                isInvalidZipCode.value =
                    !TextFieldValueValidations.isValidNumber(value.text, 5)
            }
            // Blank text is always flagged. For example, deleting the last digit shows the error
            // at once, without waiting for focus loss.
            isInvalidZipCode.value = isInvalidZipCode.value || value.text.isBlank()
        }

        fun expandCityState(
            showCityStateExpanded: MutableState<Boolean>)
        {
            // Hides the summary, since its visibility requires this flag to be false.
            showCityStateExpanded.value = true
        }
    }
}
