package com.zaltetro.workers

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.JsonObject
import com.obridex.accountprotection.testing.ValidatedNetworkShadow
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.PhoenixRepository
import com.zaltetro.repositories.SplitterRepository
import com.zaltetro.repositories.ZalteTroWebUtilsRepository
import com.zaltetro.standin.AppServers
import com.zaltetro.standin.StandInServer
import com.zaltetro.testing.SpringActivityDriver
import com.zaltetro.viewmodels.PhoenixViewModel
import com.zaltetro.viewmodels.SignUpViewModel
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The three workers, enqueued by the view models' own calls (SpringActivity's SpringViewModel) on the WorkManager that LennyApplication configures,
 * each posting to the server stand-in; a server that is down gives the worker's retry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ValidatedNetworkShadow::class, AdvertisingIdShadow::class])
class WorkersTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val authUrl = "https://auth.company.example"
    private lateinit var server: StandInServer

    @Before
    fun start() {
        // One server for the class: the data store keeps the client token across tests, as the app keeps it.
        AppServers.startAndPoint()
        // startAndPoint must have set AppServers.server; the !! throws if it is null.
        server = AppServers.server!!
    }

    @After
    fun stopWork() {
        // Waiting on result.get() means the cancellation is applied before the next test starts.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        server.failing.clear()
        server.dropping.clear()
    }

    /** The app's SpringViewModel: SpringActivity started from the launcher intent. */
    private fun springViewModel() = SpringActivityDriver().launch().springViewModel

    /**
     * Returns the first non-null value of the lambda, so a lambda reports "not yet" by returning
     * null (hence the takeIf calls). After 20 seconds check throws IllegalStateException naming
     * what was awaited.
     */
    private fun <T> await(what: String, value: () -> T?): T {
        val until = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < until) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    /**
     * WorkManager adds the worker class name as a tag on each request, so this finds every request
     * for that worker, old and new.
     */
    private fun works(worker: Class<*>): List<WorkInfo> = WorkManager.getInstance(app).getWorkInfosByTag(worker.name).get()

    /** Enqueues through [enqueue]; the new requests of [worker] once each has run (finished, or put back for a retry). */
    private fun runNew(worker: Class<*>, enqueue: () -> Unit): List<WorkInfo> {
        // The ids from before enqueue are left out, so requests from earlier calls, such as the
        // start-up session, are not counted.
        val before = works(worker).map { it.id }.toSet()
        enqueue()
        return await("$worker run") {
            // A request counts as run when it is finished, or when it is ENQUEUED with
            // runAttemptCount above 0. That is, it ran once and was put back: a single failed
            // attempt shows ENQUEUED with runAttemptCount 1.
            works(worker).filter { it.id !in before }
                .takeIf { new -> new.isNotEmpty() && new.all { it.state.isFinished || (it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) } }
        }
    }

    /**
     * Exactly one attempt, so a request that succeeded or was retried more than once does not
     * count. runNew never returns an empty list, so all cannot pass on nothing.
     */
    private fun retried(infos: List<WorkInfo>) = infos.all { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 }

    /**
     * Gives the body of the first recorded event of that kind that matches, or null, so it can
     * serve directly as an await lambda.
     */
    private fun posted(kind: String, match: (JsonObject) -> Boolean) =
        server.events.filter { it.first == kind }.map { it.second.asJsonObject }.firstOrNull(match)

    private fun symphony(kind: String, eventName: String) = posted(kind) { it["properties"].asJsonObject["eventName"]?.asString == eventName }

    @Test
    fun startSendsTheAshSessionWithTheDevicesFieldsAndRetriesWhileTheServerIsDown() {
        val spring = springViewModel()
        // Matching on the view model's sessionId ignores sessions sent by other launches.
        val request = await("ASH session") { server.ashSessions.values.firstOrNull { it["mobileAppSessionId"].asString == spring.sessionId } }
        assertEquals(spring.firebaseInstallationId, request["anonymousId"].asString)
        assertEquals("MyLoanPortal", request["partner"].asString)
        assertEquals("LTAPP", request["mtaId"].asString)
        assertTrue(request["userAgent"].asString.endsWith("adid=" + AdvertisingIdShadow.id))
        // The start-up request must finish before the path is marked failing; otherwise it could
        // become a retry too.
        await("ASH worker") { works(GenerateAshSessionWorker::class.java).takeIf { all -> all.all { it.state.isFinished } } }

        server.failing += "/api/rrx/mobileMarketingTrackingData"
        val sessions = server.ashSessions.size
        assertTrue(retried(runNew(GenerateAshSessionWorker::class.java) { spring.resetSessionIdAndGenerateNewAshSession() }))
        // An unchanged count shows that the failed request added no session.
        assertEquals(sessions, server.ashSessions.size)
    }

    @Test
    fun eventsReachTelemetryOrRrxAndRetryWhileTheServerIsDown() {
        val spring = springViewModel()
        spring.logEvent("ClickEvent", eventName = "WorkerCheck", pageName = "home")
        val event = await("telemetry event") { symphony("symphony", "WorkerCheck") }
        assertEquals("ClickEvent", event["eventType"].asString)
        assertEquals(spring.sessionId, event["properties"].asJsonObject["clickSessionId"].asString)
        spring.logEvent("ClickEvent", eventName = "RrxCheck", isSymphonyEvent = false)
        await("rrx event") { symphony("rrx", "RrxCheck") }

        // a request that fails with an exception ends the work as done; an error answer puts it back for a retry
        val telemetry = "/api/KafkaManager/publish/Symphony-Telemetry"
        server.dropping += telemetry
        // A dropped request ends with every new request SUCCEEDED, not ENQUEUED.
        assertTrue(runNew(SymphonyEventWorker::class.java) { spring.logEvent("ClickEvent", eventName = "Dropped") }.all { it.state == WorkInfo.State.SUCCEEDED })
        server.dropping.clear()
        server.failing += telemetry
        assertTrue(retried(runNew(SymphonyEventWorker::class.java) { spring.logEvent("ClickEvent", eventName = "WhileDown") }))
        assertNull(symphony("symphony", "WhileDown"))
    }

    @Test
    fun phoenixFormStartReachesTheFormServerAndRetriesWhileItIsDown() {
        val spring = springViewModel()
        val auth = AuthStateRepository(10L, authUrl.toHttpUrl())
        // Builds a fresh PhoenixViewModel on the same spring and auth each time, so initialize can
        // run again for the retry check.
        fun phoenixViewModel() = PhoenixViewModel(spring, SignUpViewModel(app, spring, auth, ZalteTroWebUtilsRepository(10L, "https://www.company.example".toHttpUrl())),
            app, PhoenixRepository(app, auth, 10L, "https://www.company.example".toHttpUrl()),
            SplitterRepository(0L, "https://splitter.company.example".toHttpUrl(), app), "personal-inside", null, null)
        phoenixViewModel().initialize()
        // This matches on "ClickSessionId", not the "clickSessionId" used by the telemetry events,
        // and keeps only the properties object.
        val start = await("Form Start") { posted("phoenix") { it["name"].asString == "Form Start" && it["properties"].asJsonObject["ClickSessionId"]?.asString == spring.sessionId } }.getAsJsonObject("properties")
        assertEquals("personal-loan", start["formId"].asString)
        assertEquals("PERSONAL", start["product"].asString)
        assertEquals(1, start["step-index"].asInt)

        server.failing += "/path/api/track/KafkaEvent"
        // The failing form-server path turns the new PhoenixEventWorker requests into
        // single-attempt retries.
        assertTrue(retried(runNew(PhoenixEventWorker::class.java) { phoenixViewModel().initialize() }))
    }
}
