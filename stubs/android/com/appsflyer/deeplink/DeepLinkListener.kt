// Stand-in for the AppsFlyer SDK's DeepLinkListener (com.appsflyer:af-android-sdk, not served).
package com.appsflyer.deeplink

fun interface DeepLinkListener {
    fun onDeepLinking(deepLinkResult: DeepLinkResult)
}
