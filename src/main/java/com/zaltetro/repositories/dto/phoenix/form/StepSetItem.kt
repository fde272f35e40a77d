/*
 * Holds one step of a dynamic form as a Gson-mapped model: display text, input settings, choice
 * lists, rules, validation and the current answer, mostly as nullable mutable properties. The
 * enumeration lists are Compose snapshot lists, so changes to them can be observed by composables
 * reading them. Two helper methods derive values for the UI from the raw fields.
 */
package com.zaltetro.repositories.dto.phoenix.form

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming these properties, which Gson matches to JSON keys
 * by name; answerValue is filled from the JSON key "value". Because every constructor parameter
 * has a default, Kotlin also generates a no-argument constructor, so keys missing from the JSON
 * keep these defaults, such as isFieldReadonly = false and an empty enumeration2.
 */
@Keep
data class StepSetItem(
    var redirectUrl: String? = null,

    var formMethod:String?=null,
    var actionsafterchange: List<ActionsAfterChangeItem>? = null,
    var addnext: Boolean? = null,
    var addons: Addons? = null,
    var alwaysshowdecimal: Boolean? = null,
    var attributeid: String? = null,
    var autofocus: Boolean? = null,
    var buttontext: String? = null,
    var canSkipStep: Boolean? = null,
    var checkboxUnselectOthersValue: String? = null,
    var defaulttextvalue: String? = null,
    var digitspastdecimal: Any? = null,
    var disableAutoforward: Boolean? = null,
    var disableBack: Boolean? = null,
    var dropdownincrement: String? = null,
    var dropdownlowerbound: String? = null,
    var dropdownupperbound: String? = null,
    var dyanmicdropdownsettings: Boolean? = null,
    var emptylistitemsmsg: String? = null,
    var enumdefault: Any? = null,
    var enumeration: SnapshotStateList<Enumeration>? = null,
    var errortext: String? = null,
    var explainbuttontext: String? = null,
    var explaintext: String? = null,
    var fireAndForget: Boolean? = null,
    var fireandforget: Boolean? = null,
    var formatter: String? = null,
    var header: String? = null,
    var headline: String? = null,
    var subheadline: String? = null,
    var help: String? = null,
    var hideonrevalidate: Boolean? = null,
    var id: String? = null,
    var isDecimalAllowed: Boolean? = null,
    var label: String? = null,
    var mask: Boolean? = null,
    var name: String? = null,
    var nodetype: String? = null,
    var noitemsmatchmsg: String? = null,
    var overrideheader: Boolean? = null,
    var overridesubheader: Boolean? = null,
    var persistHelpText: Boolean? = null,
    var placeholder: String? = null,
    var processingtext: String? = null,
    var rules: List<Rule>? = null,
    var saveformdata: Boolean? = null,
    var showProgressBar: Boolean? = null,
    var progressbarpercentage: Int? = null,
    var showcontinue: Boolean? = null,
    var showitemsonfocus: Boolean? = null,
    var shownextlabel: Boolean? = null,
    var subheader: String? = null,
    var summarysettings: Summarysettings? = null,
    var terms: Boolean? = null,
    var terms_conditions: String? = null,
    var termschoices: String? = null,
    var tooltip: Tooltip? = null,
    var topmakes: String? = null,
    var validation: Validation? = null,
    var xselltext: String? = null,
    var isFieldReadonly: Boolean? = false,
    val group: Group? = null,
    val showSkipStepButton: Boolean? = null,
    val componentConfig: ComponentConfig? = null,
    val actionbeforerender: ActionBeforeRender? = null,
    val enumeration2: SnapshotStateList<Enumeration> = mutableStateListOf(),
    @SerializedName(value = "value")
    var answerValue: AnswerValue? = null,
    var rangecontrol:RangeControl?=null,
    var isError: Boolean = false,
    var runValidation: Boolean = false,
    var isGrouped: Boolean = false
) {
    // Splits the comma-separated topmakes string and trims each piece, so "A, B ,C" gives ["A",
    // "B", "C"]; a null topmakes gives an empty list, and a string without commas gives a single
    // entry.
    fun getTopMakesList() = topmakes?.split(",")?.map { it.trim() } ?: emptyList()

    // Returns true only when the summary readonly flag is exactly true and the answer is a
    // non-blank String. A null flag or null answer gives false. A non-null answer of another type
    // makes the cast throw.
    fun isSummaryReadOnly() =
        summarysettings?.readonly == true && !(answerValue?.value as String?).isNullOrBlank()
}
