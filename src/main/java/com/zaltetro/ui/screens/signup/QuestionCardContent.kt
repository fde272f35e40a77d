/*
 * Renders one sign-up question as a heading, an optional hint and a list of checkboxes that act as
 * a single-choice group. The selected index is saveable state held by this composable, so each
 * card keeps its own selection. Each checkbox and its label build an OptionClickAction from the
 * current selection; the label goes through NoRippleClickable. A tap either selects that choice or
 * clears it, and the result goes to onQuestionChecked with the choice id. Content is an extension
 * on ColumnScope, so it can only be called inside a Column or another ColumnScope.
 */
package com.zaltetro.ui.screens.signup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import com.zaltetro.R
import com.zaltetro.repositories.dto.signup.Question
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.ui.theme.latoBold
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource

/** Card body for [QuestionCard]: heading and checkbox list. */
internal class QuestionCardContent(
    private val isSubQuestion: Boolean,
    private val questionIndex: Int,
    private val question: Question,
    private val onQuestionChecked: (Boolean, String) -> Unit,
) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 20.dp, vertical = 30.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Only top-level questions get the counter label, which is 1-based: questionIndex 0
            // shows "QUESTION 1".
            if (!isSubQuestion) {
                Text(
                    text = "QUESTION ${questionIndex + 1}",
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
                    fontFamily = latoBold,
                )
            }
            // Text before "(" is the heading, the parenthesised part is the hint
            val mainText: String
            val subText: String
            if (question.text.contains("(")) {
                // Keeps the text before the first "(" and strips every "?" from it. For example,
                // "What is your goal? (Pick one)*" gives "What is your goal " with a trailing
                // space.
                mainText =
                    question.text
                        .split("(")
                        .first()
                        .replace("?", "")
                // Takes only the segment between the first and second "(", then removes the exact
                // sequence ")*". The same example gives "Pick one". A hint ending in a bare ")"
                // keeps that bracket.
                subText =
                    question.text
                        .split("(")[1]
                        .replace(")*", "")
            } else {
                // With no parenthesis, the full text is the heading, question mark included, and
                // the hint is empty.
                mainText = question.text
                subText = ""
            }
            Text(
                text = mainText,
                modifier = Modifier.padding(top = 10.dp),
                color = colorResource(R.color.zaltetro_lt_deep_blue),
                fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
                fontFamily = dmSerif400,
                lineHeight = 1.1.em,
            )
            // The hint is shown only for sub-questions, and then even when it is an empty string.
            if (isSubQuestion) {
                Text(
                    text = subText,
                    modifier = Modifier.padding(top = 10.dp),
                    color = colorResource(R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_14),
                    fontFamily = latoRegular,
                )
            }
            // -1 means no choice is selected. Destructuring yields the current value and its
            // setter, which is passed on as onOptionSelected. rememberSaveable lets the selection
            // survive activity recreation.
            val (selectedOption, onOptionSelected) = rememberSaveable { mutableIntStateOf(-1) }
            Column(
                modifier =
                    Modifier
                        .selectableGroup()
                        .padding(top = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Each choice is compared by position with selectedOption, so at most one checkbox
                // is checked at a time.
                question.choices.forEachIndexed { index, option ->
                    Row(
                        modifier = Modifier.padding(vertical = 10.dp),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        val checked = index == selectedOption
                        // The Boolean the checkbox supplies is ignored; OptionClickAction decides
                        // by comparing index with selectedOption. selectedOption is a remember key
                        // so the lambda is rebuilt when the selection changes; otherwise it would
                        // keep comparing against the old value. Switching from choice 2 to choice
                        // 0 reports only (true, id of choice 0); no false is sent for choice 2.
                        Checkbox(
                            checked = checked,
                            onCheckedChange =
                                remember(
                                    index,
                                    selectedOption,
                                    onOptionSelected,
                                    onQuestionChecked,
                                    option,
                                ) {
                                    { _: Boolean ->
                                        OptionClickAction(
                                            index = index,
                                            selected = selectedOption,
                                            onOptionSelected = onOptionSelected,
                                            onQuestionChecked = onQuestionChecked,
                                            choice = option,
                                        ).invoke()
                                    }
                                },
                            modifier =
                                Modifier
                                    .testTag(option.text)
                                    .padding(start = 4.dp, top = 3.dp, end = 4.dp)
                                    .size(16.dp),
                            colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.zaltetro_lt_blue), uncheckedColor = colorResource(R.color.zaltetro_lt_common_gray)),
                        )
                        // The label toggles the same way as its checkbox but shows no ripple. It
                        // shares the checkbox's testTag, so two nodes carry each choice text as a
                        // tag.
                        Text(
                            text = option.text,
                            modifier =
                                Modifier
                                    .testTag(option.text)
                                    .padding(start = 10.dp)
                                    .composed {
                                        // Built inside composed because NoRippleClickable calls
                                        // remember, which needs a composition. The interaction
                                        // source is therefore remembered per label.
                                        NoRippleClickable(
                                            index = index,
                                            selected = selectedOption,
                                            onOptionSelected = onOptionSelected,
                                            onQuestionChecked = onQuestionChecked,
                                            choice = option,
                                        ).invoke(this)
                                    },
                            color = colorResource(R.color.zaltetro_lt_common_gray),
                            fontSize = fontDimensionResource(R.dimen.figma_common_font_16),
                            fontFamily = latoRegular,
                        )
                    }
                }
            }
        }
    }
}
