package com.zaltetro.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoBold as LatoBold
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource

// OTP input: a title, five digit boxes drawn over a numeric text field, and an optional error line.
@Composable
fun TextInputOTP(otpValue: String,
                 onValueChange: (TextFieldValue) -> Unit,
                 showError: Boolean? = false,
                 title: String? = null,
                 errorMessage: String? = null) {

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A null title still renders an empty, padded Text, so the layout does not shift.
        androidx.compose.material3.Text(
            text = title ?: "",
            modifier = Modifier.padding(top = 5.dp),
            fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14),
            fontFamily = LatoRegular
        )

        // The value is rebuilt on every recomposition with the cursor placed after the last
        // character, so edits always happen at the end. Nothing here limits the length, so
        // onValueChange receives any text the keyboard produces.
        BasicTextField(
            value = TextFieldValue(otpValue, selection = TextRange(otpValue.length)),
            onValueChange = onValueChange,
            modifier = Modifier
                .wrapContentWidth()
                .padding(top= 5.dp),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            decorationBox = {

                Row (horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
                    // There are always five boxes. Characters past index 4 are never drawn, so
                    // "1234567" shows as 12345.
                    repeat(5) { index ->
                        val char = when {
                            index >= otpValue.length -> ""
                            else -> otpValue[index].toString()
                        }

                        // Only a box whose index equals the returned position is highlighted. If
                        // no index matches, all boxes keep the 1.5dp black border.
                        val borderWidth = if (getOTPSelectedBoxPosition(otpValue) == index) 2.5.dp else 1.5.dp
                        val borderColor = colorResource(
                            id = if (getOTPSelectedBoxPosition(otpValue) == index) R.color.zaltetro_lt_blue else R.color.black
                        )

                        Box(
                            modifier = Modifier
                                .width(40.dp)
                                .height(50.dp)
                                .border(borderWidth, borderColor, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.TopStart
                        ) {
                            androidx.compose.material3.Text(
                                text = char,
                                modifier = Modifier
                                    .wrapContentSize()
                                    .align(Alignment.Center),
                                color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_16),
                                fontFamily = LatoBold,
                                textAlign = TextAlign.Center
                            )
                        }
                        // The spacer follows every box, including the last, so the row is 5 × 40dp
                        // + 5 × 8dp = 240dp wide.
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                }
            }
        )
        // A null showError counts as false. The error line appears only when the flag is true and
        // a message is given.
        if(showError == true && errorMessage != null) {
            androidx.compose.material3.Text(
                text = errorMessage,
                modifier = Modifier.padding(top = 5.dp),
                color = colorResource(id = R.color.lenny_red),
                fontSize = fontDimensionResource(id = R.dimen.figma_common_font_11),
                fontFamily = LatoRegular
            )
        }
    }
}
