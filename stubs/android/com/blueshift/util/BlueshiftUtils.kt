// Stand-in for the Blueshift SDK's BlueshiftUtils (com.blueshift:android-sdk-x, not served). A push sent by
// Blueshift carries its message id under "bsft_message_uuid".
package com.blueshift.util

import com.google.firebase.messaging.RemoteMessage

object BlueshiftUtils {
    const val MESSAGE_UUID = "bsft_message_uuid"

    @JvmStatic
    fun isBlueshiftPushMessage(message: RemoteMessage?): Boolean =
        !message?.data?.get(MESSAGE_UUID).isNullOrEmpty()
}
