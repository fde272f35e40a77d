/*
 * Runs the SDK end to end against a local HTTP service object, standIn, started once for the whole
 * class; its URL reaches the app through system properties. Tests create certificates through
 * TrustedForm.default, then drive activities, a TrustedFormWidget and touch events. They wait,
 * pumping the main looper, until standIn's record for that certificate shows the expected
 * requests. Two tests read the SharedPreferences file where unsent requests wait, and one stops
 * and restarts standIn to force a request into it.
 */
package com.norrimex.trustedform.sdk

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norrimex.trustedform.sdk.api.TrustedForm
import com.norrimex.trustedform.sdk.api.model.Certificate
import com.norrimex.trustedform.sdk.api.model.TrustedResource
import com.norrimex.trustedform.sdk.api.view.TrustedFormWidget
import com.norrimex.trustedform.standin.TrustedFormStandIn
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The SDK as the app starts it: LennyApplication configures it against the stand-in (system properties below). */
@RunWith(RobolectricTestRunner::class)
class TrustedFormTest {

    companion object {
        /**
         * Shared by every test in the class; its certificates map holds one record per certId, so
         * each test reads only its own record.
         */
        private val standIn = TrustedFormStandIn()

        @BeforeClass
        @JvmStatic
        fun startStandIn() {
            standIn.start()
            // Both properties name the same URL, so the API calls and the public-IP lookup both go
            // to standIn.
            System.setProperty("trustedform.apiUrl", standIn.url)
            System.setProperty("trustedform.publicIpUrl", standIn.url)
        }

        @AfterClass
        @JvmStatic
        fun stopStandIn() = standIn.stop()
    }

    /**
     * Polls for up to 20 s of real time; each pass advances the main looper by 100 ms so posted
     * and delayed callbacks fire, then sleeps 20 ms so background network threads can run.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    private fun createCertificate(consentText: String = "I agree to be contacted."): Certificate {
        var result: TrustedResource<Certificate>? = null
        // The result arrives through the callback after a network round trip, hence the wait; the
        // cast fails the test if it is anything but Success.
        TrustedForm.default.createCertificate(consentText) { result = it }
        waitUntil("the certificate") { result != null }
        return (result as TrustedResource.Success).data
    }

    private fun widgetActivity(cert: Certificate): Pair<Activity, TrustedFormWidget> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Set before the widget is constructed, since the views it inflates take their styles from
        // the activity's theme.
        activity.setTheme(com.zaltetro.R.style.Theme_Lenny)
        val widget = TrustedFormWidget(activity)
        activity.setContentView(widget)
        widget.initialize(cert)
        // Lets work queued by setContentView and initialize run before the test touches the
        // widget.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to widget
    }

    /**
     * The queue is kept as a JSON array string; a missing key also yields "[]", so an empty queue
     * and one never written read the same.
     */
    private fun queuedRequests() = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("OfflineQueue", Context.MODE_PRIVATE).getString("requestQueue", "[]")!!

    @Test
    fun configuredCertificateTracksTheActivityWithEventsAndAScreenshot() {
        val cert = createCertificate()
        val record = standIn.certificates.getValue(cert.certId)
        assertEquals("com.zaltetro", record.request["app_id"].asString)
        assertEquals("127.0.0.1", record.request["ip"].asString)
        assertEquals("I agree to be contacted.", cert.consentText)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val field = EditText(activity)
        activity.setContentView(LinearLayout(activity).apply { addView(field) })
        shadowOf(Looper.getMainLooper()).idle()
        // Tracking starts after the layout pass, so the field has a position when it is tapped.
        TrustedForm.default.startTracking(cert, activity)

        field.setText("Jane")
        tap(activity, field)
        waitUntil("a tap, an input change and a screenshot") {
            record.events.map { it["type"].asString }.containsAll(listOf("tap", "input_changed")) &&
                record.screenshots.any { it.bytes?.isNotEmpty() == true }
        }
        // The input_changed event carries the field's new text in metadata.value.
        assertEquals("Jane", record.events.first { it["type"].asString == "input_changed" }["metadata"].asJsonObject["value"].asString)

        TrustedForm.default.stopTracking(cert, activity)
        // This tap comes after stopTracking; once the queue is empty every sent event has reached
        // standIn, so a tap count of 1 shows this second tap was not recorded.
        tap(activity, field)
        waitUntil("the queue to drain") { queuedRequests() == "[]" }
        assertEquals(1, record.events.count { it["type"].asString == "tap" })
    }

    @Test
    fun trackingAnotherCertificateInAnotherActivityHandsTheFirstWindowBack() {
        val first = Robolectric.buildActivity(Activity::class.java).setup().get()
        val second = Robolectric.buildActivity(Activity::class.java).setup().get()
        val firstCert = createCertificate()
        val secondCert = createCertificate("I agree to the second form.")

        // Both activities are tracked at once; the assertions below expect each window's callback
        // to be its own activity again once tracking moves on or stops.
        TrustedForm.default.startTracking(firstCert, first)
        TrustedForm.default.startTracking(secondCert, second)
        // A layout pass of the first window no longer puts the SDK's callback back.
        first.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        assertSame(first, first.window.callback)

        TrustedForm.default.stopTracking(secondCert, second)
        // stopTracking gives the second window its activity back as callback.
        assertSame(second, second.window.callback)
    }

    /**
     * The tap lands in the view's centre: a 200 x 50 view at (0, 0) in its window gets (100, 25).
     * DOWN and UP share one timestamp and position, so they form a tap with no movement.
     */
    private fun tap(activity: Activity, view: View) {
        val location = IntArray(2).also { view.getLocationInWindow(it) }
        val x = location[0] + view.width / 2f
        val y = location[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
        }
    }

    @Test
    fun widgetBindsTheConsentAndPostsOptInOptOutAndSubmit() {
        val cert = createCertificate("I consent to the terms.")
        val record = standIn.certificates.getValue(cert.certId)
        val (_, widget) = widgetActivity(cert)
        val checkbox = widget.requireViewById<CheckBox>(R.id.checkboxNorriMexTrustedFormConsent)
        val submit = widget.requireViewById<Button>(R.id.buttonNorriMexTrustedFormSubmit)
        assertEquals("I consent to the terms.", widget.requireViewById<TextView>(R.id.textNorriMexTrustedFormConsentText).text.toString())
        // Submit stays disabled until consent is checked.
        assertFalse(submit.isEnabled)

        // Check, uncheck, check sends opt-in, opt-out, opt-in, which is why the wait below expects
        // two opt-ins and one opt-out before the single submit.
        checkbox.performClick()
        assertTrue(submit.isEnabled)
        checkbox.performClick()
        assertFalse(submit.isEnabled)
        checkbox.performClick()
        submit.performClick()

        waitUntil("opt-in, opt-out and submit") { record.optIns.size == 2 && record.optOuts.size == 1 && record.submits.size == 1 }
        // The submit request carries the consent text shown in the widget.
        assertEquals("I consent to the terms.", record.submits.single()["consent"].asString)
    }

    @Test
    fun offlineQueueKeepsARequestWhileTheServiceIsDownAndSendsItWhenBack() {
        val cert = createCertificate()
        val record = standIn.certificates.getValue(cert.certId)
        val (_, widget) = widgetActivity(cert)
        // Stopped only after the certificate exists and the widget is set up, so the opt-in below
        // is the request that cannot be delivered.
        standIn.stop()
        try {
            widget.requireViewById<CheckBox>(R.id.checkboxNorriMexTrustedFormConsent).performClick()
            // About 2.5 s pass while the looper is pumped, giving the SDK time to retry; the
            // opt-in must still be queued, found by its certId.
            val end = System.currentTimeMillis() + 2_500
            waitUntil("two send attempts") { System.currentTimeMillis() > end }
            assertTrue(queuedRequests().contains(cert.certId))
        } finally {
            // In finally, because standIn is shared by the whole class and must not stay stopped
            // if this test fails.
            standIn.start()
        }
        // After the restart the kept opt-in arrives once, and the queue then empties.
        waitUntil("the kept opt-in") { record.optIns.size == 1 }
        waitUntil("the queue to drain") { queuedRequests() == "[]" }
    }
}
