package com.zaltetro.repositories

import com.zaltetro.standin.AppServers
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZalteTroWebUtilsRepositoryTest {

    /**
     * Stops the servers after each test, since each test starts them itself.
     */
    @After
    fun stopServers() = AppServers.stop()

    @Test
    fun zipLookupGivesTheCityAndNullWhenTheServerRefuses() = runBlocking {
        AppServers.startAndPoint()
        val repository = ZalteTroWebUtilsRepository(10L, "https://www.company.example".toHttpUrl())
        assertEquals("Charlotte", repository.lookupZipcode("28202")!!.city)
        assertNull(repository.lookupZipcode("00000"))
    }
}
