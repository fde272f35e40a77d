// Stand-in for the Blueshift SDK's BlueshiftLinksHandler (com.blueshift:android-sdk-x, not served): resolves the
// link an intent was opened with. A tracking link that names its destination in the "redir" query parameter resolves
// to that destination; any other link resolves to itself. An intent without a link is an error.
package com.blueshift

import android.app.Activity
import android.content.Intent
import android.net.Uri

class BlueshiftLinksHandler(private val activity: Activity) {

    fun handleBlueshiftUniversalLinks(intent: Intent?, listener: BlueshiftLinksListener?) {
        val link = intent?.data
        listener?.onLinkProcessingStart()
        if (link == null) {
            listener?.onLinkProcessingError(IllegalArgumentException("The intent has no link"), null)
            return
        }
        val resolved = try {
            if (link.isHierarchical) link.getQueryParameter("redir")?.let { Uri.parse(it) } ?: link else link
        } catch (e: Exception) {
            listener?.onLinkProcessingError(e, link)
            return
        }
        listener?.onLinkProcessingComplete(resolved)
    }
}
