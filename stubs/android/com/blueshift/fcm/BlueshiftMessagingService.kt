// Stand-in for the Blueshift SDK's BlueshiftMessagingService (com.blueshift:android-sdk-x, not served), on the served
// FirebaseMessagingService: each Blueshift push it receives goes into the inbox (BlueshiftInboxManager) as an unread
// message; other pushes are left alone.
package com.blueshift.fcm

import com.blueshift.inbox.BlueshiftInboxManager
import com.blueshift.util.BlueshiftUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

open class BlueshiftMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (BlueshiftUtils.isBlueshiftPushMessage(remoteMessage)) {
            BlueshiftInboxManager.addMessage(this, remoteMessage.data[BlueshiftUtils.MESSAGE_UUID]!!, remoteMessage.data)
        }
    }
}
