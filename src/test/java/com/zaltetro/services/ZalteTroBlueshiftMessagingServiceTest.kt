/*
 * Checks that the messaging service stores a push's campaign name and content only when the push
 * carries a Blueshift message uuid. Each test builds the service with Robolectric and hands it a
 * remote message. It then waits for the coroutines the service started under its job, and reads
 * the values back from the service's data store.
 */
package com.zaltetro.services

import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.zaltetro.repositories.getDataStoreRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZalteTroBlueshiftMessagingServiceTest {

    /** The repository keeps each value as JSON. */
    private fun campaign(service: ZalteTroBlueshiftMessagingService, key: String): String? =
        runBlocking { service.getDataStoreRepository().data.first()[stringPreferencesKey(key)] }
            ?.let { Gson().fromJson(it, String::class.java) }

    @Test
    fun storesTheCampaignOfABlueshiftPush() {
        // setupService runs the service's creation, as the system would before delivering a
        // message.
        val service = Robolectric.setupService(ZalteTroBlueshiftMessagingService::class.java)
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm").addData("bsft_message_uuid", "m-1")
                .addData("campaign_details", """{"campaign_name":"Spring","campaign_content":"Check your score"}""")
                .build()
        )
        // Joins every child of the service's job, so the store writes finish before the reads; the
        // 10-second timeout turns a hang into a failure.
        runBlocking { withTimeout(10_000) { service.job.children.forEach { it.join() } } }
        assertEquals("Spring", campaign(service, "campaign_name"))
        assertEquals("Check your score", campaign(service, "campaign_content"))
    }

    @Test
    fun ignoresCampaignsOfOtherPushes() {
        val service = Robolectric.setupService(ZalteTroBlueshiftMessagingService::class.java)
        // This push has campaign details but no bsft_message_uuid.
        service.onMessageReceived(
            RemoteMessage.Builder("app@fcm")
                .addData("campaign_details", """{"campaign_name":"Other","campaign_content":"x"}""")
                .build()
        )
        runBlocking { withTimeout(10_000) { service.job.children.forEach { it.join() } } }
        // Only checks that Other was not stored, as the store can still hold the campaign saved by
        // the other test.
        assertNotEquals("Other", campaign(service, "campaign_name"))
    }
}
