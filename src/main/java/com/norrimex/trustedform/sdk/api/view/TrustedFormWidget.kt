package com.norrimex.trustedform.sdk.api.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import com.norrimex.trustedform.sdk.R
import com.norrimex.trustedform.sdk.api.TrustedForm
import com.norrimex.trustedform.sdk.api.extensions.callbackDelegate
import com.norrimex.trustedform.sdk.api.extensions.convertDpToPixels
import com.norrimex.trustedform.sdk.api.extensions.getColorCompat
import com.norrimex.trustedform.sdk.api.extensions.setTextAppearanceCompat
import com.norrimex.trustedform.sdk.api.extensions.vetoableDelegate
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.model.TrustedFormEvent
import com.norrimex.trustedform.sdk.api.view.extension.colorStateListOf
import com.norrimex.trustedform.sdk.databinding.CheckableTermsBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import kotlin.properties.Delegates
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * View that shows the TrustedForm consent text with a consent checkbox and a submit button.
 *
 * @param context
 * @param attrs XML attributes of the view
 * @param defStyleAttr defStyleAttr is an attribute in the current theme that contains a reference to a style resource that supplies default
 *                     values for the view. Can be 0 to not look for defaults.
 */
class TrustedFormWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), TrustedFormView {

    companion object {
        private const val TAG = "TrustedFormWidget"

        /**
         * Milliseconds between the submit request and the onSubmitListener callback.
         */
        private const val CALLBACK_DELAY = 10L
        /**
         * Polling period in milliseconds for consent text visibility.
         */
        private const val TRACKING_DELAY = 500L
        /**
         * Stroke width in pixels.
         */
        private const val BORDER_STROKE = 2
        /**
         * Corner radius in dp.
         */
        private const val CONSENT_CORNER_RADIUS = 12

        // offset added to the relative luminance when computing the contrast ratio
        private const val LUM_OFFSET = 0.05

        // contrast ratio that the colors must exceed
        private const val MINIMAL_CONTRAST_RATIO = 4.0
    }

    /**
     * The actual [Certificate]
     */
    private var certificate: Certificate? = null

    /** Checkbox state */
    private var checkboxOn = false

    /** Views state getter */
    val isCheckboxOn: Boolean get() = innerBinding?.checkboxIsOn ?: false

    /** Coroutine for the [Certificate] visibility tracking */
    private var visibilityTrackingJob: Job? = null

    /** Rect object for the [Certificate] visibility tracking */
    private val consentRect = Rect()

    /** Did check if [Certificate] consent text was displayed */
    private var isDisplayed: Boolean by vetoableDelegate(initialValue = false) { newValue ->
        val event = when (newValue) {
            true -> TrustedFormEvent.TrustedFormConsentEnteredView
            false -> TrustedFormEvent.TrustedFormConsentOutOfView
        }
        // This runs on the polling coroutine's thread, or on the calling thread when the flag is
        // reset on detach or focus loss.
        TrustedForm.default.postEvent(event)
    }

    /** Widget scope */
    private val viewScope = CoroutineScope(Dispatchers.Default)

    /** TrustedForm opt-in actual text */
    var consentText: String = ""
        private set(value) {
            field = value
            // In edit mode the value is only stored, because there is no binding.
            innerBinding?.consentText = value
        }

    /**
     * Public API functions
     */

    /** Background color of the consent box */
    var consentBackgroundColor: Int by callbackDelegate(Color.WHITE) { updateConsentColors() }

    /** Text color of the consent box */
    var consentTextColor: Int by callbackDelegate(Color.BLACK) { updateConsentColors() }

    /** Border color of the consent box */
    var consentBorderColor: Int by callbackDelegate(Color.LTGRAY) { updateConsentColors() }

    /** Color for the enabled state of the submit button */
    var submitButtonColor: Int by callbackDelegate(
        context.getColorCompat(R.color.colorEnabled)
    ) { updateButtonColors() }

    /** Text color the submit button */
    var submitButtonTextColor: Int by callbackDelegate(Color.WHITE) { updateButtonColors() }

    /** Color for the disabled state of the submit button */
    var submitButtonDisabledColor: Int by callbackDelegate(
        context.getColorCompat(R.color.colorDisabled)
    ) { updateButtonColors() }

    /** Text for the submit button */
    var submitButtonText: String by callbackDelegate(
        context.getString(R.string.widget_submit_button)
    ) { newText ->
        getSubmitButton().text = newText
    }

    /**
     * Public API functions
     */

    /** Border around the consent box */
    var isConsentBorderVisible: Boolean by callbackDelegate(true) { updateConsentColors() }

    /** Enable/Disable the submit button; it is enabled only when the checkbox is on as well */
    var isSubmitEnabled: Boolean by Delegates.observable(true) { _, _, isEnabled ->
        innerBinding?.submitEnabled = isEnabled
        // The binding is updated first because updateSubmitButton reads submitEnabled from it.
        updateSubmitButton()
    }

    /**
     * Manually set to describe if opt in is required
     */
    var isCheckboxRequired: Boolean by callbackDelegate(
        true
    ) { isCheckboxRequired -> setIsCheckboxRequiredInternal(isCheckboxRequired) }

    /** Consent CheckBox state listener. If the checkbox is turned off, the submit button will not be enabled */
    private var onConsentChangeListener: ((Boolean) -> Unit) = {}

    /**
     * Is triggered whenever the [submitButton] is pushed. You will get event when the button was clicked and the delay is completed
     */
    private var onSubmitListener: (() -> Unit) = {}

    /** See [CheckableTermsBinding] */
    internal var innerBinding: CheckableTermsBinding? = null

    init {
        if (isInEditMode) {
            // edit mode inflates the layout without data binding
            LayoutInflater.from(context).inflate(R.layout.checkable_terms, this, true)
        } else {
            innerBinding = CheckableTermsBinding.inflate(LayoutInflater.from(context), this, true).apply {
                // At this point innerBinding is still null, so isCheckboxOn reads false;
                // isCheckboxRequired and isSubmitEnabled still hold their declared defaults of
                // true.
                checkboxIsOn = this@TrustedFormWidget.isCheckboxOn
                checkboxRequired = this@TrustedFormWidget.isCheckboxRequired
                submitEnabled = this@TrustedFormWidget.isSubmitEnabled
            }
        }

        // Attributes are applied only after the binding exists, so the setters they trigger can
        // reach the inflated views.
        attrs?.let { context.obtainStyledAttributes(it, R.styleable.TrustedFormWidget) }?.apply {
            applyAttributes(this)
        }

        // initial text and color properties
        updateConsentColors()
        // Listeners are attached after attributes are applied, so no value set while parsing
        // attributes reaches the checkbox listener or requests an opt-in or opt-out.
        setupListeners()
    }

    //region Style Methods

    private fun applyAttributes(array: TypedArray) {
        // -1 marks an absent attribute, so a radius of exactly -1 pixels is never applied.
        array.getDimensionPixelSize(R.styleable.TrustedFormWidget_submitButtonCornerRadius, -1).takeIf { it != -1 }?.let {
            setSubmitButtonCornerRadius(it)
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the button wraps its content when the
        // attribute is absent.
        setSubmitButtonHeight(array.getDimensionPixelSize(R.styleable.TrustedFormWidget_submitButtonHeight, -2))
        array.getResourceId(R.styleable.TrustedFormWidget_submitButtonTextAppearance, -1).takeIf { it != -1 }?.apply {
            setSubmitButtonTextAppearance(this)
        }
        array.getResourceId(R.styleable.TrustedFormWidget_consentTextAppearance, -1).takeIf { it != -1 }?.apply {
            setConsentTextAppearance(this)
        }

        // Each assignment runs updateButtonColors and checks contrast against the values current
        // at that moment. A custom dark text color with a light button color can fail, and be
        // logged, at this first step against the default white text, then pass once the text color
        // is assigned.
        submitButtonColor =
            array.getColor(R.styleable.TrustedFormWidget_submitButtonColor, context.getColorCompat(R.color.colorEnabled))
        submitButtonDisabledColor =
            array.getColor(R.styleable.TrustedFormWidget_submitButtonDisabledColor, context.getColorCompat(R.color.colorDisabled))
        submitButtonTextColor = array.getColor(R.styleable.TrustedFormWidget_submitButtonTextColor, Color.WHITE)
        array.getInt(R.styleable.TrustedFormWidget_consentPosition, 0).apply {
            setConsentPosition(Position.fromInt(this))
        }
        submitButtonText = array.getString(R.styleable.TrustedFormWidget_submitButtonText)
            ?: context.getString(R.string.widget_submit_button)
        isConsentBorderVisible = array.getBoolean(R.styleable.TrustedFormWidget_isConsentBorderVisible, true)
        isCheckboxRequired = array.getBoolean(R.styleable.TrustedFormWidget_isCheckboxRequired, true)

        // The text color is checked against whatever background color is set at this point; the
        // background and border are checked again on the next two assignments.
        consentTextColor = array.getColor(R.styleable.TrustedFormWidget_consentTextColor, Color.BLACK)
        consentBackgroundColor = array.getColor(R.styleable.TrustedFormWidget_consentBackgroundColor, Color.WHITE)
        consentBorderColor = array.getColor(R.styleable.TrustedFormWidget_consentBorderColor, Color.LTGRAY)
        // The TypedArray must not be read after it is recycled.
        array.recycle()
    }

    /**
     * In edit mode there is no binding, so the views are looked up by id.
     */
    private fun getConsentCard(): ConstraintLayout = innerBinding?.cardNorriMexTrustedFormConsent
        ?: requireViewById(R.id.cardNorriMexTrustedFormConsent)

    private fun getConsentCheckBox(): MaterialCheckBox = innerBinding?.checkboxNorriMexTrustedFormConsent
        ?: requireViewById(R.id.checkboxNorriMexTrustedFormConsent)

    private fun getConsentTextView(): TextView = innerBinding?.textNorriMexTrustedFormConsentText
        ?: requireViewById(R.id.textNorriMexTrustedFormConsentText)

    /** WCAG contrast ratio of two colors */
    private fun getContrastRatio(color1: Int, color2: Int): Double {
        val lum1 = ColorUtils.calculateLuminance(color1)
        val lum2 = ColorUtils.calculateLuminance(color2)

        val brightest = lum1.coerceAtLeast(lum2)
        val darkest = lum1.coerceAtMost(lum2)

        // WCAG ratio (L1 + 0.05) / (L2 + 0.05), with L1 the lighter color. White on black gives (1
        // + 0.05) / (0 + 0.05) = 21; identical colors give 1.
        return (brightest + LUM_OFFSET) / (darkest + LUM_OFFSET)
    }

    private fun getSubmitButton(): MaterialButton = innerBinding?.buttonNorriMexTrustedFormSubmit
        ?: requireViewById(R.id.buttonNorriMexTrustedFormSubmit)

    /**
     * Execute the necessary actions on color load, previously check the correctness of color contransts
     * @param color1 One of the colors to check
     * @param color2 One of the colors to check
     * @param message The error message logged when the contrast is too low
     * @param block the function that sets the colors when the contrast is high enough
     */
    private fun onCorrectColorContrastRatio(
        color1: Int, color2: Int, @StringRes message: Int, block: () -> Unit
    ) {
        val contrastRatio: Double = getContrastRatio(color1, color2)
        // The comparison is strict, so a ratio of exactly 4.0 is rejected. On rejection nothing is
        // applied and the previous colors stay; the only effect is the log entry.
        if (contrastRatio > MINIMAL_CONTRAST_RATIO) {
            block()
        } else {
            val errorMessage = context.getString(message)
            Timber.tag("[$TAG]").e(errorMessage)
        }
    }

    /**
     * Set the state of the [checkboxOn] property and the binding value
     *
     * @param isOn a new value of the [checkboxOn]
     */
    private fun setCheckboxOn(isOn: Boolean) {
        checkboxOn = isOn

        innerBinding?.checkboxIsOn = isOn
    }

    /** set the checkbox required internally */
    internal fun setIsCheckboxRequiredInternal(isRequired: Boolean) {
        if (isInEditMode) {
            // Without a binding, the checkbox can only be hidden or shown.
            getConsentCheckBox().visibility = if (isRequired) VISIBLE else GONE
        } else {
            if (!isRequired) {
                // When the checkbox is not required, consent is treated as given so that
                // updateSubmitButton can enable the button.
                innerBinding?.checkboxIsOn = true
            }
            innerBinding?.checkboxRequired = isRequired
        }
        updateSubmitButton()
    }

    /**
     * Sets up the checkbox, consent text and submit button listeners
     */
    private fun setupListeners() = innerBinding?.apply {
        checkboxNorriMexTrustedFormConsent.setOnCheckedChangeListener { _, isChecked ->
            // process the opt-in/opt-out change
            certificate?.let {
                if (isChecked) {
                    TrustedForm.default.requestOptIn(it)
                } else {
                    TrustedForm.default.requestOptOut(it)
                }
            }

            // store the checkbox state in the binding
            checkboxIsOn = isChecked

            // update the submit button state
            updateSubmitButton()

            // notify the consent change listener
            onConsentChangeListener.invoke(isChecked)
        }

        checkboxNorriMexTrustedFormConsent.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    s?.toString()?.let {
                        // When a certificate is set, any text differing from its consent text is
                        // reverted. The reassignment runs this watcher once more, and the now
                        // equal text ends the recursion.
                        if (certificate != null && it != certificate?.consentText) {
                            val message = context.getString(R.string.log_widget_consent_text_changed_error)
                            Timber.tag("[$TAG]").w(message)
                            checkboxNorriMexTrustedFormConsent.text = certificate?.consentText
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            }
        )

        textNorriMexTrustedFormConsentText.setOnClickListener {
            val activeCheckBoxStateTemp = checkboxNorriMexTrustedFormConsent.isChecked
            // the text toggles the checkbox only when the checkbox is required
            if (checkboxRequired == true) {
                // Setting isChecked fires the checked-change listener, so tapping the text takes
                // the same opt-in, opt-out and listener path as tapping the checkbox.
                checkboxNorriMexTrustedFormConsent.isChecked = activeCheckBoxStateTemp.not()
            }
        }

        buttonNorriMexTrustedFormSubmit.setOnClickListener {
            // Without a certificate nothing is submitted, but onSubmitListener is still invoked.
            certificate?.let { cert -> TrustedForm.default.submit(cert) }

            // post the submit callback after a short delay
            Handler(Looper.getMainLooper()).postDelayed({ onSubmitListener.invoke() }, CALLBACK_DELAY)
        }
    }

    /** Tracks the moment of the [consentText] appearance in the window */
    private fun trackVisibility() {
        // Cancelling the previous loop first keeps attach and focus-gain from running two polling
        // loops at once.
        visibilityTrackingJob?.cancel()
        // This polls every TRACKING_DELAY ms on Dispatchers.Main, with the first check 500 ms
        // after the start, and ends only when cancelled.
        visibilityTrackingJob = viewScope.launch(Dispatchers.Main) {
            while (true) {
                delay(TRACKING_DELAY)

                // No enter or exit events are posted until a certificate is set.
                if (certificate != null) {
                    // is opt in displayed
                    innerBinding?.textNorriMexTrustedFormConsentText?.let {
                        val isVisible = it.getGlobalVisibleRect(consentRect)
                        // Assigning only on a change limits the property delegate to visibility
                        // transitions.
                        if (isDisplayed != isVisible) {
                            isDisplayed = isVisible
                        }
                    }
                }
            }
        }
    }

    /** Updates submit button colors */
    private fun updateButtonColors() {
        onCorrectColorContrastRatio(submitButtonTextColor, submitButtonColor, R.string.log_widget_button_colors_incorrect_ratio) {
            innerBinding?.buttonNorriMexTrustedFormSubmit?.apply {
                setTextColor(submitButtonTextColor)
                backgroundTintList = colorStateListOf(submitButtonColor, submitButtonDisabledColor)
                // This runs only when the contrast check passes; otherwise the button's colors and
                // enabled state are left as they were.
                updateSubmitButton()
            }
        }
    }

    /** Update consent check box colors */
    private fun updateConsentColors() {
        onCorrectColorContrastRatio(consentTextColor, consentBackgroundColor, R.string.log_widget_consent_colors_incorrect_ratio) {
            getConsentTextView().setTextColor(consentTextColor)
            getConsentCheckBox().buttonTintList = colorStateListOf(consentTextColor)
            val drawable = when (isConsentBorderVisible) {
                true -> GradientDrawable().apply {
                    setColor(colorStateListOf(consentBackgroundColor))
                    // The corner radius is given in dp and converted, while BORDER_STROKE goes to
                    // setStroke in raw pixels.
                    cornerRadius = context.convertDpToPixels(CONSENT_CORNER_RADIUS).toFloat()
                    setStroke(BORDER_STROKE, consentBorderColor)
                }
                else -> null
            }
            // With the border hidden the card has no background drawable, so
            // consentBackgroundColor is not drawn, though it still takes part in the contrast
            // check.
            getConsentCard().background = drawable

            val padding = if (isConsentBorderVisible) {
                resources.getDimensionPixelSize(R.dimen.margin_small)
            } else {
                0
            }

            getConsentCard().setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * [buttonNorriMexTrustedFormSubmit] is enabled only when [isSubmitEnabled] is true AND [checkboxIsOn] is true
     */
    internal fun updateSubmitButton() = innerBinding?.apply {
        buttonNorriMexTrustedFormSubmit.apply {
            // The binding values are nullable; null counts as false.
            isEnabled = (submitEnabled == true && checkboxIsOn == true)
        }
    }
    //endregion

    //region Public API Methods

    /**
     * This is the method to initialize the [Certificate]
     *
     * ℹ️ Without it no opt-in/opt-out is requested, nothing is submitted and the consent text isn't set.
     *
     * @param cert
     */
    fun initialize(cert: Certificate) {
        // Every call is logged, including calls that are ignored below.
        Timber.tag("[$TAG]").d(context.getString(R.string.log_widget_certificate_initialized, cert.certId))
        // an already set certificate is kept
        certificate?.let {
            // The first certificate wins; later calls leave the certificate and consent text
            // unchanged.
            return
        }
        this.certificate = cert
        this.consentText = cert.consentText
    }

    /**
     * Track [Certificate] display after the Window is attached
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            trackVisibility()
        }
    }

    /**
     * Cancel tracking [Certificate] display and reset [isDisplayed] flag
     */
    override fun onDetachedFromWindow() {
        // The polling loop is cancelled before the flag is reset, so it stops re-evaluating
        // visibility.
        visibilityTrackingJob?.cancel()
        isDisplayed = false

        super.onDetachedFromWindow()
    }

    /**
     * Resume or Stop tracking [Certificate] display after the focus on the Window is gained or lost
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        when (hasWindowFocus) {
            true -> trackVisibility()
            else -> {
                // Losing window focus counts as out of view even if the text is still on screen.
                isDisplayed = false
                visibilityTrackingJob?.cancel()
            }
        }

        super.onWindowFocusChanged(hasWindowFocus)
    }

    /**
     * Allows you to set the position of the compliance statement to either be above (Top) or Below (Bottom) the submit button
     * @param position enum in [Position]
     */
    fun setConsentPosition(position: Position) {
        // Any position other than Top is laid out as bottom.
        val isSetToTop = position == Position.Top
        val margins = context.resources.getDimensionPixelSize(R.dimen.margin_medium)

        getConsentCard().let {
            it.updateLayoutParams<LayoutParams> {
                // The card's and button's constraints are swapped together. Keeping either view's
                // old constraints would chain the two views to each other in both directions. The
                // top margin goes on whichever view comes second.
                topToTop = when (isSetToTop) {
                    true -> LayoutParams.PARENT_ID
                    else -> LayoutParams.UNSET
                }
                topToBottom = when (isSetToTop) {
                    true -> LayoutParams.UNSET
                    else -> R.id.buttonNorriMexTrustedFormSubmit
                }
                bottomToBottom = when (isSetToTop) {
                    true -> LayoutParams.UNSET
                    else -> LayoutParams.PARENT_ID
                }
                topMargin = when (isSetToTop) {
                    true -> 0
                    else -> margins
                }
            }
        }

        getSubmitButton().let {
            it.updateLayoutParams<LayoutParams> {
                topToTop = when (isSetToTop) {
                    true -> LayoutParams.UNSET
                    else -> LayoutParams.PARENT_ID
                }
                topToBottom = when (isSetToTop) {
                    true -> R.id.cardNorriMexTrustedFormConsent
                    else -> LayoutParams.UNSET
                }
                bottomToBottom = when (isSetToTop) {
                    true -> LayoutParams.PARENT_ID
                    else -> LayoutParams.UNSET
                }
                topMargin = when (isSetToTop) {
                    true -> margins
                    else -> 0
                }
            }
        }
    }

    /**
     * Set Consent TextView appearance according to a styleable
     * @param resId  A styleable resource
     */
    fun setConsentTextAppearance(@StyleRes resId: Int) {
        getConsentTextView().setTextAppearanceCompat(resId)
    }

    /**
     * Sets the consent checkbox change listener
     * @param block
     */
    override fun setOnConsentChangeListener(block: ((Boolean) -> Unit)) {
        onConsentChangeListener = block
    }

    /**
     * TrustedForm [submitButton] listener
     * @param block
     */
    override fun setOnSubmitListener(block: (() -> Unit)) {
        onSubmitListener = block
    }

    /**
     * Sets the submit button corner radius
     * @param radius
     */
    fun setSubmitButtonCornerRadius(@Px radius: Int) {
        getSubmitButton().cornerRadius = radius
    }

    /**
     * Sets the submit button height
     * @param height This may be an exact size in pixels, WRAP_CONTENT, or MATCH_PARENT(aka.FILL_PARENT).
     */
    fun setSubmitButtonHeight(@Px height: Int) {
        with(getSubmitButton()) {
            // Reassigning the params is what requests a new layout; changing the height field
            // alone does not.
            val layoutParams = layoutParams
            layoutParams.height = height
            setLayoutParams(layoutParams)
        }
    }

    /**
     * Set submit button appearance according to a styleable
     * @param resId  A styleable resource
     */
    fun setSubmitButtonTextAppearance(@StyleRes resId: Int) {
        getSubmitButton().apply {
            setTextAppearanceCompat(resId)
        }
    }
    //endregion
}
