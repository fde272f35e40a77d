package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.zaltetro.repositories.dto.phoenix.form.RangeStep
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

// Internal state update helpers
private fun decrementSliderValue(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    valueChangeFinished: MutableState<Boolean>
) {
    // A missing key, or a value already at 0, changes nothing and leaves valueChangeFinished
    // unset.
    sliderValuesMap[stepName]?.let {
        if (it > 0) {
            sliderValuesMap[stepName] = it - 1
            valueChangeFinished.value = true
        }
    }
}

private fun incrementSliderValue(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    stepCount: Int,
    valueChangeFinished: MutableState<Boolean>
) {
    sliderValuesMap[stepName]?.let {
        // Values stay within 0..stepCount-1, so with 5 steps the highest is 4.
        if (it < stepCount - 1) {
            sliderValuesMap[stepName] = it + 1
            valueChangeFinished.value = true
        }
    }
}

private fun setSliderValue(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    answerMap: MutableMap<String, Float>?,
    value: Float
) {
    sliderValuesMap[stepName] = value
    // With a null answerMap, only the slider state changes.
    answerMap?.put(stepName, value)
}

private fun markValueChangeFinished(valueChangeFinished: MutableState<Boolean>) {
    valueChangeFinished.value = true
}

private fun applyRangeStepAnswer(
    sliderValuesMap: SnapshotStateMap<String, Float>,
    stepName: String,
    rangeSteps: List<RangeStep>,
    stepSetItem: StepSetItem,
    continueActionMapAnswer: (Map<String, Any>, String?) -> Unit
) {
    sliderValuesMap[stepName]?.let {
        // The float is truncated to an index, so 2.7 selects rangeSteps[2]; it must stay below
        // rangeSteps.size.
        val idx = it.toInt()
        rangeSteps[idx].targetvalue?.let { targetValue ->
            stepSetItem.attributeid?.let { attrId ->
                continueActionMapAnswer(mapOf(attrId to targetValue), null)
            }
        }
    }
}
