/*
 * Renders a form's step set as a vertical list of questions, each drawn as a header followed by a
 * body chosen by the step's node type. The constructor captures all form values, state holders and
 * callbacks, and invoke reads them during composition. invoke filters the steps by summary mode,
 * draws each step's header (with group handling for read-only steps in summary mode), then
 * dispatches to a body composable. Group headers set isGrouped on sibling StepSetItem objects, so
 * later items in the same pass, and later recompositions, see that change. The companion helpers
 * bind a step to a two-argument callback so that bodies receive single-argument text handlers.
 */
package com.zaltetro.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltetro.R
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.ui.theme.dmSerif400
import com.zaltetro.util.fontDimensionResource

class PhoenixScreenContentLambda(
    private val showDetailsHeader: Boolean,
    private val formResponse: FormResponseDto,
    private val summaryState: MutableState<Boolean>,
    private val onStepClick: (StepSetItem) -> Unit,
    private val isReadOnly: Boolean,
    private val rangeValues: SnapshotStateMap<String, Any>,
    private val onRangeChange: (StepSetItem,String) -> Unit,
    private val onRangeDone: (StepSetItem,String) -> Unit,
    private val onRangeReset: () -> Unit,
    private val radioValues: Map<String, Any>,
    private val selectedOption: MutableState<String?>,
    private val maxLength: Int?,
    private val onTextFieldValueChanged: (StepSetItem,String) -> Unit,
    private val onComboboxDone: () -> Unit,
    private val comboOptions: List<Any>,
    private val checkboxValues: Map<String, Any>,
    private val onCheckboxChange: (String) -> Unit,
    private val textValues: Map<String, Any>,
    private val onTextChange: (String) -> Unit,
    private val onTextFocus: (String) -> Unit,
    private val onTextBlur: (String) -> Unit,
    private val textPlaceholder: String,
    private val textFocusState: MutableState<Boolean>,
    private val textErrorState: MutableState<Boolean>,
    private val onTextValidate: (String) -> Unit,
    private val onTextSubmit: () -> Unit,
    private val enrichCity: (StepSetItem,String) -> Unit,
    private val textFieldState: MutableState<String>,
    private val onPostalCodeChange: (StepSetItem,String) -> Unit,
    private val onFieldFocusChange: (String) -> Unit,
    private val onFieldAction: () -> Unit,
    private val onComponentChange: (String) -> Unit,
    private val vehicleMakeLabel: String,
    private val onVehicleMakeSelect: (String) -> Unit,
    private val onVehicleModelSelect: (String) -> Unit,
) : @Composable () -> Unit {

    // Pure helpers with no composable calls, used to build the remembered per-item text handlers
    // below.
    companion object {
        /**
         * Forwards every value unconditionally, for example typing "Au" calls onChange(item,
         * "Au").
         */
        fun forwardTextChange(item: StepSetItem, onChange: (StepSetItem, String) -> Unit, value: String) {
            val basePhxChange = onChange
            basePhxChange(item, value)
        }

        /**
         * Forwards only when the step's formatter is exactly "postal-code"; for any other
         * formatter, such as "dob", the text is dropped and onChange is never called.
         */
        fun forwardPostalCodeChange(item: StepSetItem,
            onChange: (StepSetItem, String) -> Unit,
            value: String
        ) {
            val basePhxChange = onChange
            if(item.formatter == "postal-code") {
                basePhxChange(item, value)
            }
        }
    }

    @Composable
    override fun invoke() {
        // Each step's header and body are emitted as direct children of this Column, in filtered
        // step order.
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The unfiltered step set is kept because group counting below must see every member,
            // including those hidden by the filter.
            val stepSet = formResponse.stepSet

            // The section title needs both summary mode and showDetailsHeader; either flag false
            // hides it.
            if (summaryState.value && showDetailsHeader) {
                Text(
                    text = "Your Details",
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    color = colorResource(id = R.color.zaltetro_lt_deep_blue),
                    fontSize = fontDimensionResource(R.dimen.figma_common_font_22),
                    fontFamily = dmSerif400,
                    textAlign = TextAlign.Start
                )
            }


            // Outside summary mode, answered read-only questions are hidden
            val filteredStepSet = stepSet.filter { item ->
                !summaryState.value &&
                        (item.summarysettings?.readonly == false
                                || (item.answerValue?.value as String?).isNullOrBlank())
                                || summaryState.value
                }

                // In summary mode the filter lets every step through. Outside it, a step also
                // stays when readonly is false or its answer is blank, so a step with no
                // summarysettings and a non-blank answer is dropped. index counts positions in
                // this filtered list, not in stepSet.
                filteredStepSet.forEachIndexed { index, item ->
                    val value = item.name
                    val nodeType = item.nodetype.phxNodeType()
                    val productItem = formResponse.product
                // A step missing a name or a recognised node type, or a form without a product,
                // renders neither header nor body.
                if (value != null && nodeType != null && productItem != null) {

                    // Read-only steps in summary mode may be drawn as a group header; every other
                    // step takes the simple header in the else branch.
                    if(item.isSummaryReadOnly() && summaryState.value) { //When in summary mode and item is readonly ....
                        // Set only when a multi-member group header was drawn, so the plain header
                        // below is skipped for that step.
                        var handled = false
                        val groupId = item.group?.id // extract once to avoid smart-cast issues
                        // A step can start a group only if it has a group id and no earlier header
                        // has already marked it as grouped.
                        if (item.group?.id != null && !item.isGrouped) {
                            // Count how many items in the whole step set share the same group id
                            val repeatCount = stepSet.count { q ->
                                q.group?.id != null && q.group?.id == groupId
                            }
                            // Members are counted across the whole stepSet. A group id shared by
                            // three steps gives 3 and a header here, while an id used once gives 1
                            // and falls through to the plain header.
                            if (repeatCount > 1) {
                                handled = true // we fully handled this one as a multi-member group header
                                // A non-blank summary label is shown without indent
                                val indentStart = item.summarysettings?.label.isNullOrBlank().let{ if (it) 15 else 0 }
                                // The group header gets a divider and no common row margin, and
                                // takes the place of this step's own plain header.
                                HeaderAndSubHeader(
                                    item = item,
                                    indentStartDp = indentStart,
                                    stackRow = showDetailsHeader,
                                    onStepClick = onStepClick,
                                    isReadOnly = isReadOnly,
                                    commonRowMargin = false,
                                    showDivider = true
                                )
                                // Mark all members of the same group except the first as grouped
                                val groupedMembers = stepSet.filter { q -> q.group?.id != null && q.group?.id == groupId }
                                // The list always contains at least the current step, so
                                // subList(1, size) is safe. It marks every member after the first
                                // in stepSet order. Those later siblings then fail the !isGrouped
                                // check above and render through the plain header path with indent
                                // 15.
                                if (groupedMembers.isNotEmpty()) {
                                    groupedMembers.subList(1, groupedMembers.size).forEach { sibling ->
                                        if (!sibling.isGrouped) sibling.isGrouped = true
                                    }
                                }
                            }
                        }
                        // Reached for ungrouped steps, lone group members and siblings already
                        // marked by a group header.
                        if(!handled) {
                            val indentStart = if(item.isGrouped) 15 else 20 // ungrouped questions get a wider indent
                            // Grouped siblings render compactly under their header, while an
                            // ungrouped step gets extra top space and a double-height label.
                            HeaderAndSubHeader(
                                item = item,
                                indentStartDp =indentStart,
                                stackRow = showDetailsHeader,
                                onStepClick = onStepClick,
                                isReadOnly = isReadOnly,
                                commonRowMargin = false,
                                addTopSpace = !item.isGrouped,
                                showLabelDoubleHeight = !item.isGrouped
                            )
                        }
                    }else{
                        // The first visible step is flush with the edge and each later one is
                        // indented by 15.
                        val indentStart = if(index==0) 0 else 15
                        // The common row margin applies only to read-only content shown without
                        // the details header.
                        HeaderAndSubHeader(
                            item = item,
                            indentStartDp =indentStart,
                            stackRow = showDetailsHeader,
                            onStepClick = onStepClick,
                            isReadOnly = isReadOnly,
                            commonRowMargin = !showDetailsHeader && isReadOnly
                        )
                    }

                    // The body is drawn after the header on every path, including summary
                    // read-only steps. Node types not listed here render only their header.
                    when (nodeType) {
                        PhxNodeType.TEXT -> {
                            // Overwrites the step's placeholder and help during composition
                            // whenever the details header is shown. Each recomposition writes the
                            // same values again, so repeating it is harmless.
                            if (item.formatter == "dob" ||  item.formatter == "monthandyear") {
                                if (showDetailsHeader) {
                                    item.placeholder = "mm/dd/yyyy"
                                    item.help = item.explaintext
                                }
                            }

                            // Extra leading space goes only to the first visible step outside
                            // summary mode.
                            val addSpace = !summaryState.value && index==0
                            // The handler is rebuilt only when the item or enrichCity changes. It
                            // passes text to enrichCity only for postal-code steps.
                            val textHandler = remember(item,enrichCity) { { text: String -> forwardPostalCodeChange(item, enrichCity, text) } }

                            // Arguments up to textFieldState are passed by position, so their
                            // order here must follow the callee's parameter order. The rest are
                            // passed by name.
                            PhxTextQuestionBody(
                                rangeValues,value,
                                item,
                                textValues,
                                onTextChange,
                                onTextFocus,
                                onRangeChange,
                                onTextBlur,
                                onRangeDone,
                                onRangeReset,
                                textPlaceholder,
                                textFocusState,
                                textErrorState,
                                onTextValidate,
                                onTextSubmit,
                                addSpace,
                                isReadOnly,
                                showDetailsHeader,
                                comboOptions,
                                selectedOption,
                                textHandler,
                                onComboboxDone,
                                textFieldState,
                                onPostalCodeChange=onPostalCodeChange,
                                onFieldFocusChange = onFieldFocusChange,
                                onKeyboardAction = onFieldAction
                            )

                        }

                        // Radio steps share the range callbacks and read their current answer from
                        // radioValues.
                        PhxNodeType.RADIO -> {
                            PhxRadioQuestionBody(
                                rangeValues, item, radioValues, onRangeChange, onRangeDone,
                                onRangeReset, isReadOnly, showDetailsHeader
                            )
                        }

                        // The step name is passed as the key for its checkbox values, and changes
                        // go through onCheckboxChange instead of the range callbacks.
                        PhxNodeType.CHECKBOXES ->                         {
                            PhxCheckboxesQuestionBody(
                                value, item, checkboxValues, onCheckboxChange, onRangeReset,
                                isReadOnly, showDetailsHeader
                            )
                        }

                        // Like radio, but it also receives selectedOption, which it shares with
                        // the text and combobox bodies.
                        PhxNodeType.SELECT ->{
                            PhxSelectQuestionBody(
                                rangeValues,item, radioValues, onRangeChange, onRangeDone,onRangeReset,isReadOnly, showDetailsHeader, selectedOption
                            )
                        }

                        // Range steps read and write rangeValues, keyed by the step name passed
                        // first.
                        PhxNodeType.RANGE -> {
                            PhxRangeQuestionBody(value, item, rangeValues, onRangeChange, onRangeDone, showDetailsHeader,onRangeReset,isReadOnly)
                        }

                        PhxNodeType.COMBOBOX -> {
                            // Unlike the postal-code handler, this forwards every typed value to
                            // onTextFieldValueChanged, bound to this item. It is rebuilt only when
                            // that callback or the item changes.
                            val onEnrichForItem = remember(onTextFieldValueChanged, item) { { text: String -> forwardTextChange(item, onTextFieldValueChanged, text) } }

                            PhxComboBoxWithEnrichQuestionBody(
                                rangeValues = rangeValues,
                                value = value,
                                item = item,
                                maxLength = maxLength,
                                onEnrichField = onEnrichForItem,
                                onComboboxDone = onComboboxDone,
                                comboOptions = comboOptions,
                                onRangeChange = onRangeChange,
                                onRangeDone = onRangeDone,
                                onRangeReset = onRangeReset,
                                isReadOnly = isReadOnly,
                                showDetailsHeader = showDetailsHeader
                            )
                        }

                        // Month-and-year multipart steps get their own body. Every other multipart
                        // step reuses the text body exactly as the TEXT case does.
                        PhxNodeType.MULTIPART -> {
                            if (item.formatter == "monthandyear") { // month and year dob
                                PhxMultipartMonthAndYearQuestionBody(item, radioValues, onRangeChange,
                                    onRangeDone,onRangeReset, isReadOnly, showDetailsHeader,rangeValues)
                            }else{
                                // Only "dob" can match here, since "monthandyear" was handled in
                                // the branch above.
                                if (item.formatter == "dob") {
                                    if (showDetailsHeader) {
                                        item.placeholder = "mm/dd/yyyy"
                                        item.help = item.explaintext
                                    }
                                }
                                // Same rule as the TEXT branch: extra space goes only to the first
                                // visible step outside summary mode.
                                val addSpace = !summaryState.value && index==0
                                val textHandler = remember(item,enrichCity) { { text: String -> forwardPostalCodeChange(item, enrichCity, text) } }

                                PhxTextQuestionBody(
                                    rangeValues,value,
                                    item,
                                    textValues,
                                    onTextChange,
                                    onTextFocus,
                                    onRangeChange,
                                    onTextBlur,
                                    onRangeDone,
                                    onRangeReset,
                                    textPlaceholder,
                                    textFocusState,
                                    textErrorState,
                                    onTextValidate,
                                    onTextSubmit,
                                    addSpace,
                                    isReadOnly,
                                    showDetailsHeader,
                                    comboOptions,
                                    selectedOption,
                                    textHandler,
                                    onComboboxDone, textFieldState,
                                    onPostalCodeChange=onPostalCodeChange,
                                    onFieldFocusChange = onFieldFocusChange,
                                    onKeyboardAction = onFieldAction
                                )
                            }
                        }

                        PhxNodeType.TOGGLE ->{
                            // Toggle steps only receive rangeValues and the header flag, with no
                            // change callbacks.
                            ConfirmationCheckBox(item, rangeValues, showDetailsHeader)

                        }
                        PhxNodeType.COMPONENT -> {
                            // Only a component step named "OOW" renders a body. Any other
                            // component shows just its header.
                            if (value == "OOW") {
                                PHXOOWComponentBody(item,onRangeReset,onComponentChange)
                            }
                        }

                        PhxNodeType.VEHICLE_MAKE ->{
                            // The make step gets its label and selection callback alongside the
                            // range callbacks.
                            PhxVehicleMakeStep(item,radioValues,showDetailsHeader, vehicleMakeLabel,onRangeChange, onRangeDone,onVehicleMakeSelect)

                        }

                        PhxNodeType.VEHICLE_MODEL ->{
                            // The model step reports its choice through onVehicleModelSelect.
                            PhoenixVehicleModelAndYearStep(item,radioValues,onRangeChange, onRangeDone,showDetailsHeader,onVehicleModelSelect)
                        }

                        // Trim choices reuse the radio body with the same arguments as RADIO.
                        PhxNodeType.VEHICLE_TRIM ->  {
                            PhxRadioQuestionBody(
                                rangeValues, item, radioValues, onRangeChange, onRangeDone,
                                onRangeReset, isReadOnly, showDetailsHeader
                            )
                        }

                        else -> {}
                    }
                }
            }
        }
    }
}
