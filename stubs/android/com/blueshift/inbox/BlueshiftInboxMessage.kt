// Stand-in for the Blueshift SDK's BlueshiftInboxMessage (com.blueshift:android-sdk-x, not served): one kept inbox
// message as BlueshiftInboxManager.getMessages hands it out.
package com.blueshift.inbox

data class BlueshiftInboxMessage(
    val messageId: String,
    val title: String,
    val details: String,
    val unread: Boolean,
    val createdAt: Long
)
