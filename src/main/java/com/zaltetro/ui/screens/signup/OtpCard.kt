package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.components.TextInputOTP

/**
 * Renders a styled card section for OTP input.
 *
 * This card contains the [TextInputOTP] field used to collect the user’s verification code.
 * Input validation is done live via regex matching.
 *
 * @param otp State holding the current OTP input.
 * @param isInvalidOtp State indicating whether the OTP is invalid.
 * @param pattern Pattern a non-empty input has to match to be accepted.
 */
context(_: LazyItemScope)
@Composable
internal fun OtpCard(
    otp: MutableState<String>,
    isInvalidOtp: MutableState<Boolean>,
    pattern: Regex,
) {
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(containerColor = colorResource(R.color.white)),
        elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp, vertical = 30.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TextInputOTP(
                otpValue = otp.value,
                onValueChange = remember(pattern, otp, isInvalidOtp) {
                    { it: TextFieldValue ->
                        if (it.text.isEmpty() || pattern.matches(it.text)) {
                            // Matching text longer than 5 characters is dropped. Typing a sixth
                            // digit keeps the previous 5-character value.
                            if (it.text.length <= 5) otp.value = it.text
                            // This runs even when the length check rejected the text, so a
                            // too-long edit still clears the error.
                            isInvalidOtp.value = false
                        }
                    }
                },
                showError = isInvalidOtp.value,
                title = "Verification Code",
                errorMessage = "Please enter valid passcode"
            )
        }
    }
}
