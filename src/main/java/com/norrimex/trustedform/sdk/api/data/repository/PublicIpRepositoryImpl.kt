/*
 * Exposes the public IP address from the service as a flow of nullable strings.
 */
package com.norrimex.trustedform.sdk.api.data.repository

import com.norrimex.trustedform.sdk.api.data.service.PublicIpService
import com.norrimex.trustedform.sdk.api.repository.PublicIpRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber

internal class PublicIpRepositoryImpl(private val service: PublicIpService) : PublicIpRepository {

    override fun getPublicIpAddress(): Flow<String?> =
        service.getPublicIpAddress()
            .map<_, String?> { it.ip }
            .catch {
                // Any upstream failure is logged and replaced by a single null value instead of an
                // exception.
                Timber.e(it)
                emit(null)
            }
}
