package com.zaltetro.repositories

import android.content.Context
import com.zaltetro.models.isAlmostExpired
import com.zaltetro.repositories.dto.oauth.toAuthState

/**
 * Base class for repositories that need an OAuth access token.
 */
abstract class AbstractServiceRepository {

    /**
     * Returns a usable `client_credentials` access token, fetching + caching one when absent or near expiry.
     */
    suspend fun freshClientCredentialAccessToken(context: Context, oauthTokenRepository: AuthStateRepository): String? {
        val localDataStoreRepository = LocalDataStoreRepository(context)
        val cached = localDataStoreRepository.readClientCredentialsAuthState()
        // Reused only while not almost expired; an almost-expired token is replaced even if still
        // valid.
        if (cached != null && !cached.isAlmostExpired()) {
            return cached.accessToken
        }
        // On fetch failure, return null and leave the cached state unchanged.
        val fresh = oauthTokenRepository.fetchClientCredentialsAuthState() ?: return null
        val accessToken = fresh.access_token
        localDataStoreRepository.saveClientCredentialsAuthState(fresh.toAuthState())
        return accessToken
    }

    /**
     * Returns a usable `user` access token, refreshing it with the stored refresh token when near expiry.
     */
    suspend fun freshUserAccessToken(context: Context, oauthTokenRepository: AuthStateRepository): String? {
        val localDataStoreRepository = LocalDataStoreRepository(context)
        // No stored user state means nothing to refresh from.
        val cached = localDataStoreRepository.readUserAuthState() ?: return null
        if (!cached.isAlmostExpired()) {
            return cached.accessToken
        }
        // An almost-expired state without a refresh token yields null, not the stale token.
        val refreshToken = cached.refreshToken ?: return null
        val fresh = oauthTokenRepository.fetchUserAuthState(refreshToken) ?: return null
        val accessToken = fresh.access_token
        localDataStoreRepository.saveUserAuthState(fresh.toAuthState())
        return accessToken
    }
}
