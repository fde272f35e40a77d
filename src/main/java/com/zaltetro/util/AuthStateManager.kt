/*
 * Keeps a single AuthState in memory, loaded from private preferences when the one instance is
 * built and written back as JSON after every update. Both update methods change that same object
 * in place, so callers holding current see the change.
 */
package com.zaltetro.util

import android.content.Context
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.TokenResponse
import org.json.JSONException
import timber.log.Timber

/**
 * Keeps AppAuth's AuthState of the social log-in (Google/Apple) across the authorization and token steps that
 * SpringActivity handles, stored as AppAuth's JSON in the app's preferences. One instance per process.
 */
class AuthStateManager private constructor(context: Context) {

    /**
     * The application context lets the process-wide instance outlive whichever Activity first
     * asked for it.
     */
    private val prefs = context.applicationContext.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)

    var current: AuthState = readState()
        private set

    fun updateAfterAuthorization(response: AuthorizationResponse?, ex: AuthorizationException?): AuthState {
        current.update(response, ex)
        writeState(current)
        return current
    }

    fun updateAfterTokenResponse(response: TokenResponse?, ex: AuthorizationException?): AuthState {
        current.update(response, ex)
        writeState(current)
        return current
    }

    private fun readState(): AuthState {
        val json = prefs.getString(KEY_STATE, null) ?: return AuthState()
        return try {
            AuthState.jsonDeserialize(json)
        } catch (ex: JSONException) {
            Timber.e(ex)
            AuthState()
        }
    }

    private fun writeState(state: AuthState) {
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).apply()
    }

    companion object {
        private const val STORE_NAME = "AuthState"
        private const val KEY_STATE = "state"

        @Volatile
        private var instance: AuthStateManager? = null

        fun getInstance(context: Context): AuthStateManager =
            instance ?: synchronized(this) {
                instance ?: AuthStateManager(context).also { instance = it }
            }
    }
}
