/*
 * Sets one system property and reads it back through Secrets, then reads a second function that
 * has no property set. The After step clears the property, so later tests in the same JVM see it
 * unset.
 */
package com.zaltetro

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The native library stand-in (stubs/native/secrets.c) answers each function from its setting, empty when unset. */
@RunWith(RobolectricTestRunner::class)
class SecretsTest {

    @After
    fun clear() {
        System.clearProperty("secrets.getAppsFlyerDevSecret")
    }

    @Test
    fun eachFunctionReturnsItsSettingAndEmptyWithout() {
        System.setProperty("secrets.getAppsFlyerDevSecret", "value-from-setting")
        val secrets = Secrets()
        assertEquals("value-from-setting", secrets.getAppsFlyerDevSecret("com.zaltetro"))
        assertEquals("", secrets.getBlueshiftSecretProd("com.zaltetro"))
    }
}
