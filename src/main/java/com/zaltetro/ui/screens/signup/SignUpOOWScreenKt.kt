/*
 * Drives the identity-check step of sign up, which shows either a list of multiple-choice
 * questions or, when the only question has a single choice, a passcode entry card. SignUpOOWScreen
 * reads the view model state, hands it to SignUpOOWScreenContent, and reacts to error codes, the
 * completion flag and the back button. The content keeps the chosen answers in the shared
 * answerMap and enables the continue button only when every question has an entry or a valid code
 * is typed. A press then sends the answers through continueClicked to submitOOWAnswers, and a
 * later success flag runs completeSignUp.
 */
package com.zaltetro.ui.screens.signup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.fillMaxWidth
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.zaltetro.R
import com.zaltetro.navigation.Screen
import com.zaltetro.repositories.dto.signup.Question
import com.zaltetro.ui.components.DottedBackground
import com.zaltetro.ui.components.ExitInProgress
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.util.getDisclosuresUrl
import com.zaltetro.util.getSafeTopPadding
import com.zaltetro.util.launchWebUrl
import com.zaltetro.util.safeBottomSpace
import com.zaltetro.viewmodels.PromptBiometricViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import com.zaltetro.viewmodels.SpringViewModel

/**
 * Fixed page name and label that are passed to logClickEvent when the disclosures link is tapped.
 */
private const val pageName = "OowPage"
private const val disclosuresLabel = "Disclosures"
/**
 * Button texts read by ContinueButton; continueButtonLabel is also the logged click content when
 * answers are submitted.
 */
private var sendMyCodeButtonLabel = "Send my Code"
private var continueButtonLabel = "Submit"
private var confirmLabel = "Confirm"


@Composable
fun SignUpOOWScreen(
    navController: NavHostController,
    springViewModel: SpringViewModel,
    signUpViewModel: SignUpViewModel,
    biometricViewModel: PromptBiometricViewModel
) {
    // set when the back button is pressed
    val backPressed = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // When a new set of questions arrives, the flag is cleared first so that later recompositions
    // don't navigate again. The screen is then re-opened as the only entry, because the whole
    // graph is popped inclusively, and launchSingleTop avoids stacking a duplicate.
    if (signUpViewModel.hasQuestions.value) {
        signUpViewModel.hasQuestions.value = false
        navController.navigate(Screen.SignUpOOWScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
            launchSingleTop = true
        }
    }

    // Only these five error codes lead to the general error navigation. Any other code, or a null
    // error, is ignored here, and LaunchedEffect(Unit) runs the navigation once while this branch
    // stays composed.
    signUpViewModel.signUpErrorState.value?.error?.apply {
        when (this) {
            "Locked",
            "ltCfdFailed",
            "ConflictedEmail",
            "Error",
            "Unauthorized" -> {
                LaunchedEffect(Unit) {
                    GeneralErrorNavigation(navController, signUpViewModel).navigate()
                }
            }
        }
    }

    // Continue handler: it stops automatic code reading, logs the submit label, and submits the
    // code, or a single space in question mode. The second lambda forwards the content's choice of
    // whether the code may be read automatically.
    SignUpOOWScreenContent(
        signUpViewModel.questions,
        signUpViewModel.altQuestionFlow,
        signUpViewModel.otp,
        signUpViewModel.isInvalidOTP,
        signUpViewModel.answerMap,
        { otp ->
            signUpViewModel.autoReadOTP.value = false
            springViewModel.logClickEvent(
                clickedContent = continueButtonLabel,
                partnerName = "MyZalteTro",
                isUpsell = signUpViewModel.isUpsell
            )
            signUpViewModel.submitOOWAnswers(otp)
        },
        {
            signUpViewModel.autoReadOTP.value = it
        },
        {
            springViewModel.logClickEvent(
                clickedContent = disclosuresLabel,
                pageName = pageName
            )
            launchWebUrl(navController, getDisclosuresUrl(), springViewModel)
        },
    )


    // LaunchedEffect(Unit) makes completeSignUp run once while the success flag stays true, not on
    // every recomposition.
    if (signUpViewModel.signUpSuccessfullyCompleted.value) {
        LaunchedEffect(Unit) {
            completeSignUp(biometricViewModel, springViewModel, context, navController)
        }
    }

    // Intercept the Android back button and flag the press
    BackHandler {
        backPressed.value = true
    }

    // Exit dialog driven by backPressed; its action resets sign up and returns to login
    ExitInProgress(springViewModel, backPressed) {
        // The sign-up state is reset before going to login, and popping the whole graph
        // inclusively leaves nothing to go back to from the login screen.
        signUpViewModel.resetSignUpViewModel()
        navController.navigate(route = Screen.LoginScreen.route) {
            popUpTo(navController.graph.id) {
                inclusive = true
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SignUpOOWScreenPreview() {
    // With an empty question list the preview shows only the header, because everything else is
    // inside the isNotEmpty branch.
    SignUpOOWScreenContent(
        oowQuestions = remember { mutableStateOf(listOf()) },
        altQuestionFlow = remember { mutableStateOf(false) },
        otp = remember { mutableStateOf("") },
        isInvalidOTP = remember { mutableStateOf(false) },
        answerMap = mutableMapOf(),
        continueClicked = {},
        autoReadOTP = {},
        disclosuresClicked = {},
    )
}

@Composable
fun SignUpOOWScreenContent(
    oowQuestions: MutableState<List<Question>>,
    altQuestionFlow: MutableState<Boolean>,
    otp: MutableState<String>,
    isInvalidOTP: MutableState<Boolean>,
    answerMap: MutableMap<String, String>,
    continueClicked: (String) -> Unit,
    autoReadOTP: (Boolean) -> Unit,
    disclosuresClicked: () -> Unit,
) {
    // This is set by any press of the continue button and cleared whenever an answer changes. It
    // only decides whether getContinueHeading may return its warning.
    var showErrorText by remember { mutableStateOf(false) }

    DottedBackground()
    val keyboardController = LocalSoftwareKeyboardController.current

    val isAltFlow = altQuestionFlow.value
    // Passcode mode is inferred from the shape of the data. One question with one choice gives the
    // OTP card, while one question with three choices, or two questions, gives question cards.
    val isOTP = oowQuestions.value.size == 1 &&
            oowQuestions.value.firstOrNull()?.choices?.size == 1
    // Pattern of digits only, remembered so it isn't rebuilt on each recomposition, and handed to
    // OtpCard.
    val localPattern = remember { Regex("^\\d+\$") }


    LazyColumn(
        modifier = Modifier
            .padding(top = getSafeTopPadding()),
        contentPadding = PaddingValues(horizontal = 18.dp, vertical = 20.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            // The subtitle is shown only in the alternate or passcode flow, and the header is
            // drawn compact in exactly those cases.
            if (isAltFlow || isOTP) {
                NetIncomeSectionTitle(
                    onBoardingType = null,
                    title = buildSubtitleMsg()
                )
            }
            PasscodeHeader(
                onDisclosures = disclosuresClicked,
                isPasscode = isOTP,
                isCompact = isAltFlow || isOTP
            )
        }

        if (oowQuestions.value.isNotEmpty()) {
            if (isOTP) {
                // This is called during composition, so it repeats on every recomposition. It
                // tells the view model whether the code may be read automatically: true for the
                // passcode card, false for questions.
                autoReadOTP(true)
                item {
                    OtpCard(
                        otp = otp,
                        isInvalidOtp = isInvalidOTP,
                        pattern = localPattern
                    )
                }
            } else {
                autoReadOTP(false)
                val questions = oowQuestions.value
                // The item index is passed to oowQuestionTextChange, which uses it to look up the
                // question in the current list before recording or removing the chosen choice.
                itemsIndexed(questions) { index, question ->
                    QuestionCard(
                        index = index,
                        question = question,
                        altQuestionFlow = isAltFlow
                    ) { isSelected, choiceId ->
                        oowQuestionTextChange(
                            answerMap = answerMap,
                            questionsState = oowQuestions,
                            questionIndex = index,
                            choiceId = choiceId,
                            isSelected = isSelected
                        )
                        showErrorText = false
                    }
                }
            }

            item {
                NetIncomeSectionTitle(
                    onBoardingType = null,
                    title = getContinueHeading(
                        isOTP = isOTP,
                        altQuestionFlow = isAltFlow,
                        answerMap = answerMap,
                        questionsState = oowQuestions,
                        showErrorText = showErrorText
                    )
                )
                // The enabled check is the same as the click condition below. For example, three
                // questions with three answerMap entries enable it, but two entries grey it out.
                // In passcode mode the code must be non-empty and not flagged invalid.
                ContinueButton(
                    onBoardingType = null,
                    sendMyCodeButton = isOTP,
                    continueButtonEnabled = (isOTP && otp.value.isNotEmpty() && isInvalidOTP.value.not()) ||
                            (!isOTP && answerMap.count() == oowQuestions.value.size)
                ) {
                    // Answers are submitted once the code is entered or every question is answered.
                    // Otherwise the press just reveals the error heading.
                    if ((isOTP && otp.value.isNotEmpty() && isInvalidOTP.value.not()) ||
                        (!isOTP && answerMap.count() == oowQuestions.value.size)
                    ) {
                        // The keyboard is hidden before submitting, so the passcode keyboard
                        // doesn't stay over the next screen.
                        keyboardController?.hide()
                        continueClicked(
                            if (isOTP) otp.value else " "
                        )
                    }
                    // This is set even after a valid submit. In that case the heading stays empty,
                    // because getContinueHeading returns "" for passcode mode or when all
                    // questions are answered.
                    showErrorText = true
                }
            }

            // Adds bottom space as the last list entry so the button isn't hidden behind the
            // system bar area.
            safeBottomSpace()
        }
    }
}

/**
 * White rounded card with elevation, wrapping one question. Choice changes are reported through
 * onQuestionChecked as (isSelected, choiceId).
 */
@Composable
fun QuestionCard(
    index: Int,
    question: Question,
    altQuestionFlow: Boolean,
    onQuestionChecked: (Boolean, String) -> Unit
) {
    Card(
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.white)
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 5.dp
        )
    ) {
        // A new QuestionCardContent is built on each recomposition, and its Content draws the
        // question and choices inside this card.
        with(QuestionCardContent(altQuestionFlow, index, question, onQuestionChecked)) { Content() }
    }
}

/** A heading line of the OOW list (subtitle, or the message above the continue button); an empty title shows nothing. */
@Composable
fun NetIncomeSectionTitle(onBoardingType: String?, title: String) {
    // Every call in this file passes a null onBoardingType, so here the text is always black.
    if (title.isNotEmpty()) {
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = if (onBoardingType == null) R.color.black else R.color.zaltetro_lt_deep_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
            fontFamily = latoRegular
        )
    }
}

// Subtitle of the alternate and passcode flows
private fun buildSubtitleMsg() = "Please verify your identity to continue."

/**
 * The message above the continue button: once the button was pressed, the unanswered-questions
 * warning while some question has no answer, otherwise nothing.
 */
private fun getContinueHeading(
    isOTP: Boolean,
    altQuestionFlow: Boolean,
    answerMap: Map<String, String>,
    questionsState: MutableState<List<Question>>,
    showErrorText: Boolean
): String = when {
    // The count of answers is compared, not which questions they belong to. For example, after a
    // press with 3 questions and 2 answers the plural warning is shown. With 1 question and 0
    // answers the singular one is shown.
    !showErrorText || isOTP || answerMap.size >= questionsState.value.size -> ""
    questionsState.value.size == 1 -> "Please answer the question in order to continue."
    else -> "Please answer all the question(s) in order to continue."
}

// Records (or removes) the chosen answer of the question at questionIndex
private fun oowQuestionTextChange(
    answerMap: MutableMap<String, String>,
    questionsState: MutableState<List<Question>>,
    questionIndex: Int,
    choiceId: String,
    isSelected: Boolean
) = QuestionAnswerHandler(answerMap, questionsState.value[questionIndex], questionsState, mutableStateOf(false))
    .invoke(isSelected, choiceId)

/**
 * The OOW continue button: the send-code label in passcode mode, otherwise the submit label; it is
 * greyed out while continueButtonEnabled is false (the caller's click handler decides what a press
 * does).
 */
@Composable
fun ContinueButton(
    onBoardingType: String?,
    sendMyCodeButton: Boolean,
    continueButtonEnabled: Boolean,
    onClick: () -> Unit
) {
    // Only the container colour reflects continueButtonEnabled. The colour is given as a resource
    // id, and onClick is always attached.
    PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 30.dp),
        buttonText = if (sendMyCodeButton) sendMyCodeButtonLabel else continueButtonLabel,
        containerColor = if (continueButtonEnabled) R.color.zaltetro_lt_blue else R.color.zaltetro_lt_gray_lighten_4,
        onClick = onClick
    )
}
