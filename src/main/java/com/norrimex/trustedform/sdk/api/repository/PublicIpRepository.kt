package com.norrimex.trustedform.sdk.api.repository

import kotlinx.coroutines.flow.Flow

/**
 * Gets the device's public IP address.
 */
interface PublicIpRepository {

    /**
     * Gets the device's public IP address.
     */
    fun getPublicIpAddress(): Flow<String?>
}
