package com.obridex.accountprotection.config

/**
 * Where the SDK sends its requests and for whom, as set at initialize: the base URL and client id
 * (kept in AccountPreferences) and the user id.
 */
object ServerEndpoints {
    private var userId: String = ""

    fun getBaseUrl(): String = AccountPreferences.baseUrl
    fun setBaseUrl(baseUrl: String) { AccountPreferences.baseUrl = baseUrl }
    fun getClientId(): String = AccountPreferences.clientId
    fun setClientId(clientId: String) { AccountPreferences.clientId = clientId }
    fun getUserId(): String = userId
    fun setUserId(userId: String) { this.userId = userId }
}
