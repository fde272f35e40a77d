/*
 * Renders one form step as a single-line text field whose text lives in a state map keyed by
 * stepName, with suggestion rows below it that replace the text when tapped. A blank text marks
 * the step as erroneous, either when stepSetItem.runValidation is set or just before continuing.
 * continueAction validates, reports the trimmed text through fieldEngaged, and passes the answers
 * to continueActionMapAnswer only when the step is valid. The primary button uses continueAction,
 * and the keyboard Done action uses it only when withButton is true. Losing focus also reports the
 * text, and help text, an error message, the button and a skip control follow the field.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.TextInputWithBorder
import com.zaltetro.ui.components.getBorderStrokeForTextField
import com.zaltetro.ui.components.grayTextFieldColors
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml

// Combo box question with auto-suggest options, help and validation text,
// and an optional continue button with a skip action.
@Composable
fun PhxComboBoxWithEnrichQuestionBody(
    answerMap: MutableMap<String, Any>?,
    stepName: String,
    stepSetItem: StepSetItem,
    textLength: Int?,
    comboBoxValueChanged: (String) -> Unit,
    comboBoxDone: () -> Unit,
    options: List<String>?,
    fieldEngaged: (StepSetItem, String) -> Unit,
    continueActionMapAnswer: (Map<String, Any>, String) -> Unit,
    skip: () -> Unit,
    withButton: Boolean,
    bordered: Boolean,
) {
    val focusManager: FocusManager = LocalFocusManager.current

    // Keyed by stepName, so the focus flag starts again at false whenever the step changes.
    val hasFocus = remember(stepName) { mutableStateOf(false) }

    val value = stepSetItem.answerValue?.value ?: stepSetItem.answerValue?.value

    // The text is seeded from the stored answer once per stepName, with the cursor at the start,
    // and later edits live only in this map.
    val textValues = remember(stepName) {
        mutableStateMapOf<String, TextFieldValue>(
            stepName to TextFieldValue(
                text = (value ?: "") as String,
                selection = TextRange.Zero
            )
        )
    }
    // Remembered without a key, so its entries outlive a change of stepName; typing while focused
    // sets the entry to true and choosing an option sets it to false.
    val engagedMap = remember {
        mutableStateMapOf<String, Boolean>(
            stepName to true
        )
    }.also {
        // The also block runs on every recomposition, so answerMap is overwritten with the current
        // text, or an empty string when there is no entry, each time the body recomposes.
        answerMap?.set(stepName, textValues[stepName]?.text ?: "")
    }

    // Marks the step as erroneous when no text has been entered
    val validate = remember(stepName, stepSetItem) {
        {
            stepSetItem.isError = textValues[stepName]?.text.isNullOrBlank()
        }
    }

    // This runs during composition, so isError is recomputed on every recomposition while the flag
    // stays set.
    if (stepSetItem.runValidation) {
        validate()
    }

    // Validates, reports the entered text and continues when the step is valid
    val continueAction = remember(stepName, validate, stepSetItem, fieldEngaged, continueActionMapAnswer) {
        {
            validate()
            // The trimmed text is reported before the validity check, so fieldEngaged is called
            // even for a blank answer.
            textValues[stepName]?.let {
                fieldEngaged(stepSetItem, it.text.trim())
            }
            if (!stepSetItem.isError) {
                // The answers are the untrimmed texts, so " abc " is reported to fieldEngaged as
                // "abc" but is passed here as " abc ".
                continueActionMapAnswer(textValues.mapValues { it.value.text as Any }, stepName)
            }
        }
    }

    Column(
        modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp)
    ) {
        // Done always clears focus, which ends editing, and it continues only when withButton is
        // true; without a button, Done just dismisses focus.
        val onDone: KeyboardActionScope.() -> Unit = remember(continueAction, withButton, focusManager) {
            {
                focusManager.clearFocus()
                if (withButton) {
                    continueAction()
                }
            }
        }
        // The new value is stored before comboBoxValueChanged is called, so the suggestion filter
        // below and the caller both see the same text.
        val onValueChange = remember(hasFocus, stepName, comboBoxValueChanged) {
            { newValue: TextFieldValue ->
                textValues[stepName] = newValue
                if (hasFocus.value) {
                    engagedMap[stepName] = true
                }
                comboBoxValueChanged(newValue.text)
            }
        }
        // The border colour comes from isError, and the top gap is 18dp with a button and 10dp
        // without one.
        TextInputWithBorder(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = if (withButton) 18.dp else 10.dp)
                .then(if (bordered) Modifier.border(getBorderStrokeForTextField(stepSetItem.isError), RoundedCornerShape(5.dp)) else Modifier)
                .onFocusChanged(
                    remember(hasFocus, fieldEngaged, stepSetItem, stepName) {
                        { focusState: FocusState ->
                            hasFocus.value = focusState.isFocused
                            // The text is reported only when focus is lost, trimmed, or as an
                            // empty string when the step has no entry.
                            if (!focusState.isFocused) {
                                fieldEngaged(stepSetItem, textValues[stepName]?.text?.trim() ?: "")
                            }
                        }
                    }
                ),
            value = textValues[stepName] ?: TextFieldValue(""),
            placeholder = {
                stepSetItem.placeholder?.let {
                    Text(
                        text = it, color = if (bordered) colorResource(com.zaltetro.R.color.zaltetro_lt_common_gray)  else Color.LightGray,
                        fontSize = fontDimensionResource(com.zaltetro.R.dimen.figma_common_font_16)
                    )
                }
            },
            colors = grayTextFieldColors(),
            onValueChange = onValueChange,
            isSingleLine = true,
            isError = stepSetItem.isError,
            keyboardActions = KeyboardActions(onDone = onDone),
        )
    }
    // Suggestions appear once the text reaches textLength characters, or always when textLength is
    // null; with textLength 3, "ab" hides them and "abc" shows them.
    textValues[stepName]?.let { current ->
        if (textLength == null || current.text.length >= textLength) {
            options?.forEach { option ->
                val choseOptionAction = remember(stepName, comboBoxDone, option, stepSetItem) {
                    {
                        // Choosing an option replaces the text with the cursor at the start and
                        // clears the error directly, without running validate, before comboBoxDone
                        // is called.
                        engagedMap[stepName] = false
                        textValues[stepName] = TextFieldValue(option, TextRange.Zero)
                        stepSetItem.isError = false
                        comboBoxDone()
                    }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, end = 24.dp)
                        .clickable(onClick = choseOptionAction)
                        .background(colorResource(com.zaltetro.R.color.white)),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = option, modifier = Modifier.padding(top = 14.dp, bottom = 14.dp, start = 10.dp),
                        color = colorResource(com.zaltetro.R.color.zaltetro_lt_deep_blue),
                        fontSize = fontDimensionResource(com.zaltetro.R.dimen.figma_common_font_14),
                        fontFamily = latoRegular
                    )
                }
            }
        }
    }
    // Help text is shown only when it is non-blank; it is gray when the field is bordered and
    // light gray otherwise.
    stepSetItem.help?.let {
        if (it.isNotBlank()) {
            Text(
                text = it, modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 0.dp),
                color = if (bordered) colorResource(com.zaltetro.R.color.zaltetro_lt_common_gray) else Color.LightGray,
                fontSize = fontDimensionResource(com.zaltetro.R.dimen.figma_common_font_12),
                fontFamily = latoRegular, textAlign = TextAlign.Center,
            )
        }
    }
    // autoSuggestValidationMessage takes priority over requiredMessage, and nothing is shown when
    // validation or both messages are null. The text is centered when there is a button.
    if (stepSetItem.isError) {
        (stepSetItem.validation?.let { it.autoSuggestValidationMessage ?: it.requiredMessage }).let {
            if (it != null) {
                Text(
                    text = it, modifier = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp, bottom = 0.dp),
                    color = colorResource(com.zaltetro.R.color.lenny_red),
                    fontSize = fontDimensionResource(com.zaltetro.R.dimen.figma_common_font_12),
                    textAlign = if (withButton) TextAlign.Center else TextAlign.Start,
                )
            }
        }
    }
    // The button and the skip control appear only when withButton is true.
    if (withButton) {
        Spacer(modifier = Modifier.height(20.dp))
        // Remembering the wrapper keeps the same click lambda as long as continueAction is
        // unchanged.
        val onButtonClick = remember(continueAction) {
            { continueAction() }
        }
        PrimaryButton(
            buttonText = stepSetItem.buttontext?.parseHtml(),
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 30.dp),
            onClick = onButtonClick,
        )
        // Skipping goes straight to the caller's skip action and does not run continueAction or
        // validation here.
        SkipThisStep(stepSetItem, skip = skip)
    }
}
