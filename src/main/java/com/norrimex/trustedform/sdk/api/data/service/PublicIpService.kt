package com.norrimex.trustedform.sdk.api.data.service

import com.norrimex.trustedform.sdk.api.data.model.response.PublicIpResponse

import kotlinx.coroutines.flow.Flow

/**
 * This interface is public, while its implementation stays internal to the module.
 */
interface PublicIpService {

    /**
     * Make a request to obtain device public ip
     */
    fun getPublicIpAddress(): Flow<PublicIpResponse>

}
