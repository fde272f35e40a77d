package com.zaltetro.testing

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.zaltetro.activities.SpringActivity
import com.zaltetro.models.BiometricState
import com.zaltetro.models.BiometricStateType
import com.zaltetro.repositories.AuthStateRepository
import com.zaltetro.repositories.LTApiRepository
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.repositories.dto.oauth.toAuthState
import com.zaltetro.repositories.dto.signup.OOWAnswer
import com.zaltetro.repositories.dto.signup.SubmitOOWAnswerRequest
import com.zaltetro.repositories.dto.signup.UserData
import com.zaltetro.util.addSeparatorToDate
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Runs the program as a user does: SpringActivity from the launcher intent, against the server stand-in that the
 * test started (AppServers.startAndPoint()). The main looper is idled as a device's would run, and the screens are
 * read and driven through their semantics (text, test tags, click and set-text actions), in every window.
 */
class SpringActivityDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    lateinit var activity: SpringActivity

    /**
     * The app's DataStore lives for the JVM, while each test starts a new stand-in that knows no earlier test's token:
     * the stored client token is dropped first, as the app itself drops it (clearSession) only once it is up, after
     * its first calls may have used it.
     */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): SpringActivity {
        runBlocking { LocalDataStoreRepository(app).clearSession() }
        return Robolectric.buildActivity(SpringActivity::class.java, intent).setup().get().also { activity = it }
    }

    fun route(): String? = activity.navController.currentDestination?.route

    /**
     * Runs the main looper for [millis] of its clock. Compose lays a changed screen out when its view draws, and
     * Robolectric draws nothing, so each compose root with pending layout is measured and laid out here.
     */
    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        windows().flatMap(::composeRoots).filter { it.hasPendingMeasureOrLayout }.forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }

    fun waitUntil(what: String, timeoutMillis: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("$what: not within $timeoutMillis ms " +
                "(route ${route()}, texts ${texts()}) ")
            idle()
        }
    }

    fun waitForRoute(expected: String) = waitUntil("route $expected") { route() == expected }

    fun waitForText(text: String, substring: Boolean = false) = waitUntil("text \"$text\"") { find(text, substring) != null }

    /** The merged semantics nodes of every window (screens, dialogs, menus). */
    fun nodes(): List<SemanticsNode> = windows().flatMap { composeRoots(it) }
        .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    fun texts(): List<String> = nodes().flatMap(::textsOf)

    fun find(text: String, substring: Boolean = false): SemanticsNode? = nodes().firstOrNull { node ->
        textsOf(node).any { if (substring) it.contains(text) else it == text }
    }

    fun findTag(tag: String): SemanticsNode? = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    /** Clicks the node showing [text], or the nearest clickable node around it. */
    fun click(text: String, substring: Boolean = false) {
        waitForText(text, substring)
        click(find(text, substring)!!)
    }

    fun click(node: SemanticsNode) {
        var target: SemanticsNode? = node
        while (target != null && target.config.getOrNull(SemanticsActions.OnClick) == null) target = target.parent
        val action = target?.config?.getOrNull(SemanticsActions.OnClick)
            ?: throw AssertionError("nothing clickable at ${textsOf(node)}")
        action.action!!.invoke()
        idle()
    }

    /**
     * The dashboard's menu button (the top bar's only text-less button on the right), then [option]; [shows] shows after.
     * The sheet settles before the pick (the hidden sheet keeps its options composed).
     */
    fun menu(option: String, shows: String? = null) {
        waitForText("YOUR CREDIT SCORE")
        val button = nodes().filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.isEmpty() &&
                node.config.getOrNull(SemanticsProperties.Text) == null && node.boundsInRoot.top < 200f
        }.maxBy { it.boundsInRoot.right }
        click(button)
        idle(1_000)
        click(option)
        if (shows != null) waitForText(shows)
    }

    /** Types [text] into the field with test tag [tag]. */
    fun type(tag: String, text: String) {
        waitUntil("field $tag") { findTag(tag) != null }
        typeInto(findTag(tag)!!, text)
    }

    /** Types [text] into [node], or the first field inside it. */
    fun typeInto(node: SemanticsNode, text: String) {
        val action = descendants(node).firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.SetText) }
            ?: throw AssertionError("not a field: ${textsOf(node)}")
        action.action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** [node] and every node under it, level by level. */
    fun descendants(node: SemanticsNode): Sequence<SemanticsNode> =
        generateSequence(listOf(node)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()

    /** Scrolls the scrollable containers forward until [text] shows. */
    fun scrollTo(text: String, substring: Boolean = false) {
        for (i in 0 until 40) {
            if (find(text, substring) != null) return
            nodes().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy) }.forEach { it.action!!.invoke(0f, 400f) }
            idle()
        }
        waitForText(text, substring)
    }

    /**
     * Pauses, stops and destroys the driver's activity (its window recomposer is cancelled), removes its window and runs
     * the main looper, so no compose frame is left pending when Robolectric resets the looper for the next test of the
     * class, and a next activity's screens are the only ones the driver reads.
     */
    fun closeActivity() {
        val activity = runCatching { this.activity }.getOrNull() ?: return
        InstrumentationRegistry.getInstrumentation().run {
            callActivityOnPause(activity)
            callActivityOnStop(activity)
            callActivityOnDestroy(activity)
        }
        activity.windowManager.removeViewImmediate(activity.window.decorView)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** A user who signed up at the stand-in on this device and answered the biometric prompt (so none shows). */
    fun signUpUser(email: String, password: String = PASSWORD) = runBlocking {
        val auth = AuthStateRepository(10L, "https://auth.company.example".toHttpUrl())
        val session = "driver-session"
        val initiate = auth.initiateSignUp(session, email, "signup-session", null)!!
        val userData = UserData(city = "Charlotte", dateOfBirth = addSeparatorToDate("04121985"), email = email,
            firstName = "Dana", lastName = "Whitfield", password = password, ssn = "666123456", stateAbbr = "NC",
            streetAddress = "412 Elm Street", zipCode = "28202", phoneNumber = "7045550143")
        val pii = auth.getOOWQuestions(session, userData, initiate, "blackbox", null)!!
        val answers = pii.questions.map { q ->
            OOWAnswer(q.id, q.choices.first { it.text == "Elm Street" || it.text == "Summit Auto Finance" }.id)
        }
        auth.submitOOWAnswers(session,
            SubmitOOWAnswerRequest(answers, email, password, initiate.transactionIdentifier!!, pii.sessionId),
            initiate.transactionKey!!)
        // Signed in once to finish the sign-up, as the app does after the identity questions.
        val store = LocalDataStoreRepository(app)
        store.saveUserAuthState(auth.fetchUserAuthState(email, password)!!.toAuthState())
        LTApiRepository(app, auth, baseUrl = "https://api.company.example".toHttpUrl()).finishSignUp(session, "MyZalteTro")
        store.saveBiometricState(BiometricState(state = BiometricStateType.DENIED))
    }

    /** From the snapshot screen (a new user) or the login screen (a returning one); the caller waits for what follows. */
    fun logIn(email: String, password: String = PASSWORD) {
        waitUntil("snapshot or login") { route() == SNAPSHOT || route() == LOGIN }
        if (route() == SNAPSHOT) click("Log in to an existing account")
        waitForRoute(LOGIN)
        type("email", email)
        type("password", password)
        click("Log In")
    }

    /** Signs a stand-in user up, starts the app and logs in: the app shows home. */
    fun launchLoggedIn(email: String, password: String = PASSWORD): SpringActivity {
        signUpUser(email, password)
        launch()
        logIn(email, password)
        waitForRoute("home_screen")
        return activity
    }

    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text,
                node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "))

    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        return views.toList().ifEmpty { listOf(activity.window.decorView) }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val PASSWORD = "Spring-2026!"
        const val LOGIN = "login/{suppressAutoBiometricPrompt}"
        const val SNAPSHOT = "unauthenticated_experience"
    }
}
