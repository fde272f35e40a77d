package com.zaltetro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.google.gson.Gson
import com.zaltetro.repositories.dto.phoenix.form.Enumeration
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem

/**
 * Continues only when a required question has at least one checked option, then hands the checked
 * keys to the callback.
 */
private fun checkboxesContinueAction(
    validationIsRequired: Boolean?,
    validationRequiredMessage:String?,
    selectMap: Map<String,Boolean>,
    selectionMap: SnapshotStateMap<String,String>,
    stepName: String,
    continueActionListAnswer: (answer: List<String>) -> Unit,
    requiredMessage: MutableState<String>
){
    /**
     * If the question is required, then the checkbox answer has to have a value
     */
    if (validationIsRequired == true && validationRequiredMessage != null ){
        // An empty map and a map of only false values both fail here, and the callback is never
        // called.
        if (selectMap.isEmpty() || selectMap.none {x -> x.value == true}) {
            requiredMessage.value = validationRequiredMessage
            return
        }
    }

    val map = Gson().fromJson(selectionMap[stepName], Map::class.java)
    /**
     * Keeps only the keys of the checked options
     */
    val list: List<String> = map.filter { x -> x.value == true }.keys.toList() as List<String>
    continueActionListAnswer(list)
}

/**
 * Forwards enumerationItem.value as the key to toggle.
 */
private fun checkboxSelected(
    enumerationItem: Enumeration,
    selectionMap: SnapshotStateMap<String, String>,
    stepName: String,
    stepSetItem: StepSetItem,
    selectedOption: String?,
    validationIsRequired: Boolean?,
    validationRequiredMessage: String?,
    requiredMessage: MutableState<String>,
    checked: Boolean
){
    /**
     * Retrieve the question object serialized and transformed into a map. The booleans of the map tell if the current checkbox is checked or unchecked
     */
    onCheckBoxSelected(
        selectionMap,
        stepName,
        stepSetItem,
        selectedOption,
        validationIsRequired,
        validationRequiredMessage,
        requiredMessage,
        enumerationItem.value
    )
}

internal fun onCheckBoxSelected(
    selectionMap: SnapshotStateMap<String, String>,
    stepName: String,
    stepSetItem: StepSetItem,
    selectedOption: String?,
    validationIsRequired: Boolean?,
    validationRequiredMessage: String?,
    requiredMessage: MutableState<String>,
    answerField: String?
) {
    val map: MutableMap<String,Boolean>  = Gson().fromJson(selectionMap[stepName], Map::class.java) as MutableMap<String, Boolean>
    if (answerField != null){
        if (answerField in map){
            /**
             * Changes the state of the checkbox
             */
            map[answerField] = !map[answerField]!!

            // The exclusive option, once checked, leaves the map holding only itself, e.g.
            // {a:true,x:false} toggling x gives {x:true}.
            if  (map[answerField] == true && answerField == stepSetItem.checkboxUnselectOthersValue){
                /**
                 * Unselect all other options if this one is selected
                 */
                map.clear()
                map[answerField] = true
            }
            else {
                // A regular toggle also unchecks selectedOption, e.g. {a:true,b:false} toggling b
                // with selectedOption a gives {a:false,b:true}.
                if (selectedOption != null){
                    /**
                     * Unchecks the previously selected option, if there is one
                     */
                    map[selectedOption] = false
                }
            }
        }
        else{
            // A key not yet stored is added as checked, after clearing all others if it is the
            // exclusive option.
            if (answerField == stepSetItem.checkboxUnselectOthersValue) {
                /**
                 * Unselect all other options if this one is selected
                 */
                map.clear()
            }
            else {
                /**
                 * Unchecks the previously selected option, if there is one
                 */
                if (selectedOption != null){
                    map[selectedOption] = false
                }
            }

            /**
             * Selects this option
             */
            map[answerField] = true
        }
    }
    /**
     * Checks if the selections are valid
     */
    val validated = if (validationIsRequired != true || validationRequiredMessage == null)
        ""
    else if ( map.isNotEmpty() && !map.values.any { x -> x })
        validationRequiredMessage
    else ""

    // An empty string clears any earlier message. An empty map passes here, unlike in
    // checkboxesContinueAction.
    requiredMessage.value = validated

    /**
     * Stores the edited map of the question item back as JSON
     */
    val listfield = Gson().toJson(map)
    // Writing to the SnapshotStateMap lets Compose readers of this step recompose.
    selectionMap[stepName] = listfield
}
