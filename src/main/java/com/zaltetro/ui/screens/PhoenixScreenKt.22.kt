package com.zaltetro.ui.screens

import android.telephony.PhoneNumberUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.HtmlText
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.convertToUSDFormatWithDecimalPlaces
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatHtml

internal fun getIntState(state: MutableIntState): Int {
    return state.intValue
}

private fun setIntState(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Card selection is an index: 0 is the first card and 1 is the second.
 */
private fun resetSelectedCard(selectedCard: MutableIntState) {
    setIntState(selectedCard, 0)
}

private fun selectSecondCard(selectedCard: MutableIntState) {
    setIntState(selectedCard, 1)
}

/**
 * Expanding the sub-list also selects a card, index 0 here and 1 in the second variant.
 */
private fun expandSubListFirstCard(
    showSubList: MutableState<Boolean>,
    selectedCard: MutableIntState
) {
    setBooleanState(showSubList, true)
    setIntState(selectedCard, 0)
}

private fun expandSubListSecondCard(
    showSubList: MutableState<Boolean>,
    selectedCard: MutableIntState
) {
    setBooleanState(showSubList, true)
    setIntState(selectedCard, 1)
}

private fun toggleSubList(showSubList: MutableState<Boolean>) {
    setBooleanState(showSubList, !getBooleanState(showSubList))
}

private fun getBooleanState(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun ReadOnlyText(
    stepSetItem: StepSetItem,
    displayText: String? = null
) {
    // A null answerValue shows as an empty string; otherwise its value must be a String.
    var answer: String = stepSetItem.answerValue?.let { it.value as String } ?: ""
    when (stepSetItem.formatter) {
        "currency", "numberwithcommas" ->
            answer.toDoubleOrNull()
                ?.let { convertToUSDFormatWithDecimalPlaces(it, false) }
                ?.let { answer = it }
        "tel" -> answer = PhoneNumberUtils.formatNumber(answer, "US")
    }
    // Show the option label instead of the raw stored value when one matches
    stepSetItem.enumeration?.firstOrNull { it.value == answer }?.let { answer = it.label }

    // A non-null displayText replaces the answer, including all formatting and label lookup.
    Text(
        text = displayText ?: answer,
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 5.dp)
            .padding(horizontal = 20.dp),
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
        fontFamily = latoRegular,
        textAlign = TextAlign.Start
    )
}

@Composable
fun SkipThisStep(
    stepSetItem: StepSetItem,
    text: String = stringResource(R.string.phx_skip_this_step),
    skip: () -> Unit
) {
    // The flag is nullable, so a null value hides the button just like false.
    if (stepSetItem.showSkipStepButton == true) {
        val annotatedText = buildAnnotatedString {
            // Keyed on skip, so the listener is rebuilt only when a different skip lambda is
            // passed in.
            val listener = remember(skip) { LinkInteractionListener { skip() } }
            withLink(LinkAnnotation.Clickable(tag = "skip", linkInteractionListener = listener)) {
                append(text)
            }
        }
        Text(
            text = annotatedText,
            modifier = Modifier.padding(top = 20.dp),
            color = colorResource(R.color.zaltetro_lt_secondary_blue),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_18),
            fontFamily = latoRegular,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun TermsDisplay(
    formResponse: FormResponseDto,
    isEnabled: Boolean
) {
    // Only the first step item with non-blank terms is shown. If stepSet is null or no item has
    // terms, nothing is drawn.
    val termsItem = formResponse.stepSet?.firstOrNull { !it.terms_conditions.isNullOrBlank() }
    if (termsItem != null) {
        val termsText: CharSequence = termsItem.terms_conditions?.let { formatHtml(it) } ?: ""
        // A disabled form shows the terms in a fixed grey instead of the theme's deep blue.
        val textColor = if (isEnabled) {
            colorResource(R.color.zaltetro_lt_deep_blue)
        } else {
            Color(0xFF687073)
        }
        HtmlText(
            Modifier.padding(horizontal = 20.dp),
            fontDimensionResource(R.dimen.figma_common_font_12),
            termsText,
            textColor,
            lineSpacingMultiplier = 1.2f
        )
    }
}
