package com.norrimex.trustedform.sdk.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.view.ViewTreeObserver
import android.view.Window

import com.norrimex.trustedform.sdk.R
import com.norrimex.trustedform.sdk.api.data.repository.CertificateRepositoryImpl
import com.norrimex.trustedform.sdk.api.data.repository.PublicIpRepositoryImpl
import com.norrimex.trustedform.sdk.api.data.service.CertificateRemoteServiceImpl
import com.norrimex.trustedform.sdk.api.data.service.PublicIpServiceImpl
import com.norrimex.trustedform.sdk.api.data.service.ScreenshotService
import com.norrimex.trustedform.sdk.api.di.EndpointsModule
import com.norrimex.trustedform.sdk.api.di.LibraryModule
import com.norrimex.trustedform.sdk.api.di.RetrofitModule
import com.norrimex.trustedform.sdk.api.exceptions.TrustedFormCertificateError
import com.norrimex.trustedform.sdk.api.exceptions.TrustedFormNotConfiguredException
import com.norrimex.trustedform.sdk.api.extensions.addToken
import com.norrimex.trustedform.sdk.api.extensions.setAPIUrl
import com.norrimex.trustedform.sdk.api.extensions.setCertUrl
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.model.TrustedFormEvent
import com.norrimex.trustedform.sdk.api.model.TrustedResource
import com.norrimex.trustedform.sdk.api.operation.OperationRequest
import com.norrimex.trustedform.sdk.api.operation.OperationType
import com.norrimex.trustedform.sdk.api.operation.executor.EventExecutor
import com.norrimex.trustedform.sdk.api.operation.executor.OptInExecutor
import com.norrimex.trustedform.sdk.api.operation.executor.OptOutExecutor
import com.norrimex.trustedform.sdk.api.operation.executor.ScreenshotExecutor
import com.norrimex.trustedform.sdk.api.operation.executor.SubmitExecutor
import com.norrimex.trustedform.sdk.api.repository.CertificateRepository
import com.norrimex.trustedform.sdk.api.repository.PublicIpRepository
import com.norrimex.trustedform.sdk.api.utils.TrustedFormWindowCallback
import com.norrimex.trustedform.sdk.api.utils.TrustedGestureDetector

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.single

import timber.log.Timber

/**
 * Entry point into the TrustedForm library
 *
 * @property coroutineScope [CoroutineScope] used for async calls
 * @property screenshotService a [ScreenshotService] instance
 * @property certificateRepository a [CertificateRepository] for certificate operations
 * @property publicIpRepository a [PublicIpRepository] for public IP operations
 * @property offlineQueue a [OfflineQueue] for api requests
 * @property eventController an [EventController] instance handling touch controllers
 * @property gestureDetector a [TrustedGestureDetector] for tracking gesture events
 */
class TrustedForm internal constructor(
    private val application: Application,
    private var sharedPrefs: SharedPreferences,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main),
    internal var screenshotService: ScreenshotService = ScreenshotService(),
    internal var certificateRepository: CertificateRepository = CertificateRepositoryImpl(
        CertificateRemoteServiceImpl(
            EndpointsModule.getCertificateEndpoint(RetrofitModule.provideLibraryRetrofit(sharedPrefs))
        )
    ),
    private var publicIpRepository: PublicIpRepository = PublicIpRepositoryImpl(
        PublicIpServiceImpl(EndpointsModule.createPublicIpEndpoint(RetrofitModule.providePublicIpRetrofit()))
    ),
    private var offlineQueue: OfflineQueue = OfflineQueue(
        application.applicationContext, coroutineScope, sharedPrefs, screenshotService, listOf(
            OptInExecutor(certificateRepository),
            OptOutExecutor(certificateRepository),
            ScreenshotExecutor(certificateRepository),
            SubmitExecutor(certificateRepository),
            EventExecutor(certificateRepository)
        )
    ),
    private val eventController: EventController = EventController(),
    private var gestureDetector: TrustedGestureDetector = eventController.getGestureDetector(application.applicationContext),
    private val trustedFormWindowCallback: TrustedFormWindowCallback = TrustedFormWindowCallback {
        /**
         * Null motion events are dropped before they reach the gesture detector.
         */
        it?.let(gestureDetector::onTouchEvent)
    },
) {

    // The certificate under automatic tracking. While it is null, postEvent does nothing, execute
    // never takes screenshots, and the layout listener stops reinstalling the window callback.
    private var automaticEventCertificate: Certificate? = null
    // The activity whose window is tracked, and the layout listener added to it.
    private var trackedActivity: Activity? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var screenshotQueueJob: Job? = null
    private val TAG = "TrustedForm"

    val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        eventController.postFocusChangeEvent(oldFocus, newFocus)
    }

    companion object {
        private var instance: TrustedForm? = null

        /**
         * Configure and initialize the library
         */
        fun configure(appId: String, apiUrl: String, certUrl: String, accessToken: String, application: Application) {
            // This file is also handed to the constructor as sharedPrefs. The default Retrofit
            // setup reads from it, so the token and URLs must be written before the instance is
            // built.
            val editor = application.baseContext.getSharedPreferences("OfflineQueue", Context.MODE_PRIVATE)
            editor.addToken(accessToken)
            editor.setAPIUrl(apiUrl)
            editor.setCertUrl(certUrl)

            // Each call builds a fresh instance with all other dependencies at their defaults and
            // replaces any earlier instance.
            instance = TrustedForm(
                application,
                sharedPrefs = editor,
                // The rest are passed the default values
            )
            LibraryModule.setAppId(appId)
        }

        /**
         * @return [TrustedForm] a instance of the library configured with the certificate url
         */
        val default: TrustedForm
            // Throws until configure has been called at least once.
            get() = instance ?: throw TrustedFormNotConfiguredException()
    }

    /**
     * Queue an image up, if screenshotService can create the appropriate file objects
     */
    private fun queueScreenshotRequestUp(cert: Certificate, delayed: Boolean = false) {
        // Only the latest job is kept, so stopTracking can cancel only the most recently started
        // screenshot.
        screenshotQueueJob = coroutineScope.launch(Dispatchers.Main) {
            if (delayed) {
                delay(750)
            }
            // If either capturing or saving returns null, nothing is queued.
            screenshotService.takeScreenshot()?.let {
                screenshotService.save(it)?.let { image ->
                    val request = cert.screenshotRequest
                    // Goes through execute with its defaults, so queuing this screenshot never
                    // triggers another one.
                    execute(OperationType.Screenshot, request.copy(path = image))
                }
            }
        }
    }

    /**
     * Useful when adding a screenshot that is external to the the certificate (other actions requests will add it)
     *
     * @property cert the certificate the screenshot is added to
     */
    fun addScreenshotTo(cert: Certificate) {
        queueScreenshotRequestUp(cert)
    }

    /**
     * Creates a TrustedFormCertificate.
     *
     * Creating a Certificate requires a network connection
     *
     * @param result callback with a TrustedFormCertificateError on failure
     *       or a Certificate on success.
     */
    fun createCertificate(consentText: String, result: (TrustedResource<Certificate>) -> Unit) {
        // If this is null, the result callback is never invoked.
        val applicationContext = application.applicationContext ?: return

        // The IP lookup runs before certificate creation. A failure in either step, or single()
        // not getting exactly one certificate, goes to catch.
        publicIpRepository
            .getPublicIpAddress()
            .map { ip ->
                val request = LibraryModule.generateCertificateRequest(applicationContext, ip)
                certificateRepository
                    .createCertificate(request)
                    .map { certificate ->
                        certificate!!.copy(consentText = consentText, creationTime = System.currentTimeMillis())
                    }
                    .single()
            }
            .onEach { certificate ->
                Timber
                    .tag("[$TAG]")
                    .d(application.applicationContext.getString(R.string.log_trusted_form_certificate_creation, certificate.certId))
                // Runs on coroutineScope, which is Main by default.
                result(TrustedResource.Success(certificate))
            }
            .catch { e ->
                Timber
                    .tag("[$TAG]")
                    .e(application.applicationContext.getString(R.string.log_trusted_form_certificate_creation_failed, e.message.toString()))
                // The underlying message is only logged; the caller always gets the same fixed
                // error text.
                result(TrustedResource.Error(TrustedFormCertificateError(application.applicationContext.getString(R.string.certificate_failed_to_initialize_error))))
            }
            .launchIn(coroutineScope)
    }

    /**
     * Executes an operation by adding it to the offline queue. Will also start a delayed screenshot if needed
     */
    internal fun execute(
        operationType: OperationType,
        request: OperationRequest,
        withScreenshot: Boolean = false,
        delayed: Boolean = false
    ) {
        // The screenshot is taken for the tracked certificate, not the one in the request, and
        // only when one is tracked.
        automaticEventCertificate?.let { if (withScreenshot) queueScreenshotRequestUp(it, delayed) }
        // The request is queued whether or not a screenshot was started.
        offlineQueue.add(OfflineQueue.QueueRequest(operationType, request))
    }

    /**
     * Execute an event call
     *
     * @property event the event request being posted to the api
     */
    fun postEvent(event: TrustedFormEvent) {
        // Events are silently dropped when no certificate is tracked.
        automaticEventCertificate?.let { automaticEventCert ->
            val request = automaticEventCert.eventRequest
            execute(
                OperationType.Event, request.copy(
                    type = event.type,
                    metadata = event.metadata,
                ))
        }
    }

    /**
     * Removes the previously set touch listeners
     */
    fun removeTouchListeners(activity: Activity) {
        activity.window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        layoutListener?.let(activity.window.decorView.viewTreeObserver::removeOnGlobalLayoutListener)
    }

    /**
     * Calls opt_in on the api
     *
     * @property cert the certificate used
     */
    internal fun requestOptIn(cert: Certificate) {
        // Stored content is refreshed before the request is queued.
        eventController.updateStoredContent()
        // The screenshot is delayed by 750 ms.
        execute(OperationType.OptIn, cert.optInRequest, withScreenshot = true, delayed = true)
    }

    /**
     * Calls opt_out on the api
     *
     * @property cert the certificate used
     */
    internal fun requestOptOut(cert: Certificate) {
        eventController.updateStoredContent()
        execute(OperationType.OptOut, cert.optOutRequest, withScreenshot = true, delayed = true)
    }

    /**
     * Removes our modified window callback
     */
    fun restoreWindowCallback(window: Window) {
        // The saved callback is read before it is cleared, so the window gets back the callback
        // that setWindowCallback replaced.
        window.callback = trustedFormWindowCallback.localCallback
        trustedFormWindowCallback.clearWindowCallback()
    }

    /**
     * Sets our modified window callback
     */
    fun setWindowCallback(window: Window) {
        // Skipping when ours is already installed stops a second call from saving our own callback
        // as the one to restore.
        if (window.callback != trustedFormWindowCallback) {
            trustedFormWindowCallback.setLocalCallback(window.callback)
            window.callback = trustedFormWindowCallback
        }
    }

    /**
     * Adds the touch and focus listeners for the [TrustedFormWindowCallback]
     */
    fun setupTouchListeners(activity: Activity) {
        activity.window.decorView.viewTreeObserver.apply {
            addOnGlobalFocusChangeListener(focusChangeListener)
            // Re-applies our window callback after layout passes while a certificate is tracked.
            // A listener left from tracking this window again is replaced, not added to.
            layoutListener?.let(::removeOnGlobalLayoutListener)
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                // Once stopTracking sets the certificate to null, this listener stops reinstalling
                // the callback.
                if (automaticEventCertificate != null) {
                    activity.window.callback = trustedFormWindowCallback
                }
            }.also(::addOnGlobalLayoutListener)
        }
    }

    /**
     * Sets up the event controller and window tracking for the passed certificate & Activity
     *
     * @property cert the certificate used
     * @property activity the activity whose window will be tracked
     */
    fun startTracking(cert: Certificate, activity: Activity) {
        // Switching to a different certificate first tears down the old one on the activity it
        // tracked. Passing the current certificate passes stopTracking's guard. Re-tracking the
        // same certificate just runs setup again.
        automaticEventCertificate?.let {
            if (cert != it) stopTracking(automaticEventCertificate, trackedActivity ?: activity)
        }

        eventController.updateContext(activity)
        screenshotService.updateContext(activity)
        setupTouchListeners(activity)
        setWindowCallback(activity.window)

        // Set after the callback is installed and before the detector is rebuilt for the activity.
        automaticEventCertificate = cert
        trackedActivity = activity
        gestureDetector = eventController.getGestureDetector(activity)

        eventController.captureTrackedControls()
        // The first screenshot is taken 750 ms after tracking starts.
        queueScreenshotRequestUp(cert, true)
    }

    /**
     * Clears the event controller and window tracking for the passed certificate & Activity
     *
     * @property cert the certificate used
     * @property activity the activity whose window will be cleaned up
     */
    fun stopTracking(cert: Certificate?, activity: Activity) {

        // Guard against an attempt to stop tracking a certificate that is not configured as automatic
        if (cert != automaticEventCertificate) {
            return
        }

        eventController.clearContext()
        screenshotService.clearContext()
        removeTouchListeners(activity)
        // Cleared before the callback is restored, so the layout listener cannot put our callback
        // back.
        automaticEventCertificate = null
        trackedActivity = null
        restoreWindowCallback(activity.window)

        // Rebuilt against the application context rather than the activity being released.
        gestureDetector = eventController.getGestureDetector(application.applicationContext)
        eventController.clearTrackedControls()
        // Cancels a pending delayed screenshot so it does not run after the contexts were cleared.
        screenshotQueueJob?.cancel()
    }

    /**
     * Executes a submit operation
     *
     * @property cert [Certificate] to submit
     */
    internal fun submit(cert: Certificate) {
        eventController.updateStoredContent()
        // Unlike opt-in and opt-out, the submit screenshot is taken without delay.
        execute(OperationType.Submit, cert.submitRequest, true, delayed = false)
    }
}
