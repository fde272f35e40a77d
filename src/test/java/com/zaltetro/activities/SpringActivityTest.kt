package com.zaltetro.activities

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.zaltetro.models.AuthState
import com.zaltetro.repositories.LocalDataStoreRepository
import com.zaltetro.standin.AppServers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The start jobs under SpringActivity, created from the launcher intent against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SpringActivityTest {
    private val email = "dana.start@example.com"

    @Before
    fun startServers() {
        AppServers.startAndPoint()
    }

    @After
    fun stopServers() = AppServers.stop()

    private fun launch(): SpringActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SpringActivity::class.java, intent).setup().get()
    }

    private fun waitForRoute(activity: SpringActivity, expected: String) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (activity.navController.currentDestination?.route == expected) return
            Thread.sleep(20)
        }
        throw AssertionError("route is ${activity.navController.currentDestination?.route}, not $expected")
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(activity: SpringActivity) = nodes(activity.window.decorView).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    /** One test: the data store of the app's process keeps what a start saved, as on a device. */
    @Test
    fun startUpShowsTheSnapshotToANewUserAndLoginToAReturningOne() {
        val first = launch()
        waitForRoute(first, "unauthenticated_experience")
        assertTrue(texts(first).isNotEmpty())

        runBlocking {
            LocalDataStoreRepository(ApplicationProvider.getApplicationContext()).saveUserAuthState(AuthState(email = email))
        }
        waitForRoute(launch(), "login/{suppressAutoBiometricPrompt}")
    }
}
