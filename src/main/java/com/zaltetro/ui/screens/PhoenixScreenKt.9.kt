package com.zaltetro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.components.PrimaryButton
import com.zaltetro.ui.components.SpringCheckbox
import com.zaltetro.ui.components.SpringCircularCheckbox
import com.zaltetro.ui.theme.latoRegular
import com.zaltetro.util.fontDimensionResource
import com.zaltetro.util.parseHtml

// Draws the options of a multi-select question as checkboxes, with an optional continue button.
// The selected options are kept as a JSON map of option value to true, keyed by the step name.
@Composable
fun PhxCheckboxesQuestionBody(
	stepName: String,
	stepSetItem: StepSetItem,
	multiValueAnswers: Map<String, List<String>>,
	continueActionListAnswer: (values: List<String>) -> Unit,
	skip: () -> Unit,
	showContinue: Boolean,
	useSpringCheckbox:Boolean
) {
	// Answers passed in win over the item's saved answer. They are looked up by the item's name,
	// while the local state is keyed by stepName.
	val selectedValue = multiValueAnswers[stepSetItem.name] ?: stepSetItem.answerValue?.valueList
	// Seeded once without keys, so later changes to multiValueAnswers do not reseed it. For
	// example, ["a","b"] becomes {"a":true,"b":true}.
	val multiAnswerMap:SnapshotStateMap<String, String> = remember {
		mutableStateMapOf(stepName to if (selectedValue != null) Gson().toJson(selectedValue.associateWith {
			true
		}) else "{}")
	}
	val stateError = remember {
		mutableStateOf("")
	}
	// Both values are null when the item has no validation.
	val selectedValueMap = stepSetItem.validation?.required to stepSetItem.validation?.requiredMessage
	val isRequired = selectedValueMap.first
	val requiredMessage = selectedValueMap.second

	val savedAnswers = multiAnswerMap[stepName]
	// Parsed again on each recomposition from the state map, so a click that rewrites the JSON
	// redraws the checks.
	var stateValue: MutableMap<String, Boolean> = if (savedAnswers != null) Gson().fromJson(savedAnswers, Map::class.java) as MutableMap<String, Boolean> else{
		// With no saved entry, "{}" is stored so later reads and clicks find an entry for this
		// step.
		multiAnswerMap[stepName] = "{}"
		mutableMapOf()
	}
	val checkboxUnselectOtherValue = stepSetItem.checkboxUnselectOthersValue

	// With no options, neither the rows nor the error text are drawn, but the continue button can
	// still show.
	if(!stepSetItem.enumeration.isNullOrEmpty()){

		stepSetItem.enumeration?.forEach {
			if(useSpringCheckbox){
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 20.dp)
						.padding(
							top = 15.dp,
						)
						.composed {
							// Inside composed so the interaction source can be remembered per row.
							clickable(interactionSource = remember { MutableInteractionSource() },
								indication = null, // Disables the ripple effect
								onClick = {
									optionClickAction1(
										it,
										multiAnswerMap,
										stepName,
										stepSetItem,
										checkboxUnselectOtherValue,
										isRequired,
										requiredMessage,
										stateError
									)
								})
						}, verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.spacedBy(10.dp)
				) {
					// The checkbox and its row run the same action, so tapping either one toggles
					// the option.
					SpringCheckbox(
						modifier = Modifier.size(25.dp),
						checked = stateValue.containsKey(it.value) && stateValue[it.value] == true,
						onCheckedChange = { _ ->
							optionClickAction1(
								it,
								multiAnswerMap,
								stepName,
								stepSetItem,
								checkboxUnselectOtherValue,
								isRequired,
								requiredMessage,
								stateError
							)
						}
					)

					if(it.label.isNotBlank()){
						Text(
							text = it.label,
							color = colorResource(R.color.zaltetro_lt_deep_blue),
							fontFamily = latoRegular,
							fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
						)
					}
				}
			}
			else{
				// An option counts as selected only when its key maps to true; a key mapped to
				// false is drawn unselected.
				val borderColor = if (stateValue.containsKey(it.value) && stateValue[it.value] == true)R.color.zaltetro_lt_green else R.color.white
				Row(
					modifier = Modifier
						.fillMaxWidth()
						.padding(horizontal = 20.dp)
						.padding(
							top = 15.dp,
						)
						.border(
							BorderStroke(
								1.5.dp,
								colorResource(borderColor)
							), RoundedCornerShape(5.dp)
						)
						.background(
							if (stateValue.containsKey(it.value) && stateValue[it.value] == true) colorResource(
								R.color.zaltetro_lt_green
							).copy(alpha = 0.4f) else colorResource(
								R.color.white
							), RoundedCornerShape(5.dp)
						)
						.padding(15.dp)
						.composed {
							clickable(interactionSource = remember { MutableInteractionSource() },
								indication = null, // Disables the ripple effect
								onClick = {
									optionClickAction2(
										it,
										multiAnswerMap,
										stepName,
										stepSetItem,
										checkboxUnselectOtherValue,
										isRequired,
										requiredMessage,
										stateError
									)
								})
						}, verticalAlignment = Alignment.CenterVertically,
					horizontalArrangement = Arrangement.spacedBy(10.dp)
				) {
					// Taps here are handled by the row's clickable through optionClickAction2.
					SpringCircularCheckbox(
						Modifier.size(25.dp), checked = stateValue.containsKey(it.value) && stateValue[it.value] == true,
						colorResource(
							R.color.zaltetro_lt_green
						)
					)

					if(it.label.isNotBlank()){
						Text(
							text = it.label,
							color = colorResource(R.color.zaltetro_lt_deep_blue),
							fontFamily = latoRegular,
							fontSize = fontDimensionResource(id = R.dimen.figma_common_font_14)
						)
					}
				}
			}

		}

		// Set by the click actions or by PhoenixForm; an empty string hides it.
		if(stateError.value.isNotEmpty()){
			Text(
				text = stateError.value,
				modifier = Modifier.padding(top =10.dp),
				color = colorResource(id = R.color.lenny_red),
				fontSize = fontDimensionResource(R.dimen.figma_common_font_12),
				textAlign = TextAlign.Center
			)
		}
	}

	if (showContinue) {
		Spacer(Modifier.height(20.dp))
		// PhoenixForm gets the stateValue parsed in this composition along with the live state
		// map.
		PrimaryButton(
			modifier = Modifier
				.fillMaxWidth()
				.padding(horizontal = 20.dp, vertical = 30.dp),
			text = stepSetItem.buttontext?.parseHtml(),
			onClick = {
				PhoenixForm(
					isRequired,
					requiredMessage,
					stateValue,multiAnswerMap, stepName, continueActionListAnswer,stateError
				)
			}
		)
		// The skip option appears only together with the continue button.
		SkipThisStep(stepSetItem = stepSetItem, skip = skip)
	}
}
