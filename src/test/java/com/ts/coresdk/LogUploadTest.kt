/*
 * Follows log entries from TSLog through the encrypted database to an upload to a local log
 * server. TSLog.i and TSLog.w store two rows, and reading the raw table shows no text stored as
 * plain. triggerSync uploads them; the server's entries show severity, text and sub-system, and
 * the rows are then gone. Last, two entries with the same timestamp must both be kept.
 */
package com.ts.coresdk

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import com.ts.coresdk.db.CDatabase
import com.ts.coresdk.logger.db.TSLogEntity
import com.ts.coresdk.logger.store.LogStore
import com.ts.coresdk.network.retrofit.LoopbackRedirect
import com.ts.coresdk.standin.LogServerStandIn
import com.ts.coresdk.testing.CoreTestSupport
import com.ts.coresdk.testing.FakeAndroidKeyStore
import com.ts.coresdk.testing.TestModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LogUploadTest {
    private val server = LogServerStandIn()

    @After
    fun tearDown() {
        System.clearProperty(LoopbackRedirect.PROPERTY)
        server.close()
    }

    @Test
    fun logEntriesAreStoredEncryptedAndUploadedToTheLogServer() {
        FakeAndroidKeyStore.install()
        CoreTestSupport.setNetwork(connected = true)
        System.setProperty(LoopbackRedirect.PROPERTY, server.origin)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val module = TestModule()

        TSLog.i(context, module, "first entry")
        // The 2 ms pause gives the two entries different timestamps, which fixes their order in
        // the upload.
        Thread.sleep(2)
        TSLog.w(context, module, "second entry")

        val dao = CDatabase.obtain(context).logDao()
        assertEquals(2, dao.countBySubSystem("coretest"))
        // A raw query returns rows exactly as stored, so their text is still encrypted.
        val stored = dao.queryRows(SimpleSQLiteQuery("SELECT * FROM te"))
        assertFalse(stored.any { it.text.contains("entry") })

        LogStore.obtain(context).triggerSync(module)
        // The upload runs in the background; this waits until both entries have arrived.
        CoreTestSupport.waitFor { server.entries.size >= 2 }

        // i is sent as severity 3 and w as 4, in the order written.
        assertEquals(listOf(3 to "first entry", 4 to "second entry"), server.entries.map { it.severity to it.text })
        assertEquals("coretest", server.entries[0].subSystem)
        // fetchAll reads the remaining rows decrypted; no uploaded entry may still be among them.
        assertFalse(dao.fetchAll(context, module).any { it.text.endsWith(" entry") })

        // Two records of the same millisecond are both kept.
        val now = System.currentTimeMillis()
        val texts = listOf("same millisecond 1", "same millisecond 2")
        for (text in texts) {
            LogStore.obtain(context).addEntry(module, TSLogEntity(3, "C", "m", text, context.packageName, "coretest", now))
        }
        // Only the two new texts are compared, since other rows may exist; sorting removes any
        // dependence on read order.
        assertEquals(texts, dao.fetchAll(context, module).map { it.text }.filter { it in texts }.sorted())
    }
}
