package com.zaltetro.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.work.WorkManager
import com.zaltetro.repositories.dto.phoenix.form.FormMeta
import com.zaltetro.repositories.dto.phoenix.form.FormRequestDto
import com.zaltetro.repositories.dto.phoenix.form.StepSetItem
import com.zaltetro.repositories.dto.phoenix.form.TrackProperties
import com.zaltetro.repositories.dto.phoenix.forminformation.FormInformationDto
import com.zaltetro.repositories.dto.phoenix.track.EventRequestDto
import com.zaltetro.util.TextFieldValueValidations
import com.zaltetro.util.addSeparatorToDate
import com.zaltetro.workers.PhoenixEventWorker
import java.text.NumberFormat
import java.time.Instant
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.ResolverStyle
import java.util.regex.Pattern
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

class PhoenixViewModel(application: Application) : AndroidViewModel(application) {
    private var _formEngagementIndex: Int = 0
    private lateinit var _nativeRenderingOnOff: MutableStateFlow<Boolean>
    private var _previousStepSetName: String? = null
    private var _previousStepSetAnswer: String? = null
    private val _singleValueAnswers: MutableMap<String, Any?> = mutableMapOf()
    private var _fieldEngagedCount: Int? = null

    private lateinit var springViewModel: SpringViewModel

    private fun context(): Context {
        return this.getApplication<Application>()
    }

    private fun logPhoenixEvent(event: EventRequestDto) {
        // _nativeRenderingOnOff is lateinit, so logging before it is assigned throws.
        WorkManager.getInstance(context())
            .enqueue(PhoenixEventWorker.workRequest(event, _nativeRenderingOnOff.value))
    }

    private fun logFormStartEvent() {
        val formStartEvent = EventRequestDto(
            "Form Start",
            templateEventOptions(),
            templateEventProperties()
        )

        logPhoenixEvent(formStartEvent)
    }

    private fun logFormEngagementEvent(): String {
        val eventName = "Form Engagement $_formEngagementIndex"

        val formEngagementEvent = EventRequestDto(
            eventName,
            templateEventOptions(),
            templateEventProperties()
        )

        // properties is nullable; when it is null every put below is skipped and the event is sent
        // without these fields.
        formEngagementEvent.properties?.put("fieldEngagedCount", _fieldEngagedCount)

        // The previous answer and the single-value answers are sent only once a previous step name
        // exists.
        if (_previousStepSetName != null) {
            // add the previous question asked and answer to tracking properties
            formEngagementEvent.properties?.put("previousquestionasked", _previousStepSetName)
            formEngagementEvent.properties?.put("previousquestionsanswer", _previousStepSetAnswer)

            // add any properties stored as individual fields
            formEngagementEvent.properties?.putAll(_singleValueAnswers)
        }

        logPhoenixEvent(formEngagementEvent)

        // The name is returned so that the same label can be passed on, for example to
        // logPageViewEvent.
        return eventName
    }

    private fun logPageViewEvent(eventName: String?) {
        val pageViewEvent = EventRequestDto(
            "Page View",
            templateEventOptions(),
            templateEventProperties()
        )

        if (eventName != null) {
            // The same label is written under both keys.
            pageViewEvent.properties?.put("name", eventName)
            pageViewEvent.properties?.put("eventName", eventName)
        }

        pageViewEvent.properties?.put("fieldEngagedCount", _fieldEngagedCount)

        if (_previousStepSetName != null) {
            // add the previous question asked and answer to tracking properties
            pageViewEvent.properties?.put("previousquestionasked", _previousStepSetName)
            pageViewEvent.properties?.put("previousquestionsanswer", _previousStepSetAnswer)

            // add any properties stored as individual fields
            pageViewEvent.properties?.putAll(_singleValueAnswers)
        }

        logPhoenixEvent(pageViewEvent)
    }

    private fun makeFormRequestDto(formInformation: FormInformationDto?): FormRequestDto {
        val formMeta = FormMeta(
            product = formInformation?.product,
            email_optin = formInformation?.autoSubmit,
            ts_form = Instant.now().epochSecond.toString(),
            is_standalone = formInformation?.insideflowform
        )

        val formTrackProperties = TrackProperties(
            external_sessionId = springViewModel.sessionId,
            firebaseInstanceId = springViewModel.firebaseInstallationId,
            mta_id = springViewModel.mtaid
        )
        val formRequestDto = FormRequestDto(
            context = formMeta,
            properties = formTrackProperties
        )
        return formRequestDto
    }

    private fun makeCurrencyValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return {
            val text = it.replace("$", "").replace(",", "").trim()
            // Every validator returns (isError, message); (false, null) means the value is
            // accepted.
            var result: Pair<Boolean, String?> = Pair(false, null)

            // Empty input, or input that is only "$" and commas, is accepted here, so requiredness
            // has to be enforced elsewhere.
            if (text.isNotEmpty()) {
                val format = NumberFormat.getInstance()
                format.maximumFractionDigits = 0

                try {
                    format.parse(text)
                } catch (e: Throwable) {
                    result = Pair(true, item.validation?.requiredMessage)
                }

                // Fractional or otherwise non-integer text gives null, so neither range check can
                // fail for it.
                val greaterThanLbound = text.toLongOrNull()?.let {
                    it >= (item.validation?.rangeLowerBound ?: 0)
                }

                val lessThanUbound = text.toLongOrNull()?.let {
                    it <= (item.validation?.rangeUpperBound ?: 0)
                }

                // A range failure replaces the parse-failure message set above.
                if (item.validation?.rangeLowerBound != null && greaterThanLbound == false) {
                    result = Pair(true, item.validation?.rangeLowerBoundMessage)
                } else if (item.validation?.rangeUpperBound != null && lessThanUbound == false) {
                    result = Pair(true, item.validation?.rangeUpperBoundMessage)
                }
            }

            result
        }
    }

    private fun makeRegexValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return {
            var result: Pair<Boolean, String?> = Pair(false, null)
            val regex = item.validation?.regEx

            // Range bounds are only checked when a pattern is configured; with no pattern every
            // value is accepted.
            if (regex != null) {
                val pattern = Pattern.compile(regex)
                // matches() needs the whole input to match, not a substring.
                if (!pattern.matcher(it).matches()) {
                    result = Pair(true, item.validation?.regExMessage)
                }

                val greaterThanLbound = it.toLongOrNull()?.let {
                    it >= (item.validation?.rangeLowerBound ?: 0)
                }

                val lessThanUbound = it.toLongOrNull()?.let {
                    it <= (item.validation?.rangeUpperBound ?: 0)
                }

                // A range message takes priority over the pattern message when both fail.
                if (item.validation?.rangeLowerBound != null && greaterThanLbound == false) {
                    result = Pair(true, item.validation?.rangeLowerBoundMessage)
                } else if (item.validation?.rangeUpperBound != null && lessThanUbound == false) {
                    result = Pair(true, item.validation?.rangeUpperBoundMessage)
                }
            }

            result
        }
    }

    private fun makeNumberValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return {
            var result: Pair<Boolean, String?> = Pair(false, null)
            // Non-numeric or empty input is never rejected by this validator.
            val greaterThanLbound = it.toLongOrNull()?.let {
                it >= (item.validation?.rangeLowerBound ?: 0)
            }

            val lessThanUbound = it.toLongOrNull()?.let {
                it <= (item.validation?.rangeUpperBound ?: 0)
            }

            if (item.validation?.rangeLowerBound != null && greaterThanLbound == false) {
                result = Pair(true, item.validation?.rangeLowerBoundMessage)
            } else if (item.validation?.rangeUpperBound != null && lessThanUbound == false) {
                result = Pair(true, item.validation?.rangeUpperBoundMessage)
            }

            result
        }
    }

    // this formatter is for dates like 12/31/1969
    private fun makeDateValidator(item: StepSetItem): (String) -> Pair<Boolean, String?> {
        return { inputValue ->
            val text = addSeparatorToDate(inputValue)
            var result: Pair<Boolean, String?> = Pair(false, null)

            // Only the full MM/dd/uuuu shape of 10 characters is parsed; shorter or longer text is
            // an error without parsing.
            if (text.length == 10) {
                // STRICT with "uuuu" rejects impossible dates such as 02/30/2020 instead of
                // rolling them to March, and the parse failure is reported as the date message.
                val formatter = DateTimeFormatter.ofPattern("MM/dd/uuuu").withResolverStyle(ResolverStyle.STRICT)
                try {
                    val parsedDate = LocalDate.parse(text, formatter)

                    val lowerBound = item.validation?.rangeLowerBound
                    // Bounds count in years from the parsed date, so 18 means at least 18 years
                    // old: a birth date of 05/01/2010 plus 18 is 05/01/2028, which is after today,
                    // so it is an error.
                    if (lowerBound != null && parsedDate.plusYears(lowerBound).isAfter(LocalDate.now())) {
                        result = Pair(true, item.validation?.rangeLowerBoundMessage ?: item.validation?.dateMessage)
                    }

                    // The upper-bound check runs second, so when both bounds fail its message
                    // replaces the lower-bound one.
                    val upperBound = item.validation?.rangeUpperBound
                    if (upperBound != null && parsedDate.plusYears(upperBound).isBefore(LocalDate.now())) {
                        result = Pair(true, item.validation?.rangeUpperBoundMessage ?: item.validation?.dateMessage)
                    }
                } catch (e: Throwable) {
                    Timber.e(e)
                    result = Pair(true, item.validation?.dateMessage)
                }
            } else {
                result = Pair(true, item.validation?.dateMessage)
            }

            result
        }
    }

    private fun phoneNumberValidator(input: String): Pair<Boolean, String?> =
        if (TextFieldValueValidations.isValidPhoneNumber(input)) {
            Pair(false, null)
        } else {
            Pair(true, "Please enter a valid Phone Number.")
        }

    // this field has nothing to validate, so it is always valid
    private fun alwaysValidValidator(input: String): Pair<Boolean, String?> = Pair(false, null)

    /**
     * The first argument is ignored; only the value is reformatted.
     */
    private val dateValueFormatter = { _: String, value: String ->
        addSeparatorToDate(value)
    }
}
