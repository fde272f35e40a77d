/*
 * Draws the signup continue button for a lazy list row, with an animated error message above it
 * while no code has been sent. In the passcode flow the button first reads as a send-code button,
 * then as a confirm button once otpSent is true. A click either checks the entered code's length
 * or checks that the question answers are complete. Results go out through the shared MutableState
 * flags or through continueClicked with a step name.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.signup.Question
import com.zaltetro.ui.components.PrimaryButton
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import com.zaltetro.util.BirthdayState
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ContinueButtonItem(
    val otpSent: Boolean,
    val isPassCodeFlow: Boolean,
    val otp: MutableState<String>,
    val isInvalidOtp: MutableState<Boolean>,
    val controller: SoftwareKeyboardController?,
    val continueClicked: (String) -> Unit,
    val answerMap: Map<*, *>,
    val oowQuestions: MutableState<List<Question>>,
    val showErrorText: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The error text is composed only before a code is sent; once otpSent is true it is left
        // out entirely.
        if (!otpSent) {
            AnimatedVisibility(
                visible = showErrorText.value,
                enter = expandVertically(),
                exit = shrinkVertically(),
                content = expandedContent(isPassCodeFlow)
            )
        }

        PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 30.dp),
            text = when (isPassCodeFlow) {
                // Only the passcode flow switches labels on otpSent; any other flow always shows
                // the continue label.
                true -> if (otpSent) confirmLabel else sendMyCodeButtonLabel
                else -> continueButtonLabel
            },
            onClick = remember(
                otpSent,
                otp,
                isInvalidOtp,
                controller,
                continueClicked,
                answerMap,
                oowQuestions
            ) {
                {
                    // The click lambda is remembered against its inputs, so the same lambda is
                    // reused across recompositions until one of them changes.
                    if (otpSent) {
                        // Codes shorter than five characters are flagged without calling
                        // continueClicked; for example, "1234" sets isInvalidOtp and "12345"
                        // proceeds.
                        if (otp.value.length < 5) {
                            isInvalidOtp.value = true
                        } else {
                            // The controller may be null, in which case only the callback runs.
                            controller?.hide()
                            continueClicked("enterPasscode")
                        }
                    } else if (answerMap.size < oowQuestions.value.size)
                        // Only counts are compared: two entries for three questions shows the
                        // error, regardless of which questions were answered.
                        showErrorText.value = true
                    else
                        continueClicked("questionsAnswer")
                }
            }
        )
    }
}
