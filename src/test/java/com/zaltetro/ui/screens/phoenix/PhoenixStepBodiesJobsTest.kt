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
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

    /** The home-purchase form up to its date-of-birth step. */
    protected fun giveEmail(email: String) {
        pickCity()
        driver.waitForText("What is your email address?")
        driver.typeInto(field(), email)
        driver.click("Continue")
        driver.waitForText("When were you born?")
    }

    /** The text shown in the field labelled [label], or in the first field. */
    protected fun shown(label: String? = null): String? = field(label).config.getOrNull(SemanticsProperties.EditableText)?.text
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
        driver.waitUntil("the city from the zip") { shown("City") == "Charlotte" }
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
class PhoenixBirthDateJobTest : SnapshotFormJob() {
    @Test
    fun birthDateStepRefusesAnUnderAgeDateAndTakesOneTypedKeyByKey() {
        giveEmail("dana.dob@example.com")
        driver.typeInto(field(), LocalDate.now().minusYears(17).format(DateTimeFormatter.ofPattern("MMddyyyy")))
        driver.click("Continue")
        // the field is flagged, its message shows and the step stays
        driver.waitUntil("the date refused") { field().config.getOrNull(SemanticsProperties.Error) != null }
        driver.waitForText("You need to be at least 18", substring = true)
        assertNotNull(driver.find("When were you born?"))
        // each key's edit as the field hands it on: the text shown so far plus the key
        driver.typeInto(field(), "")
        for (key in "07231990") driver.typeInto(field(), shown().orEmpty() + key)
        assertEquals("07/23/1990", shown())
        driver.click("Continue")
        driver.waitForText("Last 4 digits of your SSN")
        assertEquals("07/23/1990", answer("DOB"))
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
        giveEmail("dana.oow@example.com")
        driver.typeInto(field(), "07231990")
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
