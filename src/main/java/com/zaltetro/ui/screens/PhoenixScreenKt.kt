package com.zaltetro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.FormDataItem
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.HtmlText
import com.zaltetro.ui.theme.latoRegular as LatoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.formatHtml

/**
 * Switch to enable native offers rendering.
 */
const val enableOffersNativeRendering = false

@Composable
fun AddressItemErrorMessages(
    validationFailedMap: Map<String, Pair<Boolean, String>>,
    requiredValidationFailedMap: Map<String, Boolean>,
    stepSetItem: StepSetItem,
    formDataMap: Map<String, FormDataItem>?,
    continueHasBeenAttemptedMap: Map<String, Boolean>
) {
    val messages = mutableListOf<String>()
    // A failed required check takes precedence, so its message replaces any pattern or stored
    // error messages.
    if (requiredValidationFailedMap[stepSetItem.name] == true) {
        stepSetItem.validation?.requiredMessage?.let { messages.add(it) }
    } else if (formDataMap == null || formDataMap[stepSetItem.name] == null || formDataMap[stepSetItem.name]?.valid == true) {
        // The pattern message appears only after a continue attempt, and only while stored data is
        // missing or marked valid.
        if (continueHasBeenAttemptedMap[stepSetItem.name] == true) {
            if (validationFailedMap[stepSetItem.name]?.first == true) {
                stepSetItem.validation?.regExMessage?.let { messages.add(it) }
            }
        }
    } else {
        // Stored data marked invalid shows its own error messages instead of the pattern message.
        formDataMap[stepSetItem.name]?.errMessages?.let { messages.addAll(it) }
    }
    if (messages.isNotEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
        ) {
            messages.forEach { item ->
                Text(
                    modifier = Modifier.padding(24.dp, 5.dp, 24.dp, 0.dp),
                    text = item,
                    color = colorResource(R.color.lenny_red),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
fun ConfirmationCheckBox(
    item: StepSetItem?, formDataMap: MutableMap<String, Any?>?, isEnabled: Boolean
) {
    var mutableKey = item?.name.orEmpty()
    // State resets when the item name changes. The stored value is read by attributeid and
    // accepted only as exactly "true" or "false"; anything else, such as "yes" or "1", starts
    // unchecked.
    val checkboxSelected = remember(mutableKey) {
        mutableStateOf(
            formDataMap?.getOrDefault(
                item?.attributeid, false
            ).toString().toBooleanStrictOrNull() ?: false
        )
    }

    // Flags the item as failing when the checkbox is required but left unchecked
    val onClick = remember(item, checkboxSelected) {
        {
            if (item != null) {
                item.error = item.validation?.required == true && !checkboxSelected.value
            }
        }
    }
    // This runs during every composition, so item.error is recomputed each time while
    // runValidation is set.
    if (item?.runValidation == true) {
        onClick()
    }
    // The current state is written back as the string "true" or "false" on every composition,
    // which is the form the initial read above parses.
    if (formDataMap != null) {
        formDataMap[item?.attributeid.orEmpty()] = checkboxSelected.value.toString()
    }
    val text = buildAnnotatedString {
        // The "checkbox" id must match the key in inlineContent, or the icon will not render.
        appendInlineContent("checkbox", "[icon]")
        // Only the first enumeration entry supplies the label; with none, the label is empty.
        append(item?.enumeration?.getOrNull(0)?.label.orEmpty())
    }

    val inlineContent = mapOf(
        "checkbox" to InlineTextContent(
            Placeholder(
                width = 20.sp, height = 20.sp, placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            ConfirmationCheckBoxIcon(checkboxSelected, formDataMap, item, onClick)
        })

    Text(
        modifier = Modifier
            .padding(20.dp, 20.dp, 20.dp, 0.dp)
            .fillMaxWidth()
            .composed {
                // Uses indication = null, so tapping the label toggles the box without a ripple.
                clickable(
                    interactionSource = remember {
                        MutableInteractionSource()
                    }, indication = null
                ) {
                    // Toggle first so onClick validates the new value, not the previous one.
                    checkboxSelected.value = !checkboxSelected.value
                    onClick()
                }
            },
        text = text,
        color = colorResource(R.color.zaltetro_lt_deep_blue),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
        fontFamily = LatoRegular,
        textAlign = TextAlign.Start,
        lineHeight = 1.1.em,
        inlineContent = inlineContent
    )
    // Blank help text skips the legal block entirely.
    val legalText = item?.help?.takeIf { it.isNotBlank() }
    if (legalText != null) {
        val annotatedString = item?.help?.formatHtml() ?: ""
        HtmlText(
            modifier = Modifier.padding(20.dp, 20.dp, 20.dp, 0.dp),
            fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
            text = annotatedString,
            color = if (isEnabled) {
                colorResource(R.color.zaltetro_lt_deep_blue)
            } else {
                Color.LightGray
            },
            linkColor = if (isEnabled) {
                colorResource(R.color.zaltetro_lt_deep_blue)
            } else {
                colorResource(R.color.zaltetro_lt_secondary_blue)
            },
            lineHeight = 1.2f
        )
    }
}
