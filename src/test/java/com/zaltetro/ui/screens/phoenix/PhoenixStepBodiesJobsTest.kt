package com.zaltetro.ui.screens.phoenix

import android.location.Address
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.obridex.accountprotection.testing.RiskTestSupport
import com.obridex.accountprotection.testing.ValidatedNetworkShadow
import com.zaltetro.standin.AppServers
import com.zaltetro.ui.screens.signup.PlacesGeocoderShadow
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The helpers of the logged-out forms' steps. */
abstract class SnapshotFormJob : PhoenixFormJob() {
    /** The field labelled [label], or the first field when none is given. */
    protected fun field(label: String? = null): SemanticsNode = driver.nodes().first { node ->
        node.config.getOrNull(SemanticsActions.SetText) != null &&
            (label == null || node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label })
    }

    /** What the stand-in recorded for [name] in the only form session. */
    protected fun answer(name: String): String = AppServers.server!!.forms.values.single().answers[name]
        .let { if (it.isJsonObject) it.asJsonObject["value"] else it }.asString

    /** The home-purchase form's combo box: the city looked up from the typed text, picked and sent. */
    protected fun pickCity() {
        buttonStartsItsForm("Home", "In what city will the property be located?")
        driver.typeInto(field(), "Char")
        driver.waitForText("Charlotte, NC")
        assertNull(driver.find("Raleigh, NC"))
        driver.click("Charlotte, NC")
        driver.click("Continue")
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlacesGeocoderShadow::class])
class PhoenixAutoFormJobTest : SnapshotFormJob() {
    @Test
    fun autoFormTakesAnAddressAMakeAModelAndYearAndATrimAndEndsOnItsOffers() {
        PlacesGeocoderShadow.places += Address(Locale.US).apply {
            setAddressLine(0, "412 Elm Street, Charlotte, NC"); subThoroughfare = "412"; thoroughfare = "Elm Street"
        }
        buttonStartsItsForm("Auto", "What is your current street address?")
        driver.typeInto(field("Street Address"), "412 Elm")
        driver.click("412 Elm Street, Charlotte, NC")
        // the place gives the street; the zip's lookup fills the city
        driver.typeInto(field("Enter Zip"), "28202")
        driver.waitUntil("the city from the zip") { field("City").config.getOrNull(SemanticsProperties.EditableText)?.text == "Charlotte" }
        driver.click("Continue")
        driver.click("Toyota")
        driver.waitForText("2025")
        driver.click("Camry")
        driver.click("XSE")
        driver.waitUntil("the offers page") {
            webViews(driver.activity.window.decorView).any { shadowOf(it).lastLoadedUrl?.contains("/offers?formUUID=") == true }
        }
        val sent = listOf("StreetAddress", "ZipCode", "City", "VehicleMake", "VehicleMakeId", "VehicleModel", "VehicleModelId", "VehicleYear", "VehicleTrim")
        assertEquals(listOf("412 Elm Street", "28202", "Charlotte", "Toyota", "10", "Camry", "101", "2025", "1012"), sent.map(::answer))
    }
}

@RunWith(RobolectricTestRunner::class)
class PhoenixComboBoxJobTest : SnapshotFormJob() {
    @Test
    fun comboBoxListsTheLookedUpCitiesAndSendsThePick() {
        pickCity()
        driver.waitForText("What is your email address?")
        assertEquals("Charlotte, NC", answer("CityState"))
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ValidatedNetworkShadow::class])
class PhoenixOOWStepJobTest : SnapshotFormJob() {
    companion object {
        // the account-protection SDK reads its configuration (the risk service's key) once, as the app starts
        @BeforeClass
        @JvmStatic
        fun prepareDevice() {
            AppServers.startAndPoint()
            RiskTestSupport.prepareDevice(AppServers.risk)
        }
    }

    @Before
    fun prepareRisk() = RiskTestSupport.prepareDevice(AppServers.risk)

    @Test
    fun identityStepTakesTheLastFourSsnDigitsAndItsNextCreatesTheUser() {
        pickCity()
        driver.waitForText("What is your email address?")
        driver.typeInto(field(), "dana.oow@example.com")
        driver.click("Continue")
        driver.waitForText("Last 4 digits of your SSN")
        driver.typeInto(field(), "3456")
        driver.click("Next")
        // the sign-up the view model starts: initiated for the form's email, its identity questions asked
        driver.waitUntil("the sign-up") {
            AppServers.server!!.signUps.values.any { it.email == "dana.oow@example.com" && it.userData?.get("email")?.asString == "dana.oow@example.com" }
        }
    }
}
