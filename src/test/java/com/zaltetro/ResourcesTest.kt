package com.zaltetro

import android.content.res.XmlResourceParser
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.content.ContextCompat
import com.zaltetro.ui.components.ShowHomeScreenLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The resource types no other test reads (array, xml, mipmap; SpringInboxActivityTest reads the layouts) resolve through R. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun arrayXmlAndMipmapResolve() {
        val activity = rule.activity
        // array: the home loader shows one of its welcome texts
        rule.setContent { ShowHomeScreenLoader() }
        val welcome = activity.resources.getStringArray(R.array.welcomeText).take(3)
        assertEquals(1, welcome.count { rule.onAllNodes(androidx.compose.ui.test.hasText(it)).fetchSemanticsNodes().isNotEmpty() })

        // xml: the manifest's network security config lets plain HTTP reach only this machine's loopback
        val domains = mutableListOf<String>()
        activity.resources.getXml(R.xml.network_security_config).use { xml ->
            while (xml.next() != XmlResourceParser.END_DOCUMENT) {
                if (xml.eventType == XmlResourceParser.START_TAG && xml.name == "domain") domains += xml.nextText()
            }
        }
        assertEquals(listOf("127.0.0.1", "localhost"), domains)

        // mipmap: the manifest's launcher icon is the app's R.mipmap.ic_launcher and loads
        assertEquals(R.mipmap.ic_launcher, activity.applicationInfo.icon)
        assertTrue(ContextCompat.getDrawable(activity, R.mipmap.ic_launcher)!!.intrinsicWidth > 0)
    }
}
