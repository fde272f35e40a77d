package com.zaltetro.viewmodels

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.AndroidViewModel
import com.zaltetro.models.phoenix.PhoenixFormMetadata
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.dto.phoenix.form.AnswerValue
import com.zaltetro.repositories.dto.phoenix.form.FormResponseDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import com.zaltetro.repositories.dto.phoenix.track.Options
import kotlinx.coroutines.flow.MutableStateFlow

class PhoenixViewModel(application: Application) : AndroidViewModel(application) {

    private lateinit var springViewModel: SpringViewModel
    internal lateinit var phoenixRepository: PhoenixRepository
    private var _phxFormMetadata: PhoenixFormMetadata? = null
    private var _formInformation: FormInformationDto? = null
    private var _currentStepSet: List<StepSetItem>? = null
    private lateinit var _stepIndex: MutableState<Int?>
    private var _formUuid: String? = null
    private var _vertical: String? = null
    private var _displayLanguage: String? = null
    private lateinit var _singleValueAnswers : MutableMap<String, Any?>
    private lateinit var _multiValueAnswers: MutableMap<String, List<String>>
    private var _previousStepSetName: String? = null
    private var _previousStepSetAnswer : String? = null
    private lateinit var _formResponseUiState: MutableStateFlow<FormResponseDto?>
    private var _formResponse: FormResponseDto? = null
    private var _fieldEngagedCount: Int? = 0
    private lateinit var _fetchInProgressUiState: MutableStateFlow<Boolean>
    internal lateinit var submittedAnswersMap: SnapshotStateMap<String, String>
    private lateinit var treeAuthId: String
    private var formToLoadOnWebView: String? = null

    private suspend fun submitForm(userSelectionsList: List<String>?,
                                   userSelectionsMap: Map<String, Any?>?,
                                   ctaText: String?,
                                   skipForward: Boolean?,
                                   action: Int) {
        // Only the first step's id is sent as the step set; an empty or null list sends null.
        val stepSet = _currentStepSet?.takeIf { it.isNotEmpty() }?.first()
        _fetchInProgressUiState.value = true
        val formReq = makeFormRequestDto(_formInformation)

        formReq.action = action
        formReq.formMeta.stepSet = stepSet?.id
        formReq.formMeta.formUuid = _formUuid
        // A blank auth id is sent as null. This throws if treeAuthId was never assigned.
        formReq.formMeta.treeAuthId = this@PhoenixViewModel.treeAuthId.takeIf { it.isNotBlank() }
        formReq.formMeta.formId = _phxFormMetadata?.formId
        formReq.formMeta.displayLanguage = _displayLanguage
        formReq.formMeta.fieldEngagedCount = _fieldEngagedCount

        // The previous question and answer are set only by an earlier submit that was not skipped,
        // so the first submit sends neither.
        if(_previousStepSetName != null) {
            formReq.formMeta.previousquestionasked = _previousStepSetName
            formReq.formMeta.previousquestionsanswer = _previousStepSetAnswer
        }

        // Step names and answers are joined with "|" in the same order. For steps A and B answered
        // x and y, this gives "A|B" and "x|y".
        val currentStepSetName = StringBuilder()
        val currentStepSetAnswer = StringBuilder()

        _currentStepSet?.let { steps ->
            val length = steps.size
            steps.forEachIndexed { index, currentQuestion ->
                if(currentQuestion.name != null) {
                    currentStepSetName.append(currentQuestion.name)
                }
                // mask the answers of known pii fields
                if(knownPiiFields.containsKey(currentQuestion.name)) {
                    currentStepSetAnswer.append("pii-field")
                } else {
                    currentStepSetAnswer.append(userSelectionsMap?.get(currentQuestion.name) ?: "")
                }
                // A separator follows every step but the last, even one with a null name, so name
                // and answer positions stay aligned.
                if (index + 1 < length) {
                    currentStepSetName.append("|")
                    currentStepSetAnswer.append("|")
                }
            }
        }

        // remember the selected loan type label (without spaces) as the loan sub type
        val automobileLoanTypeQuestion = _currentStepSet?.find { it.name == "AutomobileLoanType" }
        if(automobileLoanTypeQuestion != null) {
            // The matching option's label is stored with its spaces removed, so "New Car" becomes
            // "NewCar". With no match it is "".
            this.submittedAnswersMap["AutomobileLoanSubType"] = automobileLoanTypeQuestion.enumeration?.find {
                it.value == userSelectionsMap?.get(automobileLoanTypeQuestion.name)
            }?.label?.replace(" ", "") ?: ""
        }

        // Skipping, or action -1, clears the reported question, answer and form data, and leaves
        // the previous question unchanged. The selections below still replace formData when they
        // are given.
        if(skipForward == true || action == -1) {
            formReq.formMeta.currentquestionasked = ""
            formReq.formMeta.currentquestionanswered = ""
            formReq.formData = mutableMapOf()
        } else {
            formReq.formMeta.currentquestionasked = currentStepSetName.toString()
            formReq.formMeta.currentquestionanswered = currentStepSetAnswer.toString()

            springViewModel.certificate.value?.let {
                formReq.formMeta.aPScriptLoaded = true
                formReq.formMeta.aPTokenCreated = true
                formReq.formMeta.leadtcpatokenAP = it.certId
            }

            _previousStepSetName = currentStepSetName.toString()
            _previousStepSetAnswer = currentStepSetAnswer.toString()
        }

        formReq.formMeta.vertical = _vertical

        // For multi-value answers, the joined step name is the single form data key.
        val stepSetAsString = currentStepSetName.toString()

        // A selection list takes precedence. The map is used only when the list is null.
        userSelectionsList?.let { selection ->
            formReq.formData = mutableMapOf(stepSetAsString to AnswerValue(null, selection, userSelectionsMap))
            _multiValueAnswers[stepSetAsString] = selection
        } ?: userSelectionsMap?.let { selection ->
            val selectedValue = userSelectionsMap[stepSetAsString]
            selection.forEach {
                _singleValueAnswers[it.key]=it.value
            }
            ctaText?.let{
                // Stored as "value|cta", keyed by the step name plus "_ctatext".
                _singleValueAnswers["${stepSetAsString}_ctatext"]="$selectedValue|$it"
            }
            formReq.formData = selection.mapValues { AnswerValue(it.value) }.toMutableMap()
        }

        // Values are stored as text, so a null value becomes "null".
        formReq.formData?.forEach { (key, value) ->
            submittedAnswersMap[key] = "${value.value}"
        }

        // set vertical vars
        if(_vertical == "Automobile.Purchase") {
            formReq.formData?.set("AutomobileLoanType", AnswerValue("PURCHASE"))
        }
        if(_vertical == "Automobile.Refinance") {
            formReq.formData?.set("AutomobileLoanType", AnswerValue("REFINANCE"))
            submittedAnswersMap["AutomobileLoanSubType"] = "REFINANCE"
        }
        // A lease buyout is sent as a REFINANCE loan type with sub type BUYOUTLEASE.
        if(_vertical == "Automobile.LeaseBuyout") {
            formReq.formData?.set("AutomobileLoanType", AnswerValue("REFINANCE"))
            submittedAnswersMap["AutomobileLoanSubType"] = "BUYOUTLEASE"
        }
        // Any sub type already in the map, including one from an earlier submit, is sent again.
        if(submittedAnswersMap["AutomobileLoanSubType"] != null) {
            formReq.formMeta.automobileLoanSubType = submittedAnswersMap["AutomobileLoanSubType"]
            formReq.formData?.set("AutomobileLoanSubType", AnswerValue(submittedAnswersMap["AutomobileLoanSubType"]))
        }

        // Without a form id nothing is sent.
        val formIdString = _phxFormMetadata?.formId ?: return
        val response = phoenixRepository.submitForm(formIdString, formReq, _phxFormMetadata?.referrer)
        _formResponse = response

        if (response != null) {
            // State is reset before the response is pruned and published, so the UI never sees
            // unpruned data.
            resetState() // Reset local state to initial values
            pruneAndPerformActionBeforeRender(_formResponse)
            pruneAndSortStepSetEnumeration(_formResponse)
            replaceUrlClickSessionIdWithCurrent(springViewModel.sessionId, _formResponse)
            _fetchInProgressUiState.value = false
            _formResponseUiState.value = _formResponse ?: FormResponseDto()
            _currentStepSet = _formResponse?.stepSet
            _stepIndex.value = _formResponse?.stepIndex
            _formUuid = _formResponse?.formUuid
            _vertical = _formResponse?.vertical
            _displayLanguage = _formResponse?.displayLanguage

            checkAndLogFormPostedEvent()
        } else {
            _fetchInProgressUiState.value = false
            // The error dialog appears only when a form response has already been shown.
            if (_formResponseUiState.value != null) {
                springViewModel.showErrorDialog()
            }
        }
    }

    private fun templateEventOptions(): Options {
        var defaultParams: MutableMap<String, String>? = _phxFormMetadata?.parameters?.toMutableMap()
        // retrieve pur code from parameters call, if we have pur code from form add that to parameters
        if (submittedAnswersMap.containsKey("PersonalLoanPurposeCode")) {
            // With no metadata parameters, the params stay null and the purpose code is not added.
            if (defaultParams != null) {
                defaultParams["PersonalLoanPurposeCode"] = submittedAnswersMap["PersonalLoanPurposeCode"] ?: ""
            }
        }
        return Options(params = defaultParams)
    }

    /**
     * first() throws if the response has an empty step set list.
     */
    private fun templateEventProperties(): MutableMap<String, Any?> = mutableMapOf(
        "formId" to _phxFormMetadata?.formId,
        "product" to _formInformation?.product,
        "autoSubmit" to _formInformation?.autoSubmit,
        "autoSubmitStatus" to false,
        "insideFlow" to _formInformation?.insideflowform,
        "vertical" to _formResponse?.vertical,
        "stepSet" to _formResponse?.stepSet?.first()?.id,
        "displayLanguage" to _formResponse?.displayLanguage,
        "path" to "FORM: ${_phxFormMetadata?.formId}/${_formResponse?.stepSet?.first()?.attributeid}/",
        "qformuid" to _formResponse?.formUuid,
        "step-index" to _formResponse?.stepIndex,
        "TreeAnonymousTransientUid" to springViewModel.firebaseInstallationId,
        "step-name" to _formResponse?.stepSet?.first()?.name,
        "ClickSessionId" to springViewModel.sessionId,

        "partner" to "Acme Internal",
        "cepage" to _phxFormMetadata?.path,
        "device" to "Mobile",
        "environment" to "prod",
        "esourceid" to "6139516",
        "formBranch" to "none | none | none",
        "formTheme" to "none",
        "formConversionEventFired" to false,
        "isTrackingReady" to true,
        "mtaid" to springViewModel.mtaid,
        "pageName" to "none",
        "pageTheme" to "none",
        "vid" to (_formResponse?.fieldValues?.vid ?: "none | none | none"),
        "treeAuthId" to this@PhoenixViewModel.treeAuthId,
        "spid" to this@PhoenixViewModel.formToLoadOnWebView,
        "PhoenixMTAIDSource" to "MKT_TRACK",
        "fieldEngagedCount" to _fieldEngagedCount,
        "cchannel" to (_phxFormMetadata?.parameters?.getOrDefault("cchannel", "offline")
            ?: "offline"),
        "csource" to "acme.example",
    )
}
