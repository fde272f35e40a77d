// Stand-in for the Blueshift SDK's BlueshiftInboxCallback (com.blueshift:android-sdk-x, not served).
package com.blueshift.inbox

fun interface BlueshiftInboxCallback<T> {
    fun onComplete(result: T)
}
