/*
 * Turns the public IP endpoint call into a cold Flow: nothing runs until it is collected, and each
 * collector then makes one call through the inherited request block and receives that single
 * response.
 */
package com.norrimex.trustedform.sdk.api.data.service

import com.norrimex.trustedform.sdk.api.data.endpoints.PublicIpEndpoint
import com.norrimex.trustedform.sdk.api.data.model.response.PublicIpResponse
import com.norrimex.trustedform.sdk.api.data.service.base.ApiService

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class PublicIpServiceImpl(
    private val endpoint: PublicIpEndpoint
) : ApiService(), PublicIpService {

    override fun getPublicIpAddress(): Flow<PublicIpResponse> = flow {
        val response = request {
            endpoint.getPublicIp()
        }
        emit(response)
    }
}
