// Stand-in for the AppsFlyer SDK's DeepLinkResult (com.appsflyer:af-android-sdk, not served): the outcome of a
// deep-link lookup, with the link when found and the error when it failed.
package com.appsflyer.deeplink

class DeepLinkResult(val status: Status, deepLink: DeepLink?, error: Error?) {
    enum class Status { FOUND, NOT_FOUND, ERROR }
    enum class Error { TIMEOUT, NETWORK, HTTP_STATUS_CODE, UNEXPECTED, DEVELOPER_ERROR }

    // Platform types in the SDK: read only for the matching status.
    val deepLink: DeepLink = deepLink ?: DeepLink(org.json.JSONObject())
    val error: Error = error ?: Error.UNEXPECTED

    override fun toString(): String = "DeepLinkResult(status=$status, deepLink=$deepLink, error=$error)"
}
