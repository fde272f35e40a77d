/*
 * Drives the signed-in settings screens through SpringActivityDriver, with one test class per job,
 * each extending SettingsJob so that AppServers is started before every test and stopped after it.
 * Shared driver extensions open Settings, register a browser, and carry AppAuth's end-session
 * round trip: the activity's request, the page's HTTP redirect, and the result handed back into
 * SpringActivity. Tests check both what the screen shows and what the server recorded, such as the
 * stored phone, mail events and the user's locked flag. The PDF test builds its own document and
 * serves it from a loopback HTTP server, then navigates straight to the viewer.
 */
package com.zaltetro.ui.screens.settings

import android.hardware.biometrics.BiometricManager
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.net.Uri
import java.net.HttpURLConnection
import java.net.URL
import net.openid.appauth.AuthorizationManagementActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zaltetro.models.BiometricStateType
import com.zaltetro.repositories.LocalDataStoreRepository
import kotlinx.coroutines.runBlocking
import com.zaltetro.standin.AppServers
import com.zaltetro.testing.SpringActivityDriver
import com.sun.net.httpserver.HttpServer
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.zaltetro.navigation.Screen
import com.zaltetro.standin.StandInPdfProcessor
import com.zaltetro.util.navigateWithArgument
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/*
 * The settings jobs under SpringActivity (dashboard menu → settings, help, log out, the PDF viewer), against the server
 * stand-in. One class per job, so that each job runs in a JVM of its own (surefire forks per
 * class): in one JVM, a launch in a later test now and then stayed on the start-up loader.
 */

internal fun SpringActivityDriver.openSettings(email: String) {
    // Logs in first, then opens Settings from the menu, naming Change Password as the text the
    // settings screen is expected to show.
    launchLoggedIn(email)
    menu("Settings", shows = "Change Password")
}

/** A browser on the device (AppAuth opens its requests in one). */
internal fun SpringActivityDriver.installBrowser() {
    // One ActivityInfo supplies the package name for the installed package and is also the
    // resolved activity, so the two always agree.
    val browser = ActivityInfo().apply { packageName = "com.example.browser"; name = "com.example.browser.Browser" }
    val pm = shadowOf(app.packageManager)
    pm.installPackage(PackageInfo().apply {
        packageName = browser.packageName; signatures = arrayOf(Signature("00"))
        applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
    })
    // Answers a browsable http VIEW intent with the browser; the attached filter also declares
    // https and the DEFAULT category for callers that inspect it.
    pm.addResolveInfoForIntent(
        Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE).setData(Uri.fromParts("http", "", null)),
        ResolveInfo().apply {
            activityInfo = browser
            filter = IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_BROWSABLE); addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http"); addDataScheme("https")
            }
        })
}

/**
 * The device's part of AppAuth's end-session: AppAuth's activity opens the browser at the stand-in's end-session
 * page, whose redirect comes back to AppAuth's activity, whose result goes back to SpringActivity.
 */
internal fun SpringActivityDriver.completeEndSession() {
    val spring = shadowOf(activity)
    // The request is started asynchronously, so the test waits for it; reading
    // nextStartedActivityForResult then consumes it, and the same intent must be kept for
    // receiveResult below.
    waitUntil("the end-session request") { spring.peekNextStartedActivityForResult() != null }
    val request = spring.nextStartedActivityForResult.intent
    // setup runs AppAuth's activity to resumed, where it starts the browser; that started intent's
    // data is the end-session page URL.
    val appAuth = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request).setup()
    val page = shadowOf(appAuth.get()).nextStartedActivity.data.toString()
    // Redirects are not followed, so the Location header, which points back to the app, can be
    // read instead of loaded; the connection is closed once the header is read.
    val redirect = (URL(page).openConnection() as HttpURLConnection).run {
        instanceFollowRedirects = false
        getHeaderField("Location").also { disconnect() }
    }
    // Plays the browser's return: pausing, delivering the response intent built from the redirect,
    // and resuming lets AppAuth set its result code and intent.
    appAuth.pause().newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(app, Uri.parse(redirect))).resume()
    // The original request is answered with AppAuth's result, and the idle lets SpringActivity act
    // on it before the caller checks the route.
    spring.receiveResult(request, shadowOf(appAuth.get()).resultCode, shadowOf(appAuth.get()).resultIntent)
    idle()
}

/** Each job's class: the server stand-in runs (the app pointed at it) for its test. */
abstract class SettingsJob {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh driver.
     */
    protected val driver = SpringActivityDriver()

    @Before
    fun start() {
        // Runs before each test's launch, so the app is pointed at these servers from its start.
        AppServers.startAndPoint()
    }

    /**
     * Runs after every test, passed or failed, so the next test starts its own servers.
     */
    @After
    fun stop() = AppServers.stop()
}

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : SettingsJob() {
    @Test
    fun settingsOpensEachRow() {
        driver.openSettings("dana.settings@example.com")
        driver.click("Profile")
        driver.waitForText("Profile & Income")
        // Going back from Profile must return to the settings rows, otherwise Change Password
        // would not be found.
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.click("Change Password")
        driver.waitForText("Send reset link")
    }
}

@RunWith(RobolectricTestRunner::class)
class ProfileJobTest : SettingsJob() {
    @Test
    fun theProfileSavesAValidPhoneAndRefusesAnInvalidOne() {
        val email = "dana.profile@example.com"
        driver.openSettings(email)
        driver.click("Profile")
        driver.waitForText("Whitfield")
        driver.waitForText("(704) 555-0143")
        // Three digits cannot make a phone number, so Save must be refused.
        driver.typeInto(driver.find("Phone Number")!!, "123")
        driver.scrollTo("Save")
        driver.click("Save")
        // The pause gives a save time to reach the server had it gone out, so the unchanged stored
        // phone below is a real check; the server keeps the digits without the display formatting.
        driver.idle(1_000)
        // Refused: the profile stays open and the stand-in keeps the number.
        driver.waitForText("Profile & Income")
        assertEquals("7045550143", AppServers.server!!.users[email]!!.profile["phone"].asString)
        // The valid phone stays in the field while the ZIP is made invalid, so the second refusal
        // depends on the ZIP alone.
        driver.typeInto(driver.find("Phone Number")!!, "7045550199")
        // A three-digit ZIP is refused the same way.
        driver.typeInto(driver.find("ZIP Code")!!, "282")
        driver.click("Save")
        driver.idle(1_000)
        driver.waitForText("Profile & Income")
        assertEquals("7045550143", AppServers.server!!.users[email]!!.profile["phone"].asString)
        driver.typeInto(driver.find("ZIP Code")!!, "28202")
        driver.click("Save")
        driver.waitForText("Your profile has been updated.")
        // Only once both phone and ZIP are valid does the server's phone change; reopening Profile
        // then shows it formatted as (704) 555-0199.
        assertEquals("7045550199", AppServers.server!!.users[email]!!.profile["phone"].asString)
        driver.click("Profile")
        driver.waitForText("(704) 555-0199")
    }
}

@RunWith(RobolectricTestRunner::class)
class ChangePasswordJobTest : SettingsJob() {
    @Test
    fun changePasswordSendsTheResetLinkToTheUsersEmail() {
        val email = "dana.password@example.com"
        driver.openSettings(email)
        driver.click("Change Password")
        driver.click("Send reset link")
        driver.waitUntil("reset mail") { AppServers.server!!.events.any { it.first == "passwordResetMail" } }
        // Takes the payload of the first reset-mail event and checks its to field.
        assertEquals(email, AppServers.server!!.events.first { it.first == "passwordResetMail" }.second.asJsonObject["to"].asString)
    }
}

@RunWith(RobolectricTestRunner::class)
class HelpJobTest : SettingsJob() {
    @Test
    fun helpOpensContactUsAndLegal() {
        driver.launchLoggedIn("dana.help@example.com")
        driver.menu("Help", shows = "Contact Us")
        driver.click("Contact Us")
        driver.waitForText("Email Us")
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.click("Legal")
        driver.waitForText("Privacy Policy", substring = true)
    }
}

@RunWith(RobolectricTestRunner::class)
class BiometricToggleJobTest : SettingsJob() {
    @Test
    fun theBiometricToggleIsReadBackAfterARestart() {
        // Set before openSettings launches the app, so BiometricManager reports that the device
        // can authenticate from the start.
        Shadow.extract<ShadowBiometricManager>(driver.app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val email = "dana.biometrics@example.com"
        driver.openSettings(email)
        driver.click(driver.findTag("genericToggle")!!)
        driver.waitUntil("biometrics saved") { stored() == BiometricStateType.ALLOWED }
        // Closing and relaunching needs a fresh log-in; the stored choice must survive the restart
        // for the toggle to read back as on.
        driver.closeActivity()
        driver.launch()
        driver.logIn(email)
        driver.waitForRoute("home_screen")
        driver.menu("Settings", shows = "Change Password")
        // The toggle reads back on: a press turns it off.
        driver.click(driver.findTag("genericToggle")!!)
        driver.waitUntil("biometrics turned off") { stored() == BiometricStateType.DENIED }
    }

    /**
     * Reads the stored state straight from a new LocalDataStoreRepository over the app's context;
     * null when nothing is stored.
     */
    private fun stored() = runBlocking { LocalDataStoreRepository(driver.app).readBiometricState()?.biometricEnabled }
}

@RunWith(RobolectricTestRunner::class)
class DeactivateAccountJobTest : SettingsJob() {
    @Before
    fun browser() = driver.installBrowser()

    @Test
    fun deactivatingTheAccountRemovesTheUserAndReturnsToTheSnapshot() {
        val email = "dana.deactivate@example.com"
        driver.openSettings(email)
        driver.click("Profile")
        driver.scrollTo("Deactivate Account")
        driver.click("Deactivate Account")
        driver.waitForText("Go Back")
        // The dialog's button (the dialog's window comes after the screen's)
        driver.click(driver.nodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } == listOf("Deactivate Account")
        })
        // Deactivation ends the AppAuth session like Log Out, and the app then lands on the
        // snapshot route; the server's record of the user is expected to be locked.
        driver.completeEndSession()
        driver.waitForRoute(SpringActivityDriver.SNAPSHOT)
        assertTrue(AppServers.server!!.users[email]!!.locked)
    }
}

@RunWith(RobolectricTestRunner::class)
class LogoutJobTest : SettingsJob() {
    @Before
    fun browser() = driver.installBrowser()

    @Test
    fun logOutFromTheMenuReturnsToLogin() {
        driver.launchLoggedIn("dana.logout@example.com")
        // Log Out starts the end-session at once, so no text is awaited from the menu.
        driver.menu("Log Out")
        driver.completeEndSession()
        driver.waitForRoute(SpringActivityDriver.LOGIN)
    }
}

@RunWith(RobolectricTestRunner::class)
class PdfViewerJobTest : SettingsJob() {
    @Test
    @Config(shadows = [StandInPdfProcessor::class])
    fun aServedPdfOpensInTheViewerWithItsPages() {
        val body = pdf("First page", "Second page")
        // Port 0 lets the system pick a free loopback port, which is read back when building the
        // URL.
        val files = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // The declared length equals the body's size, so the response ends exactly after the
            // PDF bytes.
            createContext("/statement.pdf") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
            start()
        }
        try {
            driver.launch()
            driver.waitForRoute(SpringActivityDriver.SNAPSHOT)
            val url = "http://127.0.0.1:${files.address.port}/statement.pdf"
            // The URL is encoded because it travels as a navigation argument, where its slashes
            // and colon would otherwise break the route.
            driver.activity.navController.navigateWithArgument(Screen.PdfViewerScreen, "PDFUrlArgumentKey", URLEncoder.encode(url, "UTF-8"))
            driver.waitForText("statement.pdf")
            driver.waitForText("First page", substring = true)
            driver.waitForText("Second page", substring = true)
        } finally {
            // Stopped with no delay in the finally, so the port is freed even when a wait fails.
            files.stop(0)
        }
    }

    /** A PDF with one page per line of text; the pages are short, so that both show on the screen. */
    private fun pdf(vararg lines: String): ByteArray {
        // PDFBox on Android needs its resources loaded with a context before the standard font can
        // be used.
        PDFBoxResourceLoader.init(driver.app)
        return PDDocument().use { document ->
            lines.forEach { line ->
                val page = PDPage(PDRectangle(612f, 200f)).also(document::addPage)
                PDPageContentStream(document, page).use {
                    it.beginText(); it.setFont(PDType1Font.HELVETICA, 12f); it.newLineAtOffset(72f, 100f); it.showText(line); it.endText()
                }
            }
            // Saves the whole document into memory; use closes the document after its bytes are
            // taken.
            ByteArrayOutputStream().also(document::save).toByteArray()
        }
    }
}
