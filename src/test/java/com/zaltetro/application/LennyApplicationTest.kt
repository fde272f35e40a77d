/*
 * Robolectric creates the manifest's application. The instance from ApplicationProvider must be
 * the one held in LennyApplication.context, and the built string and colour resources must
 * resolve.
 */
package com.zaltetro.application

import androidx.test.core.app.ApplicationProvider
import com.zaltetro.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LennyApplicationTest {

    @Test
    fun startsAndReadsTheBuiltResources() {
        val app = ApplicationProvider.getApplicationContext<LennyApplication>()
        assertSame(app, LennyApplication.context)
        assertEquals("Get a New Loan", app.getString(R.string.home_menu_get_a_new_loan))
        // The Long literal has all four ARGB bytes at 0xFF, and toInt turns it into the Int that
        // getColor returns, -1.
        assertEquals(0xFFFFFFFF.toInt(), app.getColor(R.color.white))
    }
}
