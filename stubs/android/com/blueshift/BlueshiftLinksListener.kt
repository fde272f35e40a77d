// Stand-in for the Blueshift SDK's BlueshiftLinksListener (com.blueshift:android-sdk-x, not served).
package com.blueshift

import android.net.Uri

interface BlueshiftLinksListener {
    fun onLinkProcessingStart()
    fun onLinkProcessingComplete(link: Uri?)
    fun onLinkProcessingError(e: Exception?, link: Uri?)
}
