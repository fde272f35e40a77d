package com.zaltetro.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R

/**
 * When isEditable is false the border is blue if focused and black otherwise; when it is true the
 * border is always red and isFocused is ignored.
 */
@Composable
fun getBorderStrokeForTextField(isEditable: Boolean, isFocused: Boolean = false) =
    if (isEditable.not())
        BorderStroke(
            1.5.dp,
            if (isFocused) colorResource(id = R.color.zaltetro_lt_blue) else colorResource(id = R.color.black)
        )
    else BorderStroke(1.5.dp,
        colorResource(id = R.color.lenny_red)
    )

// Index of the OTP box to highlight; stays on the fifth box once the code is complete.
@Composable
fun getOTPSelectedBoxPosition(otp:String) =
    if (otp.length < 5) otp.length else 4

/**
 * Same rule as getBorderStrokeForTextField, but the false case draws a transparent stroke, so the
 * 1.5.dp width is kept and the layout does not shift when red appears.
 */
@Composable
fun getTransparentStrokeForTextField(isEditable: Boolean) = if(isEditable.not())BorderStroke(
    1.5.dp,
    Color.Transparent
)else BorderStroke(1.5.dp,
    colorResource(id = R.color.lenny_red)
)

/**
 * Indicators are transparent in every state, so errors show only through the red error cursor. The
 * selection handle is hidden, and the highlight color is borrowed from the outlined-field
 * defaults.
 */
@Composable
fun grayTextFieldColors() = TextFieldDefaults.colors(
    focusedContainerColor = colorResource(id = R.color.white),
    focusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedContainerColor = colorResource(id = R.color.white),
    focusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    unfocusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    focusedIndicatorColor = colorResource(id = android.R.color.transparent),
    unfocusedIndicatorColor = colorResource(id = android.R.color.transparent),
    errorIndicatorColor = colorResource(id = android.R.color.transparent),
    errorContainerColor = colorResource(id = android.R.color.white),
    errorTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    errorCursorColor = colorResource(id = R.color.lenny_red),
    cursorColor = colorResource(id = R.color.black),
    selectionColors = TextSelectionColors(
            handleColor = Color.Transparent,
            backgroundColor = OutlinedTextFieldDefaults.colors().textSelectionColors.backgroundColor
               ),
)

/**
 * Disabled colors repeat the enabled ones, so a disabled field looks like an idle enabled field.
 * errorCursorColor is not set, so it uses the library default.
 */
@Composable
fun grayTextFieldColorsForDisabledState() = TextFieldDefaults.colors(
    focusedContainerColor = colorResource(id = R.color.white),
    focusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    unfocusedContainerColor = colorResource(id = R.color.white),
    focusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    unfocusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    focusedIndicatorColor = Color.Transparent,
    unfocusedIndicatorColor = Color.Transparent,
    errorIndicatorColor = Color.Transparent,
    errorContainerColor = colorResource(id = R.color.white),
    errorTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    cursorColor = colorResource(id = R.color.black),
    disabledContainerColor = colorResource(id = R.color.white),
    disabledTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
    disabledLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
    disabledIndicatorColor = Color.Transparent,
)

/**
 * Only container, label and text colors are set; indicator and cursor colors keep the
 * TextFieldDefaults values.
 */
@Composable
fun grayTextFieldColorsWithIndicators() = TextFieldDefaults.colors(
            focusedContainerColor = colorResource(id = R.color.white),
            focusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            unfocusedLabelColor = colorResource(id = R.color.zaltetro_lt_gray_darken_2),
            unfocusedContainerColor = colorResource(id = R.color.white),
            focusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray),
            unfocusedTextColor = colorResource(id = R.color.zaltetro_lt_common_gray)
        )

/**
 * The container is 25% white in focused, unfocused and error states, so an error does not change
 * its shade.
 */
@Composable
fun transparentBackgroundFieldColors() =
    TextFieldDefaults.colors(
        focusedContainerColor = Color.White.copy(alpha = 0.25f),
        focusedLabelColor = colorResource(R.color.zaltetro_lt_gray_darken_2),
        unfocusedLabelColor = colorResource(R.color.zaltetro_lt_gray_darken_2),
        unfocusedContainerColor = Color.White.copy(alpha = 0.25f),
        focusedTextColor = colorResource(id = R.color.white),
        unfocusedTextColor = colorResource(id = R.color.white),
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
        errorContainerColor = Color.White.copy(alpha = 0.25f),
        errorTextColor = colorResource(id = R.color.white),
        cursorColor = colorResource(id = R.color.white)
    )
