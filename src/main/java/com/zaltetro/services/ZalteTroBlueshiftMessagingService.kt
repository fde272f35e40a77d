/*
 * Intercepts incoming push messages, and for Blueshift pushes with campaign details, stores the
 * campaign name and content in the local data store. The saves run in coroutines tied to a job
 * that is cancelled in onDestroy. Every message is still passed to the parent service afterward.
 */
package com.zaltetro.services

import com.blueshift.fcm.BlueshiftMessagingService
import com.blueshift.util.BlueshiftUtils
import com.google.firebase.messaging.RemoteMessage
import com.zaltetro.repositories.LocalDataStoreRepository
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

class ZalteTroBlueshiftMessagingService : BlueshiftMessagingService() {

    var localDataStoreRepository = LocalDataStoreRepository(this)

    /**
     * A SupervisorJob keeps one failed save from cancelling other launched saves.
     */
    val job: CompletableJob = SupervisorJob()

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (BlueshiftUtils.isBlueshiftPushMessage(remoteMessage)){
            try {
                if (remoteMessage.data.containsKey("campaign_details")){
                    val customPayloadStr = remoteMessage.data["campaign_details"] as String

                    if (!customPayloadStr.isNullOrEmpty()) {
                        val jsonObject = JSONObject(customPayloadStr)
                        // Both keys must be present, otherwise nothing is saved.
                        if (jsonObject.has("campaign_name") && jsonObject.has("campaign_content")) {
                            val campaignName: String = jsonObject.getString("campaign_name")
                            val campaignContent: String = jsonObject.getString("campaign_content")

                            // The saves run in the background, so onMessageReceived returns before
                            // they finish, and they are cancelled if the service is destroyed
                            // first.
                            CoroutineScope(Dispatchers.IO + job).launch {
                                localDataStoreRepository.saveCampaignName(campaignName)
                                localDataStoreRepository.saveCampaignContent(campaignContent)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // JSON parse failures are logged and swallowed, so message handling continues.
                Timber.e(e.localizedMessage)
            }
       }
       // This runs for every message, whether or not it was a Blueshift push and whether or not
       // parsing failed.
       super.onMessageReceived(remoteMessage)
    }
}
