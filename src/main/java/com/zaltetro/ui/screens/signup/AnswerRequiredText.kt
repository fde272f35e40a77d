package com.zaltetro.ui.screens.signup

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/**
 * Displays a context-aware message telling the user to answer the required questions.
 *
 * If there is a single question, the message reads:
 * "Please answer the question in order to continue."
 *
 * Otherwise, it reads:
 * "Please answer all the question(s) in order to continue."
 *
 * @param isSingleQuestion Whether there is exactly one question (used to customize the message).
 */
context(animatedVisibilityScope: AnimatedVisibilityScope)
/**
 * The AnimatedVisibilityScope context means this is called from inside AnimatedVisibility content.
 */
@Composable
internal fun AnswerRequiredText(isSingleQuestion: Boolean) {
    // Every case except a single question gets the plural wording, including zero questions.
    Text(
        text = if (!isSingleQuestion) "Please answer all the question(s) in order to continue." else "Please answer the question in order to continue.",
        modifier = Modifier.Companion.padding(bottom = 15.dp),
        color = colorResource(R.color.lenny_red),
        fontSize = fontDimensionResource(R.dimen.figma_common_font_11),
        fontFamily = latoRegular
    )
}
